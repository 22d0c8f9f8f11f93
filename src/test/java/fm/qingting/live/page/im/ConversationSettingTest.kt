/*
 * Robolectric tests for the private-chat settings page: blocking a user, and reporting a user with
 * or without a reason. settings() builds the page for a host and another user. chat() opens a
 * private chat once RongIM is connected as the given user, and send() types and sends a message
 * through that chat. Accounts come from TestUsers, and TestBackend is ended after each test.
 */
package fm.qingting.live.page.im

import android.app.Activity
import android.widget.ImageView
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import android.widget.Button
import android.widget.EditText
import fm.qingting.live.page.messagecenter.TestUsers.Host
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.texts
import io.rong.imkit.RongIM
import org.junit.After
import org.junit.Assert.assertFalse
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.register
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConversationSettingTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /**
     * Default arguments are evaluated on every call that omits them, so each bare settings() logs
     * in a fresh "im-setting" host and registers a new "im-other" user.
     */
    private fun settings(host: Host = login("im-setting"), friend: String = register("im-other").id!!): Activity =
        Robolectric.buildActivity(ConversationSettingActivity::class.java, intent(host) { openConversationSettings(friend) }).setup().get()

    /** The private chat of the logged-in user with [other], once IM has that user connected. */
    private fun chat(user: Host, other: String): Activity {
        val page = Robolectric.buildActivity(ConversationActivity::class.java, intent(user) { startConversation2(other, "") }).setup().get()
        // Waits until RongIM's current user is this user, so that anything sent afterwards goes
        // from the right account.
        waitFor { RongIM.getInstance().currentUserId?.takeIf { it == user.userManager.getUserId() } }
        return page
    }

    private fun send(user: Host, to: String, text: String) {
        val page = chat(user, to)
        (find(page.window.decorView) { it is EditText } as EditText).setText(text)
        // The first Button in the chat's view tree is clicked as the send button.
        find(page.window.decorView) { it is Button }!!.performClick()
        // Returns only once the sent text is visible in the chat.
        waitFor { texts(page.window.decorView).firstOrNull { it == text } }
    }

    /** Blocking asks first; once confirmed the server blocks the user, the page says so and their messages no longer arrive. */
    @Test
    fun blockAfterConfirm() {
        // Both accounts are registered once and then logged in again as needed, so the same ids
        // are used before and after the block.
        val hostAccount = register("im-setting")
        val fanAccount = register("im-other")
        val host = hostAccount.id!!
        send(login(fanAccount), host, "before the block")
        val page = settings(login(hostAccount), fanAccount.id!!)
        // The block switch is the first ImageView that has a click listener.
        val switch = waitFor { find(page.window.decorView) { it is ImageView && it.hasOnClickListeners() } }
        switch.performClick()
        // Blocking first shows a confirmation dialog, and its confirm button is clicked.
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.confirm))
        assertEquals(page.getString(R.string.im_message_block_success), waitFor { Screens.toast() })
        send(login(fanAccount), host, "after the block")
        val received = chat(login(hostAccount), fanAccount.id!!)
        // Waiting for the earlier message proves that the history has loaded before the later
        // message is checked for absence.
        waitFor { texts(received.window.decorView).firstOrNull { it == "before the block" } }
        assertFalse(texts(received.window.decorView).contains("after the block"))
    }

    /** A report with a picked reason is accepted by the server. */
    @Test
    fun reportWithReason() {
        val page = settings()
        Screens.click(page.window.decorView, page.getString(R.string.im_message_report))
        // The reason is picked by its label on the report page.
        Screens.click(page.window.decorView, "广告引流")
        Screens.click(page.window.decorView, page.getString(R.string.im_message_report_submit))
        assertEquals(page.getString(R.string.im_message_report_success), waitFor { Screens.toast() })
    }

    /** Submitting with no reason picked sends nothing and keeps the report page open. */
    @Test
    fun reportWithoutReasonIsNotSent() {
        val page = settings()
        Screens.click(page.window.decorView, page.getString(R.string.im_message_report))
        Screens.click(page.window.decorView, page.getString(R.string.im_message_report_submit))
        // Waits for whatever toast submission shows, then checks that it is not the success
        // message.
        waitFor { Screens.toast() }
        assertNotEquals(page.getString(R.string.im_message_report_success), Screens.toast())
        // Two fragments means the report fragment is still stacked on the settings fragment.
        assertEquals(2, (page as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.size)
    }
}
