/*
 * Exposes three methods to page JavaScript. Each takes a JSON string, ignores null or blank input
 * and parses it into a Gson JsonObject. Click and exposure payloads go whole to Logger2, and a
 * location change passes only its href to WebViewLogHelper.
 */
package web

import android.webkit.JavascriptInterface
import app.logger.Logger2
import app.util3.JsonUtils
import com.google.gson.JsonObject
import weblog.WebViewLogHelper

class JsBridge(private val webViewLogHelper: WebViewLogHelper) {
    // 点击事件
    @JavascriptInterface
    fun action(params: String?) {
        if (params.isNullOrBlank()) return
        // When fromJson gives null, the let is skipped and no event is recorded.
        JsonUtils.fromJson(params, JsonObject::class.java)?.let(Logger2::trackParams)
    }

    // 曝光事件
    @JavascriptInterface
    fun expose(params: String?) {
        if (params.isNullOrBlank()) return
        JsonUtils.fromJson(params, JsonObject::class.java)?.let(Logger2::sendParams)
    }

    // 网页地址变化时记录新的 href
    @JavascriptInterface
    fun onLocationChange(params: String?) {
        if (params.isNullOrBlank()) return
        JsonUtils.fromJson(params, JsonObject::class.java)?.let { jsonObject ->
            try {
                // A missing or non-primitive href throws here; the catch keeps the exception from
                // reaching the JavaScript caller.
                val href = jsonObject.getAsJsonPrimitive("href").asString
                webViewLogHelper.logUrl(href)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
