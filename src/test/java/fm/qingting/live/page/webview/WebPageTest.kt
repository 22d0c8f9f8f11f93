/*
 * Robolectric test that opens a web link through home's navigator into WebViewActivity. It then
 * calls the page's JavaScript bridge directly, the way page script would. getAccessToken with
 * callback name "onToken" makes the WebView load a URL that carries the user's token. signOut
 * starts the login screen. The backend server is touched before the test and ended after it.
 */
package fm.qingting.live.page.webview

import android.webkit.WebView
import app.headframe.LiveShowUrls
import app.util5.JsBridge
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.home.HomeActivity
import fm.qingting.live.page.home.Host
import fm.qingting.live.page.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun server() { TestBackend.server }

    /** A web link, as a message or card carries it, opened through the router into the web page screen. */
    private fun openPage(url: String): Pair<HomeActivity, WebViewActivity> {
        val home = Host.start<HomeActivity>(Host.login())
        home.mActivityNavigator.openWebUrl(url)
        return home to Host.start(shadowOf(Host.app).nextStartedActivity)
    }

    @Test
    fun pageGetsTokenThroughBridgeAndSignsOut() {
        val (home, page) = openPage(LiveShowUrls.podcasterToolUrl + "/help")
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view)!!)
        // The page loads the link exactly as it was given, with no rewrite.
        assertEquals(LiveShowUrls.podcasterToolUrl + "/help", Host.pageUrl(page))
        // The bridge object is registered on the WebView under the name QtJsBridge.
        val bridge = web.getJavascriptInterface("QtJsBridge") as JsBridge
        bridge.getAccessToken(null, "onToken")
        Host.idle()
        val token = home.mUserManager.getAccessToken().blockingGet()
        // Passes the last loaded URL as the failure message. The check requires a non-empty token
        // that appears in that URL.
        assertTrue(web.lastLoadedUrl, token.isNotEmpty() && web.lastLoadedUrl.contains(token))
        bridge.signOut(null, null)
        var next: android.content.Intent? = null
        // Polls until some activity start has been recorded, then keeps that intent.
        Host.waitFor { next = shadowOf(Host.app).nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
    }
}
