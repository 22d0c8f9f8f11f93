/*
 * Turns one user action into a JSON object and logs it through Logger2 under the name
 * "ActionEvent". The interface method adds each non-null argument under its own key and nests the
 * extend map as a sub-object. For click events that carry an expose id, it also passes that id to
 * Logger2.setTid. The one-argument overload forwards a prebuilt object as it is.
 */
package logging

import app.common.JsonUtils
import app.feed.Actionable
import app.logger.Logger2
import com.google.gson.JsonObject

class ActionEventLogger : Actionable {
    override fun action(
        eventId: String,
        primaryId: String?,
        primaryType: String?,
        secondaryId: String?,
        secondaryType: String?,
        pos: Int?,
        extend: Map<String, Any?>?,
        exposeId: String?,
        pageNumber: Int?,
        row: Int?
    ) {
        val params = JsonObject()
        params.addProperty("event_id", eventId)
        primaryId?.let {
            params.addProperty("action_primary_id", it)
        }
        primaryType?.let {
            params.addProperty("action_primary_type", it)
        }
        secondaryId?.let {
            params.addProperty("action_secondary_id", it)
        }
        secondaryType?.let {
            params.addProperty("action_secondary_type", it)
        }
        pos?.let {
            params.addProperty("pos", it)
        }
        // Each map entry is copied through JsonUtils.putValue into a nested object, so an empty
        // map still adds an empty "action_extend" object.
        extend?.let {
            val extendParams = JsonObject()
            it.keys.forEach { key ->
                JsonUtils.putValue(extendParams, key, it[key])
            }
            params.add("action_extend", extendParams)
        }
        exposeId?.let {
            params.addProperty("expose_id", it)
            // Only event ids ending in "_click", such as "card_click", set the tid; "card_show"
            // only records "expose_id".
            if (eventId.endsWith("_click")) {
                Logger2.setTid(it)
            }
        }
        pageNumber?.let {
            params.addProperty("page_number", it)
        }
        row?.let {
            params.addProperty("row", it)
        }
        Logger2.logEventWithParams("ActionEvent", params)
    }

    fun action(params: JsonObject) {
        // An object without "event_id" is dropped, and nothing is logged.
        if (params.has("event_id")) Logger2.logEventWithParams("ActionEvent", params)
    }
}
