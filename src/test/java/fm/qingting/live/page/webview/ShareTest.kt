package fm.qingting.live.page.webview

import android.app.Dialog
import android.content.ClipboardManager
import android.view.View
import app.bottomsheet.BaseBindingBottomSheet
import app.databinding.ChatInputBinding
import app.headframe.LiveShowUrls
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.home.HomeActivity
import fm.qingting.live.page.home.Host
import fm.qingting.live.page.login.Screens
import live.share.ShareLinkDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** A host's home, the live-show tool page it opens, and the share dialog that page's menu opens. */
internal fun openLiveShowShare(): Triple<HomeActivity, WebViewActivity, Dialog> {
    val home = Host.start<HomeActivity>(Host.login())
    home.mActivityNavigator.openWebPage(LiveShowUrls.liveshowToolUrl)
    val page = Host.start<WebViewActivity>(shadowOf(Host.app).nextStartedActivity)
    page.findViewById<View>(R.id.img_right)!!.performClick()
    val menu = shadowOf(Host.app).latestPopupWindow.contentView
    menu.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
    menu.layout(0, 0, 400, menu.measuredHeight)
    Screens.click(menu, page.getString(R.string.zhibo_page_right_share_title))
    // the home page's start-up dialogs (an update, the push prompt) may show after it: look for the share dialog among all
    val share = TestBackend.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is ShareLinkDialog && it.isShowing } }
    Host.idle()
    return Triple(home, page, share)
}

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun server() { TestBackend.server }

    /** The live-show tool page's menu: share, then "copy link" puts the host's live-show link on the clipboard; it opens the host's room page. */
    @Test
    fun liveshowMenuShareCopiesTheLink() {
        val (home, page, share) = openLiveShowShare()
        val buttons = BaseBindingBottomSheet::class.java.getDeclaredField("mBinding").apply { isAccessible = true }.get(share) as ChatInputBinding
        TestBackend.tap(buttons.hintText) // copy link
        Host.idle()
        val clip = Host.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.endsWith("liveshow?id=" + home.mUserManager.userId))
        assertTrue(URL(clip).readText().contains("直播间号：" + home.mUserManager.roomId + "<"))
        assertEquals(page.getString(R.string.msg_copyed), Screens.toast())
    }
}
