/*
 * Configures a WebView with JavaScript, DOM storage, databases and caching enabled, and passes
 * page events to optional lambda listeners. loadUrl resets the load state for http(s) URLs and
 * rewrites their host through the injected HostConfig, except for two fixed LiveShowUrls
 * addresses. The inner client records an error on the main page URL in hasError, which stops the
 * page-finished callback until loadUrl or reload clears it. Titles that are part of the current
 * URL are not passed on. Below API 24 the context is wrapped so that assets come from its
 * resources.
 */
package fm.qingting.live.view

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.headframe.LiveShowUrls
import dagger.Lazy
import app.device2.AppInfo
import javax.inject.Inject
import app.util5.HostConfig

class QtWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android")) : HiltWebViewBase(WebViewContextFactory.wrapContextIfNeeded(context), attrs, defStyleAttr) {
    @Inject
    lateinit var globalConfigManager: Lazy<HostConfig>
    /**
     * Set by an error on the main page; stops onPageFinished from being reported until the next
     * loadUrl or reload.
     */
    private var hasError: Boolean = false
    private var isPageFinished: Boolean = false
    public var qtWebViewClient: WebViewClient? = null
            /**
             * Assigning also installs the client on the WebView; assigning null keeps whatever
             * client is already installed.
             */
            public set(value) {
                field = value;
                if (value != null) {
                    setWebViewClient(value);
                }
            }
    private var onReceivedErrorListener: (() -> Unit)? = null
    private var onPageFinishedListener: (() -> Unit)? = null
    private var onReceivedTitleListener: ((String) -> Unit)? = null
    private var shouldOverrideUrlLoadingListener: ((String) -> Boolean)? = null

    init {
        this.initSettings()
    }

    private fun initSettings() {
        getSettings().apply {

            setSupportZoom(true)
            setLoadWithOverviewMode(true)
            setUseWideViewPort(true)
            setJavaScriptEnabled(true)
            // Used for pages that declare no charset of their own.
            setDefaultTextEncodingName("GBK")
            setSupportMultipleWindows(true)
            setJavaScriptCanOpenWindowsAutomatically(true)
            setLoadsImagesAutomatically(true)
            setDomStorageEnabled(true)
            setDatabaseEnabled(true)
            setAppCacheEnabled(true)
            setAppCachePath(getContext().getCacheDir().getAbsolutePath())
            setAllowFileAccess(true)
            setUserAgentString(AppInfo.getWebViewUserAgent(getContext()))
            setCacheMode(WebSettings.LOAD_DEFAULT)
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Goes through the property setter, so this also installs the client.
        qtWebViewClient = QtWebViewClient()
        setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                // Pages without a real title report their URL; don't pass that on
                if (!(getUrl() ?: "").contains(title)) {

                    onReceivedTitleListener?.invoke(title)
                }
            }
        })
    }

    public override fun loadUrl(url: String) {
        var url: String = url
        // Only http(s) URLs reset the flags and are rewritten; other schemes are passed to the
        // WebView unchanged.
        if (!TextUtils.isEmpty(url) && (url.startsWith("https") || url.startsWith("http"))) {

            this.isPageFinished = false
            hasError = false
            // These two URLs are loaded exactly as given, without host replacement.
            if (!(LiveShowUrls.protocolPodcasterUrl == url || LiveShowUrls.contractUrl == url)) {

                url = globalConfigManager.get().replaceHost(url)
            }
        }
        super.loadUrl(url)
    }

    public override fun reload() {
        this.isPageFinished = false
        hasError = false
        super.reload()
    }

    public fun setOnPageFinishedListener(onPageFinishedListener: () -> Unit) {
        this.onPageFinishedListener = onPageFinishedListener
    }

    public fun setOnReceivedErrorListener(onReceivedErrorListener: () -> Unit) {
        this.onReceivedErrorListener = onReceivedErrorListener
    }

    public fun setOnReceivedTitleListener(onReceivedTitleListener: (String) -> Unit) {
        this.onReceivedTitleListener = onReceivedTitleListener
    }

    public fun setShouldOverrideUrlLoadingListener(shouldOverrideUrlLoadingListener: (String) -> Boolean) {
        this.shouldOverrideUrlLoadingListener = shouldOverrideUrlLoadingListener
    }

    private inner class QtWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // After an error on this load, the finish is not reported, so the host does not treat
            // the error page as loaded.
            if (!hasError) {

                isPageFinished = true
                onPageFinishedListener?.invoke()
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // Only errors of the main page count, not of its sub-resources
            if (this@QtWebView.getUrl() == failingUrl) {

                hasError = true
                onReceivedErrorListener?.invoke()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // A listener returning true takes over the URL and the WebView does not load it; false
            // or no listener falls back to default handling.
            if (shouldOverrideUrlLoadingListener?.invoke(url) == true) {

                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    companion object WebViewContextFactory {
        // Below API 24 the WebView gets a context whose assets come from its resources
        private fun wrapContextIfNeeded(context: Context): Context {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                AssetsContextWrapper(context)
            } else {

                context
            }
        }
        private class AssetsContextWrapper internal constructor(context: Context) : ContextWrapper(context) {
            public override fun getAssets(): AssetManager {
                // Returns the AssetManager of the wrapped context's resources instead of the
                // context's own.
                return getResources().getAssets()
            }
        }
    }
}
