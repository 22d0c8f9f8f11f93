/*
 * Shows a web page in a fragment whose layout holds a loading animation, a retry button and a
 * pull-to-refresh container around the web view. onViewCreated sets up the web view callbacks, and
 * then showLoading starts the animation and loads the URL from the activity-scoped view model. The
 * page-finished and error callbacks then decide which of the three views is visible. Pulling to
 * refresh fetches user info and reloads the page whether that fetch succeeds or fails. Lifecycle
 * events are sent to page script through the JS bridge, and the keyboard listener registered in
 * onViewCreated is unregistered in onDestroyView.
 */
package fm.qingting.live.page.webview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsPage
import app.databinding.WebLoadingBinding
import app.logger.Logger2
import app.message2.UserProfile
import app.rx2.observeOnMain
import app.util2.booleanOrFalse
import app.util5.JsBridge
import app.util5.SharedPreferencesManager
import app.util5.UrlRouter
import app.util5.UserManager
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.tool.Reader
import app.refresh.RefreshHeaderView
import org.json.JSONObject
import keyboard.KeyboardHeightListener
import keyboard.KeyboardHeightUtil
import javax.inject.Inject

@Suppress("DEPRECATION")
class WebViewFragment : HiltWebViewFragment<WebLoadingBinding>(), AnalyticsPage {
    /**
     * The view model is shared with the host activity, so url, shouldRefresh and the title updates
     * belong to the activity, not to this fragment alone.
     */
    private val viewModel: WebViewViewModel by activityViewModels()
    /**
     * Set through setReloadListener and invoked on each pull to refresh, alongside the page
     * reload.
     */
    private var reloadListener: (() -> Unit)? = null
    @Inject
    lateinit var reader: Reader
    @Inject
    lateinit var router: dagger.Lazy<UrlRouter>
    @Inject
    lateinit var jsBridge: JsBridge
    @Inject
    lateinit var userManager: dagger.Lazy<UserManager>
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var refreshHeader: javax.inject.Provider<RefreshHeaderView>

    /**
     * Kept so onDestroyView can unregister the same instance that onViewCreated registered; it
     * stays null if there was no activity then.
     */
    private var keyboardListener: KeyboardHeightListener? = null

    companion object {
        /**
         * The flag is stored under "from_home_page"; onViewCreated reads it back for the JS
         * bridge, and a missing argument counts as false through booleanOrFalse.
         */
        fun newInstance(fromHomePage: Boolean): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putBoolean("from_home_page", fromHomePage)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int =
        R.layout.web_loading

    /**
     * Runs only after onViewCreated has installed the page-finished and error listeners, because
     * those listeners stop the animation that starts here.
     */
    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.playAnimation()
        binding.button.visibility = View.INVISIBLE

        binding.webView.loadUrl(viewModel.url)
    }

    /**
     * Disabling also turns off over-scroll bounce and drag, so the container stays still. Enabling
     * takes a new header from the provider on each call and casts it to the refresh library's
     * header type.
     */
    private fun setRefreshEnabled(enabled: Boolean) {
        if (enabled) {
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setRefreshHeader(refreshHeader.get() as com.scwang.smartrefresh.layout.api.RefreshHeader)
            binding.refreshLayout.setOnRefreshListener(::onRefresh)
        } else {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableOverScrollBounce(false)
            binding.refreshLayout.setEnableOverScrollDrag(false)
        }
    }

    /**
     * Success and error of fetchUserInfo both end in reload, so the page reloads either way, and
     * the subscription is tied to scopeProvider. The refresh spinner is stopped later by
     * finishRefresh in the page-finished callback.
     */
    private fun onRefresh(refreshKernel: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        userManager.get().fetchUserInfo().observeOnMain().autoDispose(scopeProvider).subscribe(::onRefreshSuccess, ::onRefreshError)
        reloadListener?.invoke()
    }

    fun reload() {
        binding.button.visibility = View.INVISIBLE
        binding.webView.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            KeyboardHeightUtil.unregister(it, keyboardListener)
        }
    }

    /**
     * Any exception from the bridge call is swallowed, so pausing the fragment never fails because
     * of page script.
     */
    override fun onPause() {
        super.onPause()
        try {
            jsBridge.callJs("window.onPageHide", JSONObject())
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Two separate try blocks let window.onPageAppear still be sent if the lifecycle event call
     * throws.
     */
    override fun onResume() {
        super.onResume()
        val params = JSONObject()
        try {
            params.put("type", "resume")
            jsBridge.callJs("onClientLifecycleEvent", params)
        } catch (e: Exception) {
            // ignore
        }
        try {
            jsBridge.callJs("window.onPageAppear", JSONObject())
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRefreshEnabled(viewModel.shouldRefresh)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.button.setOnClickListener(::onRetryClick)

        // The bridge is attached and exposed to page script as "QtJsBridge" only once the user has
        // agreed to the protocol; without that, pages load with no bridge. The !! throws if the
        // web view has no client.
        if (sharedPreferencesManager.isUserAgreeProtocol()) {
            val client = binding.webView.qtWebViewClient!!
            Logger2.trackWebView(binding.webView, client, viewLifecycleOwner)
            jsBridge.setWebView(binding.webView, booleanOrFalse(arguments?.getBoolean("from_home_page")))
            binding.webView.addJavascriptInterface(jsBridge, "QtJsBridge")
        }
        // Success path: show the web view, hide loading and retry, and end any pull-to-refresh in
        // progress.
        binding.webView.setOnPageFinishedListener {
            binding.webView.visibility = View.VISIBLE
            binding.loadingView.visibility = View.INVISIBLE
            binding.loadingView.cancelAnimation()
            binding.button.visibility = View.INVISIBLE
            binding.refreshLayout.finishRefresh()
        }

        // Error path: only the retry button stays visible, and reload hides it again before the
        // next attempt.
        binding.webView.setOnReceivedErrorListener {
            binding.button.visibility = View.VISIBLE
            binding.webView.visibility = View.INVISIBLE
            binding.loadingView.visibility = View.INVISIBLE
            binding.loadingView.cancelAnimation()
        }

        binding.webView.setOnReceivedTitleListener {
            viewModel.updateTitle(it)
        }

        // Returning true stops the web view from loading the URL itself. The router tries first.
        // If it declines and the reader supports the URL as a document, the reader opens it.
        // Otherwise false lets normal navigation go ahead.
        binding.webView.setShouldOverrideUrlLoadingListener {
            var overridden = router.get().handleUrl(it)
            if (!overridden) {
                if (reader.isSupportedDocument(it)) {
                    reader.openUrl(it)
                    overridden = true
                }
            }
            overridden
        }

        showLoading()

        // Resize the web view to the height reported by the keyboard listener
        activity?.let {
            val listener = object : KeyboardHeightListener(it) {
                // The web view's layout height is set straight to the reported height, and the
                // showing argument is ignored.
                override fun onHeightChanged(showing: Int, height: Int) {
                    binding.webView.layoutParams.height = height
                    binding.webView.requestLayout()
                }
            }
            keyboardListener = listener
            KeyboardHeightUtil.register(it, listener)
        }
    }

    private fun onRetryClick(view: View) {
        reload()
    }

    /**
     * The fetched profile is not used; the result only triggers a reload, the same as the error
     * handler below.
     */
    private fun onRefreshSuccess(userProfile: UserProfile) {
        reload()
    }

    private fun onRefreshError(throwable: Throwable) {
        reload()
    }

    fun goBack() {
        binding.webView.goBack()
    }

    /**
     * Lets the host handle the back key by going back in the web history before leaving the page.
     */
    fun canGoBack(): Boolean = binding.webView.canGoBack()

    fun setReloadListener(listener: () -> Unit) {
        reloadListener = listener
    }
}
