/*
 * A Robolectric test that sends a private message through RongIM and then checks the conversation
 * list. The chat is opened for a logged-in host with a freshly registered friend. After sending,
 * the test opens ConversationListActivity and waits for a row containing the text. Tapping that
 * row must start an activity whose URI names the friend as targetId.
 */
package fm.qingting.live.page.im

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import fm.qingting.live.TestBackend
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.register
import fm.qingting.live.page.messagecenter.TestUsers.texts
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import io.rong.imkit.RongIM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversationTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /** A message sent in the private chat shows in the conversation list, whose row opens the chat again. */
    @Test
    fun privateChatMessageReachesTheConversationList() {
        val host = login("im-sender")
        val friend = register("im-friend").id!!
        val chat: Activity = Robolectric.buildActivity(ConversationActivity::class.java,
            intent(host) { startConversation2(friend, "im-friend") }).setup().get()
        // Sending only works once RongIM is connected as this host, so the test waits for that
        // first.
        waitFor { RongIM.getInstance().currentUserId?.takeIf { it == host.userManager.getUserId() } }
        (find(chat.window.decorView) { it is EditText } as EditText?)!!.setText("hello friend")
        (find(chat.window.decorView) { it is Button } as Button?)!!.performClick()
        waitFor { texts(chat.window.decorView).firstOrNull { it == "hello friend" } }

        val list: Activity = Robolectric.buildActivity(ConversationListActivity::class.java,
            intent(host) { openConversationList() }).setup().get()
        // contains is used because the row may show the message with other text around it.
        waitFor { texts(list.window.decorView).firstOrNull { it.contains("hello friend") } }
        val rows = (find(list.window.decorView) { it is ListView } as ListView?)!!
        // Clicks the first visible row (position 0, id 0).
        rows.performItemClick(rows.getChildAt(0), 0, 0)
        val next = shadowOf(list).nextStartedActivity
        // The started intent carries the target as a "targetId" query parameter on its data URI.
        assertEquals(friend, next.data!!.getQueryParameter("targetId"))
    }
}
