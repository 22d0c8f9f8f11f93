/*
 * Drives SplashActivity under Robolectric along two paths. In the first, no agreement is saved, so
 * the privacy dialog shows. Each of its two links must start WebViewActivity with a page URL, and
 * refusing must finish the splash without saving the flag. In the second, the flag is saved and a
 * login with an expired token is stored. The splash is then launched with a push link: it must
 * show no dialog, fetch a new token, and start HomeActivity followed by the screen the link names.
 * The started helper collects the intents the app starts, oldest first.
 */
package fm.qingting.live.page.splash

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.message2.LoginResponse
import app.headframe.LiveShowUrls
import fm.qingting.live.LiveApplication
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.home.HomeActivity
import fm.qingting.live.page.login.LoginActivity
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A host registered on the replacement server through the app's own API client. */
internal fun registerHost(): LoginResponse = TestBackend.register()

/** The start's other branches: the dialog's links and refusal; a saved flag with a stored session and a push link. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @After
    fun tearDown() = TestBackend.endAll()

    private val app get() = ApplicationProvider.getApplicationContext<LiveApplication>()

    // Only reads TestBackend.server and drops the value. The read is done before each test for its
    // effect, before any activity makes requests.
    @Before
    fun server() { TestBackend.server }

    /** The activities started from now on, waiting (main looper idled) until [count] came. */
    private fun started(count: Int): List<Intent> {
        // Kept outside the polling block so intents taken in earlier rounds are not lost.
        // nextStartedActivity removes each intent it returns.
        val out = mutableListOf<Intent>()
        return TestBackend.waitFor({ out }) {
            // generateSequence stops at the first null, so every pending intent is taken.
            // Reversing restores start order: if home then web were started, they come out as web,
            // home and are stored as home, web.
            out += generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed() // newest comes first
            // Null until at least count intents have come, so the wait keeps polling.
            out.takeIf { it.size >= count }
        }
    }

    @Test
    fun linksOpenTermsAndDisclaimerAndDisagreeFinishes() {
        // No agreement is saved, so setup brings up the privacy dialog that the next line fetches.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        val content = dialog.findViewById<TextView>(R.id.tv_content)!!
        val text = content.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).forEach { it.onClick(content) }
        // One intent per link, in the order the spans were clicked, each paired with its URL
        // extra.
        val pages = started(2).map { it.component!!.className to it.getStringExtra("INTENT_KEY_URL") }
        val web = WebViewActivity::class.java.name
        assertEquals(listOf(web to LiveShowUrls.protocolPodcasterUrl, web to LiveShowUrls.contractUrl), pages)
        assertEquals(listOf("主播服务协议", "免责声明"), pages.map { TestBackend.pageTitle(it.second!!) })
        dialog.findViewById<TextView>(R.id.btn_disagree)!!.performClick()
        assertTrue(splash.isFinishing)
        assertFalse(dialog.isShowing)
        // Refusing must leave the agreement flag unset.
        assertFalse(app.sharedPreferencesManager.isUserAgreeProtocol())
    }

    @Test
    fun savedFlagFetchesTokenOpensHomeAndRoutesPushLinks() {
        val prefs = app.sharedPreferencesManager
        prefs.setUserAgreeProtocol()
        // The flag is written asynchronously. Waiting here means the splash launched below already
        // sees the agreement.
        TestBackend.waitFor { prefs.isUserAgreeProtocol().takeIf { it } }
        val login = registerHost()
        // The stored access token has run out: the start must fetch a new one from the server.
        Robolectric.buildActivity(LoginActivity::class.java).create().get().userManager.onLogin(login.copy(expiresIn = 0))
        // Drains the intents the login screen started, so started only sees what the splash
        // starts.
        while (shadowOf(app).nextStartedActivity != null) continue
        fun launch(schema: String): List<Intent> {
            // pushSchema carries the link the splash must open after HomeActivity.
            val push = Intent(app, SplashActivity::class.java).putExtra("pushSchema", schema).putExtra("taskId", "task-1")
            Robolectric.buildActivity(SplashActivity::class.java, push).setup()
            // The saved flag means this start shows no dialog.
            assertNull(ShadowDialog.getLatestDialog())
            return started(2)
        }
        val web = launch("https://h5.example/event/1")
        assertEquals(listOf(HomeActivity::class.java.name, WebViewActivity::class.java.name), web.map { it.component!!.className })
        assertEquals("https://h5.example/event/1", web[1].getStringExtra("INTENT_KEY_URL"))
        // The stored token no longer matches the registered one, so the splash fetched a new token
        // because expiresIn was zero.
        assertNotEquals(login.accessToken, prefs.accessToken)
        // A custom-scheme link routes to an in-app screen rather than the web view.
        val routed = launch("qingtinglive://app/notifyCenter/system")
        assertEquals(listOf(HomeActivity::class.java.name, MessageCenterActivity::class.java.name), routed.map { it.component!!.className })
    }
}
