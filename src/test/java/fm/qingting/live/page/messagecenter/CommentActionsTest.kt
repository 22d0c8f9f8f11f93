/*
 * Exercises a host's delete, pin and reply actions on a listener's comment, and opening that
 * comment through a detail link. `open` seeds the backend with a host, a listener, a published
 * program and one comment. It then starts `MessageCenterActivity` at the deep link made from that
 * comment's id. `row` finds the list row whose texts contain a given string. Each test then works
 * through the dialogs, checks the success toast, and checks the list.
 */
package fm.qingting.live.page.messagecenter

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.publish
import fm.qingting.live.page.messagecenter.TestUsers.register
import fm.qingting.live.page.messagecenter.TestUsers.texts
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The host's answers to a listener's comment on their program, from the message center's comment pages. */
@RunWith(RobolectricTestRunner::class)
class CommentActionsTest {
    /**
     * Runs `TestBackend.endAll()` after every test.
     */
    @After
    fun tearDown() = TestBackend.endAll()

    /** The message center at [link] (given the comment's id) for a host whose program a listener commented on. */
    private fun open(link: (String) -> String = { "qingting://live/notifyCenter/comment/myComment" }): Activity {
        val host = login("commented")
        val listener = register("listener").id
        // The dev endpoint's JSON `data.id` is the new comment's id, and it is what the detail
        // link needs.
        val commentId = call("POST", "/_dev/comment?qingting_id=${host.userManager.getUserId()}&program=${publish(host)}&from=$listener&content=nice%20show")["data"].asJsonObject["id"].asString
        return Robolectric.buildActivity(MessageCenterActivity::class.java,
            intent(host) { openMessageCenter(link(commentId)) }).setup().get()
    }

    /** The list row showing [text]. */
    private fun row(page: Activity, text: String) =
        waitFor { find(page.window.decorView) { it.parent is RecyclerView && texts(it).any { t -> t.contains(text) } } as ViewGroup? }

    @Test
    fun deleteFromCommentMenu() {
        val page = open()
        row(page, "nice show").performClick()
        // Tapping the row brings up the comment menu as a dialog.
        val menu = waitFor { ShadowDialog.getLatestDialog() }
        Screens.click(menu.window!!.decorView, page.getString(R.string.delete))
        // Deleting takes a second, confirming dialog, which is then the latest one.
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.dialog_confirmDelete_positiveBtn))
        assertEquals(page.getString(R.string.message_center_text_comment_delete_success), waitFor { Screens.toast() })
        // Checked only after the toast, so the list has had the server's answer and the comment is
        // gone.
        assertFalse(texts(page.window.decorView).any { it.contains("nice show") })
    }

    @Test
    fun pinFromCommentMenu() {
        val page = open()
        row(page, "nice show").performClick()
        val menu = waitFor { ShadowDialog.getLatestDialog() }.window!!.decorView
        assertTrue(waitFor { Screens.find(menu, page.getString(R.string.sticky)) }.isShown) // offered: the comment has an original_id
        Screens.click(menu, page.getString(R.string.sticky))
        assertEquals(page.getString(R.string.message_center_text_comment_stick), waitFor { Screens.toast() }) // after the server's answer
    }

    @Test
    fun replyFromCommentList() {
        val page = open()
        // The reply action is clicked by text inside the row, not through the menu.
        Screens.click(row(page, "nice show"), page.getString(R.string.record_im_reply)) // the row's reply action
        // Waits until the reply dialog's input has been laid out, so that the text and the send
        // click reach a live view.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<EditText>(R.id.editText)?.layout != null } }
        dialog.findViewById<EditText>(R.id.editText)!!.setText("thanks for listening")
        dialog.findViewById<android.view.View>(R.id.send)!!.performClick()
        assertEquals(page.getString(R.string.message_center_text_comment_reply_success), waitFor { Screens.toast() })
        // Waits for the host's reply to show up as a row of its own.
        row(page, "thanks for listening")
    }

    @Test
    fun detailLinkShowsTheComment() {
        val page = open { "qingting://live/notifyCenter/comment/detail?comment_detail_id=$it" }
        row(page, "nice show")
        // Checks that the detail link ends on the detail fragment, matching it by its simple class
        // name.
        assertEquals("CommentDetailFragment", (page as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.last().javaClass.simpleName)
    }
}
