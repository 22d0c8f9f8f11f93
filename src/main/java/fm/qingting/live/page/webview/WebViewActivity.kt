/*
 * Shows a web page in a WebViewFragment, taking url, title and refresh flag from intent extras
 * built by createIntent. onCreate hands the extras to WebViewViewModel and mirrors its title into
 * the title bar. For live-show paths it also adds a drop-down menu with share and customer-service
 * items. It then attaches the fragment and hides the title bar whenever the JS bridge reports
 * fullscreen. Rx subscriptions are bound to the activity lifecycle with AutoDispose, and Back
 * steps through web history before closing.
 */
package fm.qingting.live.page.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsPage
import app.databinding.FrameBaseBinding
import app.droppop.DropPopInfo
import app.droppop.DropPopWindow
import app.navigation.Navigator
import app.rx2.observeOnMain
import app.util5.JsBridge
import app.util5.UserManager
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from
import dagger.hilt.android.AndroidEntryPoint
import fm.qingting.live.R
import javax.inject.Inject
import live.share.ShareLinkDialog

@AndroidEntryPoint
class WebViewActivity : HiltWebViewActivity<FrameBaseBinding>(), AnalyticsPage {

    private val viewModel: WebViewViewModel by viewModels()
    private val fragment: WebViewFragment by lazy {
        WebViewFragment()
    }

    @Inject
    lateinit var activityNavigator: dagger.Lazy<Navigator>

    @Inject
    lateinit var jsBridge: dagger.Lazy<JsBridge>

    @Inject
    lateinit var menuDropPopWindow: javax.inject.Provider<DropPopWindow>

    @Inject
    lateinit var shareDialog: dagger.Lazy<ShareLinkDialog>

    @Inject
    lateinit var userManager: dagger.Lazy<UserManager>

    override fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    override fun onBackPressed() {
        // Back steps through the fragment's history first and closes the activity only when no
        // earlier page is left.
        if (fragment.canGoBack()) {
            fragment.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = intent.getStringExtra(INTENT_KEY_TITLE)
        val url = intent.getStringExtra(INTENT_KEY_URL)
        // With no refresh extra the page defaults to refreshing.
        val shouldRefresh = intent.getBooleanExtra(INTENT_KEY_REFRESH, true)
        // This must come before urlPath is read, since urlPath parses the url stored here; a
        // missing url extra is stored as "".
        viewModel.loadUrl(url.orEmpty(), shouldRefresh, title)
        viewModel.titleLiveData.observe(this) { updateTitle(it) }

        // A substring match, so any path containing this segment gets the menu.
        if (viewModel.urlPath.contains("/podcaster_tool/liveshow")) {
            val items = mutableListOf<DropPopInfo>()
            val drawable = ContextCompat.getDrawable(this, R.drawable.icon_share)!!
            items.add(
                DropPopInfo(
                    drawable,
                    getString(R.string.zhibo_page_right_share_title),
                    {
                        // The share dialog opens whether the request succeeds or fails
                        userManager.get().fetchUserInfo()
                            .observeOnMain()
                            .to(autoDisposable(from(this)))
                            .subscribe(
                                { showShareDialog() },
                                { showShareDialog() })
                    }
                )
            )
            val supportDrawable = ContextCompat.getDrawable(this, R.drawable.icon_service)!!
            items.add(
                DropPopInfo(
                    supportDrawable,
                    getString(R.string.zhibo_page_right_customer_service),
                    { activityNavigator.get().startUdeskChat() }
                )
            )
            // get() is called on the provider at each tap, and the items list built above is set
            // on the window before it is shown under the tapped view.
            templateBinding?.titleBar?.setRightIcon(R.drawable.ic_drop_down) { view ->
                menuDropPopWindow.get().setItems(items).showBelow(view)
            }
        }

        // replace leaves this fragment as the only one in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()

        // Each fullscreen event hides the title bar; nothing here shows it again, and errors are
        // only printed.
        jsBridge.get().fullscreenEvents()
            .observeOnMain()
            .to(autoDisposable(from(this)))
            .subscribe(
                { hideLayout(it) },
                { logError(it) })
    }

    private fun showShareDialog() {
        shareDialog.get().show()
    }

    private fun updateTitle(title: String?) {
        // The title observer assumes the template binding exists whenever a title is emitted.
        templateBinding!!.setTitle(title)
    }

    private fun hideLayout(unused: Unit) {
        templateBinding?.titleBar?.visibility = View.GONE
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    companion object {

        private const val INTENT_KEY_URL = "INTENT_KEY_URL"
        private const val INTENT_KEY_TITLE = "INTENT_KEY_TITLE"
        private const val INTENT_KEY_REFRESH = "INTENT_KEY_REFRESH"

        /**
         * A non-empty title here becomes the fixed page title, because loadUrl locks it.
         */
        fun createIntent(context: Context, url: String, title: String, refresh: Boolean): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(INTENT_KEY_URL, url)
            intent.putExtra(INTENT_KEY_TITLE, title)
            intent.putExtra(INTENT_KEY_REFRESH, refresh)
            return intent
        }
    }
}
