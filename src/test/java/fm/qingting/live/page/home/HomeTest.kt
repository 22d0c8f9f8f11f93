package fm.qingting.live.page.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import app.dialog.AppStoreDialog
import app.util5.JsBridge
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.record.RecordActivity
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertFalse
import androidx.test.core.app.ApplicationProvider
import fm.qingting.live.LiveApplication
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** A host registered on the replacement server through the app's API, logged in as the login screen does. */
object Host {
    val app get() = ApplicationProvider.getApplicationContext<LiveApplication>()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Polls (main looper idled) until [done] holds. */
    fun waitFor(done: () -> Boolean) { TestBackend.waitFor { done().takeIf { it } } }

    /** Registers a new phone number, logs in and returns the Navigator's intent for the home page. */
    fun login(): Intent {
        TestBackend.server
        app.sharedPreferencesManager.setUserAgreeProtocol()
        val response = TestBackend.register()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.userManager.onLogin(response)
        login.mActivityNavigator.openHome()
        waitFor { app.sharedPreferencesManager.isUserAgreeProtocol() }
        return shadowOf(app).nextStartedActivity
    }

    /** The page the screen's web fragment loads. */
    fun pageUrl(activity: androidx.fragment.app.FragmentActivity): String =
        androidx.lifecycle.ViewModelProvider(activity)[fm.qingting.live.page.webview.WebViewViewModel::class.java].url

    inline fun <reified T : Activity> start(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun server() { TestBackend.server }

    private fun icons(v: View): List<ImageView> = (v as? ImageView)?.let { listOf(it) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { icons(g.getChildAt(it)) } } ?: emptyList()

    private fun clickIcon(home: HomeActivity, res: Int): String {
        icons(home.window.decorView).first { it.drawable != null && shadowOf(it.drawable).createdFromResId == res }.performClick()
        return shadowOf(Host.app).nextStartedActivity.component!!.className
    }

    @Test
    fun homeLoadsToolPageWithBridgeAndTitleIcons() {
        val home = Host.start<HomeActivity>(Host.login())
        val web = shadowOf(home.findViewById<WebView>(R.id.web_view)!!)
        val url = Host.pageUrl(home)
        assertTrue(url, url.endsWith("podcaster_tool"))
        // The page asks the bridge for the user, as its script does.
        assertTrue(URL(url).readText().contains("QtJsBridge.getUserInfo(null,'onUser')"))
        (web.getJavascriptInterface("QtJsBridge") as JsBridge).getUserInfo(null, "onUser")
        Host.idle()
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("javascript:try{onUser(") && web.lastLoadedUrl.contains(home.mUserManager.userId))
        assertEquals(MessageCenterActivity::class.java.name, clickIcon(home, R.drawable.message_icon))
        assertEquals(RecordActivity::class.java.name, clickIcon(home, R.drawable.ic_add_program_icon))
    }

    @Test
    fun newerVersionShowsUpdateDialog() {
        val intent = Host.login()
        val post = URL(TestBackend.server.baseUrl().removeSuffix("/") + "/_dev/app_version?version=999.0").openConnection() as java.net.HttpURLConnection
        post.requestMethod = "POST"
        assertEquals(200, post.responseCode)
        Host.start<HomeActivity>(intent)
        Host.waitFor { ShadowDialog.getShownDialogs().any { it is AppStoreDialog && it.isShowing } }
    }

    @Test
    fun backWalksWebHistoryBeforeLeaving() {
        val home = Host.start<HomeActivity>(Host.login())
        val web = home.findViewById<WebView>(R.id.web_view)!!
        val second = Host.pageUrl(home) + "?page=2"
        // A link followed in the page: the web view records it in its history.
        shadowOf(web).pushEntryToHistory(Host.pageUrl(home))
        shadowOf(web).pushEntryToHistory(second)
        home.onBackPressed()
        assertFalse(home.isFinishing)
        assertTrue(web.url != second)
        repeat(10) { if (!home.isFinishing) home.onBackPressed() }
        assertTrue(home.isFinishing)
    }
}
