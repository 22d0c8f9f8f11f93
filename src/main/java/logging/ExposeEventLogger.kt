/*
 * Builds an "Expose" event as a JSON object with "expose_"-prefixed keys and hands it to Logger2.
 * A null argument is left out rather than written as JSON null. The JsonObject overload forwards a
 * prebuilt object unchanged, but only when it holds "event_id".
 */
package logging

import app.common.JsonUtils
import app.feed.Exposable
import app.logger.Logger2
import com.google.gson.JsonObject

class ExposeEventLogger : Exposable {
    fun expose(params: JsonObject) {
        if (params.has("event_id")) Logger2.logEventWithParams("Expose", params)
    }

    override fun expose(
        eventId: String,
        primaryId: String?,
        primaryType: String?,
        secondaryId: String?,
        secondaryType: String?,
        pos: Int?,
        extend: Map<String, Any?>?,
        pageNumber: Int?,
        row: Int?
    ) {
        val params = JsonObject()
        params.addProperty("event_id", eventId)
        primaryId?.let {
            params.addProperty("expose_primary_id", it)
        }
        primaryType?.let {
            params.addProperty("expose_primary_type", it)
        }
        secondaryId?.let {
            params.addProperty("expose_secondary_id", it)
        }
        secondaryType?.let {
            params.addProperty("expose_secondary_type", it)
        }
        pos?.let {
            params.addProperty("pos", it)
        }
        // Extend entries go through JsonUtils.putValue into a nested "expose_extend" object; an
        // empty map still adds an empty object.
        extend?.let {
            val extendParams = JsonObject()
            it.keys.forEach { key ->
                JsonUtils.putValue(extendParams, key, it[key])
            }
            params.add("expose_extend", extendParams)
        }
        pageNumber?.let {
            params.addProperty("page_number", it)
        }
        row?.let {
            params.addProperty("row", it)
        }
        Logger2.logEventWithParams("Expose", params)
    }

}
