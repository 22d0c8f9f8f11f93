/*
 * WebViewClient decorator that forwards each overridden callback to wrappedClient with unchanged
 * arguments, returning its result where there is one. Only onPageFinished adds work: it logs the
 * finished url through WebViewLogHelper before delegating. A callback reaches wrappedClient only
 * if it is overridden here; any other runs the base WebViewClient behavior.
 */
package web

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import weblog.WebViewLogHelper

class WebViewClientWrapper(
        private val webViewLogHelper: WebViewLogHelper,
        private val wrappedClient: WebViewClient) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // A null url is logged as an empty string, and the logging runs before the wrapped client
        // sees the event.
        webViewLogHelper.logUrl(url ?: "")
        wrappedClient.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?,
                                 failingUrl: String?) {
        // The legacy int-code overload and the request-based one below are forwarded separately,
        // so the wrapped client's own split between them stays intact.
        wrappedClient.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // A null result from the wrapped client lets WebView fetch the resource itself.
        return wrappedClient.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // true stops WebView from loading the url, so the wrapped client alone decides navigation.
        return wrappedClient.shouldOverrideUrlLoading(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?,
                                 error: WebResourceError?) {
        wrappedClient.onReceivedError(view, request, error)
    }

    override fun shouldInterceptRequest(view: WebView?,
                                        request: WebResourceRequest?): WebResourceResponse? {
        return wrappedClient.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return wrappedClient.shouldOverrideUrlLoading(view, request)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        wrappedClient.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        wrappedClient.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        wrappedClient.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        wrappedClient.onPageCommitVisible(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        wrappedClient.onPageStarted(view, url, favicon)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        wrappedClient.onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?,
                                           host: String?, realm: String?) {
        wrappedClient.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?,
                                     errorResponse: WebResourceResponse?) {
        wrappedClient.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?,
                                        args: String?) {
        wrappedClient.onReceivedLoginRequest(view, realm, account, args)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The wrapped client must call proceed or cancel on the handler; the base WebViewClient
        // cancels.
        wrappedClient.onReceivedSslError(view, handler, error)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // Returning false after a renderer crash lets the platform end the app, so the wrapped
        // client's answer decides whether the app survives.
        return wrappedClient.onRenderProcessGone(view, detail)
    }

    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int,
                                   callback: SafeBrowsingResponse?) {
        // The wrapped client is responsible for answering through the SafeBrowsingResponse
        // callback.
        wrappedClient.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        wrappedClient.onScaleChanged(view, oldScale, newScale)
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        // One of the two messages is expected to be sent by the wrapped client to cancel or
        // continue the load.
        wrappedClient.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        wrappedClient.onUnhandledKeyEvent(view, event)
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        // true keeps the key event from WebView so the app can handle it instead.
        return wrappedClient.shouldOverrideKeyEvent(view, event)
    }
}
