package fm.qingting.live.page.im

import android.app.Activity
import android.widget.ImageView
import fm.qingting.live.R
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.messagecenter.TestUsers.find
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

    private fun settings(): Activity {
        val host = login("im-setting")
        val friend = register("im-other").id!!
        return Robolectric.buildActivity(ConversationSettingActivity::class.java,
            intent(host) { openConversationSettings(friend) }).setup().get()
    }

    /** Blocking asks first; once confirmed the server blocks the user and the page says so. */
    @Test
    fun blockAfterConfirm() {
        val page = settings()
        val switch = waitFor { find(page.window.decorView) { it is ImageView && it.hasOnClickListeners() } }
        switch.performClick()
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.confirm))
        assertEquals(page.getString(R.string.im_message_block_success), waitFor { Screens.toast() })
    }

    /** A report with a picked reason is accepted by the server. */
    @Test
    fun reportWithReason() {
        val page = settings()
        Screens.click(page.window.decorView, page.getString(R.string.im_message_report))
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
        waitFor { Screens.toast() }
        assertNotEquals(page.getString(R.string.im_message_report_success), Screens.toast())
        assertEquals(2, (page as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.size)
    }
}
