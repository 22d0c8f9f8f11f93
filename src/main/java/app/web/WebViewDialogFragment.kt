/*
 * Shows a web page inside a full-screen dialog, with a loading view, a retry button for load
 * errors, and a JavaScript bridge. newInstance stores the URL in the fragment arguments.
 * onViewCreated wires the listeners, bridge, user agent and tracking to the web view, then loads
 * that URL. The page-finished and error callbacks switch the loading view, button, container and
 * web view between states. Link navigations go first to the router and then to the document
 * reader.
 */
package app.web

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.LottieWebBinding
import app.device2.AppInfo
import app.tracker.WebViewTracker
import app.util5.JsBridge
import app.util5.UrlRouter
import fm.qingting.live.R
import fm.qingting.live.tool.Reader
import javax.inject.Inject
import org.json.JSONObject

class WebViewDialogFragment : BaseDialogFragment<LottieWebBinding>() {

    companion object {

        fun newInstance(url: String): WebViewDialogFragment {
            return WebViewDialogFragment().apply {
                // Keeping the URL in the arguments lets it survive fragment recreation;
                // loadInitialUrl reads it back under the same "url" key.
                arguments = Bundle().apply {
                    putString("url", url)
                }
            }
        }

    }

    @Inject
    lateinit var reader: Reader

    @Inject
    lateinit var router: UrlRouter

    @Inject
    lateinit var jsBridge: JsBridge

    override fun getLayoutId(): Int {
        return R.layout.lottie_web
    }

    override fun getTheme(): Int {
        return R.style.WebViewDialogStyle
    }

    private fun loadInitialUrl() {
        mBinding.mContainer.visibility = View.VISIBLE
        mBinding.mLoadingView.visibility = View.VISIBLE
        mBinding.mLoadingView.q()
        mBinding.mButton.visibility = View.INVISIBLE

        mBinding.webView.loadUrl(arguments?.getString("url").orEmpty())
    }

    /**
     * This is the retry button's path; unlike loadInitialUrl, it neither shows nor restarts the
     * loading view.
     */
    private fun reload() {
        mBinding.mContainer.visibility = View.VISIBLE
        mBinding.mButton.visibility = View.INVISIBLE
        mBinding.webView.reload()
    }

    override fun onResume() {
        super.onResume()
        // Tells the page through the bridge every time the dialog resumes.
        val data = JSONObject()
        try {
            data.put("type", "resume")
            jsBridge.callJs("onClientLifecycleEvent", data)
        } catch (e: Exception) {
            // lifecycle notification to the page is best effort
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretch the dialog window over the whole screen
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the attributes back is what applies the new size to the window.
            window.attributes = attributes
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.mButton.setOnClickListener { reload() }
        // Any tap on the root view dismisses the dialog; the state-loss variant does not throw
        // once state has been saved.
        mBinding.root.setOnClickListener { dismissAllowingStateLoss() }
        // qtWebViewClient must already be set, or the !! throws.
        WebViewTracker.trackWebView(mBinding.webView, mBinding.webView.qtWebViewClient!!, viewLifecycleOwner)
        jsBridge.bindWebView(mBinding.webView)
        mBinding.webView.setBackgroundColor(Color.TRANSPARENT)
        // Page script reaches the bridge object as QtJsBridge.
        mBinding.webView.addJavascriptInterface(jsBridge, "QtJsBridge")
        mBinding.webView.settings.userAgentString = AppInfo.getInlineUserAgent(requireContext())
        mBinding.webView.setOnPageFinishedListener {
            mBinding.webView.visibility = View.VISIBLE
            mBinding.mLoadingView.visibility = View.INVISIBLE
            mBinding.mLoadingView.p()
            mBinding.mButton.visibility = View.INVISIBLE
            mBinding.mContainer.visibility = View.INVISIBLE
        }
        // On error, the retry button and container replace the web view and the loading view.
        mBinding.webView.setOnReceivedErrorListener {
            mBinding.mButton.visibility = View.VISIBLE
            mBinding.mContainer.visibility = View.VISIBLE
            mBinding.webView.visibility = View.INVISIBLE
            mBinding.mLoadingView.visibility = View.INVISIBLE
            mBinding.mLoadingView.p()
        }
        // The listener returns the router's result; if the router declines, it returns whether the
        // reader accepted the URL as a supported document.
        mBinding.webView.setShouldOverrideUrlLoadingListener { url ->
            val fragmentManager = activity?.supportFragmentManager
            // This stays false unless the reader opens the URL.
            var usedWeb = false
            // The lambda given to the router dismisses this dialog when the router calls it.
            router.openUrl(fragmentManager, url, null) {
                dismissAllowingStateLoss()
            } || run {
                if (reader.isSupportedDocument(url)) {
                    usedWeb = true
                    reader.openUrl(url)
                }
                usedWeb
            }
        }
        // Loading starts only after every listener and the bridge are attached, so the first
        // page's callbacks and script calls find them in place.
        loadInitialUrl()
    }

}
