package weblog

import app.logger.Logger2
import com.google.gson.JsonObject

/**
 * Tracks the page views of a web view: each new href ends the view of the previous one and starts
 * its own; pausing the host ends the current view and resuming starts it again.
 */
class WebViewLogHelper {
    private var currentUrl: String? = null
    private var entryTs = 0L
    private var resumed = true

    fun logUrl(url: String) {
        if (url.isEmpty() || url == currentUrl) return
        exit()
        currentUrl = url
        if (resumed) entry()
    }

    fun onResume() {
        resumed = true
        entry()
    }

    fun onPause() {
        resumed = false
        exit()
    }

    private fun entry() {
        val url = currentUrl ?: return
        entryTs = System.currentTimeMillis()
        Logger2.logEvent("PageViewEntry", properties(url))
    }

    private fun exit() {
        val url = currentUrl ?: return
        if (entryTs == 0L) return
        Logger2.logEvent("PageViewExit", properties(url))
        entryTs = 0L
    }

    private fun properties(url: String) = JsonObject().apply {
        addProperty("page_id", "WebView")
        addProperty("url", url)
        addProperty("page_entry_ts", entryTs)
    }
}
