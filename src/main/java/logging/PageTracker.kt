/*
 * Logs page entry and exit events through Logger2's async runner. It keeps the latest entry's
 * properties so that exit events and buildProperties can reuse them. An entry stores a fresh
 * "page_entry_ts" along with the page's card fields. An exit copies the stored entry timestamp, so
 * onPageEntry has to run first for that value to be nonzero. Page ids pass through formatPageId.
 */
package logging

import android.annotation.SuppressLint
import app.common.JsonUtils
import app.feed.ItemInfo
import app.feed.JsonSource
import app.logger.Logger2
import app.util2.longOrZero
import com.google.gson.JsonObject
import org.json.JSONException

class PageTracker {
    /**
     * Properties of the most recent entry event; null until the first entry has been processed.
     */
    private var pageProperties: JsonObject? = null
    private var entryLogger: JsonSource? = null

    /**
     * Returns the stored entry properties alone when the entry page yields no JSON or an empty
     * object; otherwise it merges the two with JsonUtils.merge, starting from an empty object if
     * no entry has been recorded.
     */
    fun buildProperties(): JsonObject? {
        val entryProps = entryLogger?.toJson()
        return if (entryProps == null || entryProps.size() == 0) pageProperties
        else JsonUtils.merge(pageProperties ?: JsonObject(), entryProps)
    }

    private fun trackPage(eventId: String, loggerPage: ItemInfo) {
        Logger2.runAsync {
            val properties = JsonObject()
            if (eventId == "PageViewEntry") {
                properties.addProperty(
                    "page_entry_ts",
                    System.currentTimeMillis()
                )
            } else if (eventId == "PageViewExit") {
                try {
                    properties.addProperty(
                        "page_entry_ts",
                        longOrZero(pageProperties?.getAsJsonPrimitive("page_entry_ts")?.asLong)
                    )
                } catch (e: JSONException) {
                    //do nothing
                }
            }
            JsonUtils.putAll(properties, loggerPage.card.toJsonObject())
            // The card JSON has to provide a "page_id" string, because it is read back here and
            // rewritten in the formatted form.
            properties.addProperty(
                "page_id",
                formatPageId(properties.getAsJsonPrimitive("page_id").asString)
            )
            if (eventId == "PageViewEntry") {
                pageProperties = properties
                entryLogger = loggerPage as? JsonSource
            }
            // A deep copy is logged, so the object kept in pageProperties is separate from the
            // logged one.
            Logger2.logEvent(eventId, properties.deepCopy())
        }
    }

    fun onPageEntry(loggerPage: ItemInfo) {
        trackPage("PageViewEntry", loggerPage)
    }

    fun onPageExit(loggerPage: ItemInfo) {
        trackPage("PageViewExit", loggerPage)
    }

    companion object PageIdFormatter {

        /**
         * 统一页面ID格式：按 '_' 拆分后各段首字母大写再拼接，含 '.' 的保持不变
         * 例如：post_detail -> PostDetail
         */
        @SuppressLint("DefaultLocale")
        fun formatPageId(name: String): String {
            // A name containing a dot, such as "a.b_c", is returned untouched.
            if (name.indexOf('.') != -1) {
                return name
            }
            // Only the first character of each segment is upper-cased, so "user__home" gives
            // "UserHome" because the empty segment adds nothing.
            return name.split('_').joinToString("") { x -> x.capitalize() }
        }
    }
}
