/*
 * Checks two kinds of message-center entries seeded through the dev endpoints. One is an
 * assistant's private message: tapping its row shows the message, and tapping its card starts
 * `WebViewActivity` with the message's link. The other is a listener's collect, which appears on
 * the collect page reached by deep link. Started activities are read through Robolectric's shadow
 * of the application.
 */
package fm.qingting.live.page.messagecenter

import android.app.Activity
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import androidx.cardview.widget.CardView
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.register
import fm.qingting.live.page.messagecenter.TestUsers.texts
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import fm.qingting.live.page.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoticesTest {
    /**
     * Runs `TestBackend.endAll()` after every test.
     */
    @After
    fun tearDown() = TestBackend.endAll()

    /** An assistant's message shows under its row in the message center; a tap opens its link. */
    @Test
    fun assistantMessageOpensItsLink() {
        val host = login("assisted")
        // The link is URL-encoded in the query; the assertion below expects the decoded form.
        call("POST", "/_dev/private_notify?qingting_id=${host.userManager.getUserId()}&msg_type=activity&nickname=helper" +
            "&content=new%20event&msg_link=https%3A%2F%2Fexample.com%2Fevent")
        val page: Activity = Robolectric.buildActivity(MessageCenterActivity::class.java, intent(host) { openMessageCenter() }).setup().get()
        // The assistant's row is found by the sender nickname it shows.
        Screens.click(page.window.decorView, "helper")
        waitFor { texts(page.window.decorView).firstOrNull { it == "new event" } }
        waitFor { find(page.window.decorView) { it is CardView } }.performClick() // the message's card
        // Waits for the started intent; if none comes, the latest toast is shown in the failure.
        val web = waitFor({ Screens.toast() }) { shadowOf(page.application).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.com/event", web.getStringExtra("INTENT_KEY_URL"))
    }

    /** A listener's collect of the host's program shows on the collect page a deep link opens. */
    @Test
    fun collectLinkListsTheCollect() {
        val host = login("collected")
        val fan = register("fan").id
        call("POST", "/_dev/collect?qingting_id=${host.userManager.getUserId()}&from=$fan&title=morning%20show")
        val page: Activity = Robolectric.buildActivity(MessageCenterActivity::class.java,
            intent(host) { openMessageCenter("qingting://live/notifyCenter/collect") }).setup().get()
        waitFor { texts(page.window.decorView).firstOrNull { it.contains("morning show") } }
        // Checks that the collecting listener's name is shown, which comes after the program
        // title.
        waitFor { texts(page.window.decorView).firstOrNull { it.startsWith("fan") } }
    }
}
