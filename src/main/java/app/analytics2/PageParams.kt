/*
 * Builds an event's page fields as a new JsonObject on each call: page_id, the optional primary
 * and secondary ids and types, and then extras merged in when present.
 */
package app.analytics2

import com.google.gson.JsonObject
import app.common.JsonUtils

class PageParams(
    private val pageId: String,
    private val primaryId: String?,
    private val primaryType: String?,
    private val secondaryId: String?,
    private val secondaryType: String?,
    private val extras: JsonObject?
) {
    fun toJsonObject(): JsonObject {
        return JsonObject().also { obj ->
            JsonUtils.put(obj, "page_id", pageId)
            JsonUtils.put(obj, "primary_id", primaryId)
            JsonUtils.put(obj, "primary_type", primaryType)
            JsonUtils.put(obj, "secondary_id", secondaryId)
            JsonUtils.put(obj, "secondary_type", secondaryType)

            extras?.also {
                JsonUtils.merge(obj, it)
            }
        }
    }
}
