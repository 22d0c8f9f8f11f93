/*
 * Instruments a WebView for page logging. One WebViewLogHelper per call receives events from two
 * sources: page JavaScript, through a bridge exposed as logger, and a client wrapper that
 * delegates to the caller's WebViewClient.
 */
package fm.qingting.lib.log.impl

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import weblog.WebViewLogHelper
import web.JsBridge
import web.WebViewClientWrapper

class TrackWebViewPageImpl {

    fun attachWebView(
        webView: WebView,
        webViewClient: WebViewClient,
        lifecycleOwner: LifecycleOwner
    ) {
        val pageTracker = WebViewLogHelper()
        webView.addJavascriptInterface(JsBridge(pageTracker), "logger")
        webView.webViewClient = WebViewClientWrapper(pageTracker, webViewClient)
        // Resume and pause are forwarded to the helper, on destroy only the JavaScript interface
        // is removed, and all other events are ignored.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    pageTracker.onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    pageTracker.onPause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    webView.removeJavascriptInterface("logger")
                }
                else -> {

                }
            }
        })
    }
}
