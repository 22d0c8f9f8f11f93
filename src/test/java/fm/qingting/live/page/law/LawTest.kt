/*
 * Robolectric tests for the law page's Compose rows. pressRow opens LawActivity, finds the Compose
 * root in its view tree, and triggers the OnClick action of the semantics node labelled with the
 * given text. It then returns the intent that the tap started. The tests check the web URL each
 * row opens and the title that the backend serves for that URL.
 */
package fm.qingting.live.page.law

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.headframe.LiveShowUrls
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.home.Host
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LawTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /**
     * A depth-first search that returns the first view implementing ViewRootForTest, which Compose
     * hosts provide. It returns null if there is none.
     */
    private fun composeRoot(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /** Opens the law page, presses the row labelled [label] and gives the screen it starts. */
    private fun pressRow(label: String): Intent {
        val screen = Screens.open(LawActivity::class.java)
        // Searches the merged semantics tree for the first node that both shows the label and has
        // a click action.
        val row = composeRoot(screen.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // The click action is invoked directly through semantics instead of through a touch event.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
        return shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    }

    /**
     * Accesses TestBackend.server before each test. The value is unused, so only the access
     * matters.
     */
    @Before
    fun server() { TestBackend.server }

    @Test
    fun userProtocolRowOpensItsWebPage() {
        val next = pressRow("用户协议")
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals(LiveShowUrls.protocolLiveshowUrl, next.getStringExtra("INTENT_KEY_URL"))
        // The page the web view loads has its title; the web view reports it and the screen's title bar shows it.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        val web = page.findViewById<WebView>(R.id.web_view)!!
        val title = TestBackend.pageTitle(Host.pageUrl(page))!!
        assertEquals("直播用户协议", title)
        // Robolectric's WebView does not load pages, so the test hands the backend's title to the
        // chrome client itself.
        shadowOf(web).webChromeClient.onReceivedTitle(web, title)
        // Waits until the title bar shows the same text.
        TestBackend.waitFor { Screens.find(page.window.decorView, title) }
    }

    /** The middle entry is worded as the page it opens, the disclaimer. */
    @Test
    fun disclaimerRowOpensTheDisclaimer() {
        val next = pressRow("免责声明")
        assertEquals(LiveShowUrls.contractUrl, next.getStringExtra("INTENT_KEY_URL"))
        assertEquals("免责声明", TestBackend.pageTitle(next.getStringExtra("INTENT_KEY_URL")!!))
    }
}
