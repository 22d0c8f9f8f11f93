package fm.qingting.live.page.streaming

import android.content.ClipboardManager
import app.expansion.ExpansionBarFragment
import app.room.useractions.AudienceUserDialog
import app.room.useractions.BlockDurationDialog
import bottombar.BottomBarItem
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.aldevik.AldeVikActivity
import live.share.ShareLinkDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The live room: go live, share and end, the chat feed, an audience action. */
@RunWith(RobolectricTestRunner::class)
class StreamingRoomTest : LiveRoomTestBase() {
    @Test
    fun goLiveThenEndTheShow() {
        val room = goLive()
        waitOnAir()
        // 更多 → 分享 (as the operator's menu has it): 复制链接 puts the address of the room's page on the clipboard
        call("POST", "/_dev/menu_items", "{\"menu_items\":[{\"id\":3,\"code\":\"share\",\"name\":\"分享\",\"action\":\"share\"}]}")
        barItem(room.get(), BottomBarItem.MORE)
        // the room and the sheet each load the menu, so its rows can be replaced under the finger: 分享 is pressed until the dialog shows
        val dialog = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is ShareLinkDialog && it.isShowing } ?: run {
            room.get().supportFragmentManager.fragments.firstOrNull { it is ExpansionBarFragment }?.view?.let { findText(it, "分享") }?.let(::row)?.let(::clickable)?.let(::tap); null } }
        tap(findText(dialog.window!!.decorView, app.getString(R.string.share_page_copy_link))!!)
        assertEquals("host的直播间", TestBackend.pageTitle(waitFor { app.getSystemService(ClipboardManager::class.java)!!.primaryClip }.getItemAt(0).text.toString()))
        val next = endShow(room)
        assertEquals(AldeVikActivity::class.java.name, next.component!!.className)
        assertEquals(2, program().get("status").asInt)
    }

    @Test
    fun chatFeedShowsWhatAListenerSays() {
        val room = goLive()
        waitForChat()
        say(listener(), "晚上好")
        waitFor { findText(room.get().window.decorView, "晚上好") }
    }

    @Test
    fun hostMutesAListenerFromTheFeed() {
        val room = goLive()
        val listener = listener()
        waitForChat()
        say(listener, "你好")
        val row = waitFor { findText(room.get().window.decorView, "你好")?.let(::row) }
        clickable(row)!!.performClick()
        val card = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<AudienceUserDialog>().firstOrNull() }
        waitFor { card.requireBinding().blockView.takeIf { card.isResumed } }.performClick()
        idle()
        val sheet = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<BlockDurationDialog>().firstOrNull()?.view }
        findText(sheet, app.getString(R.string.block_mute_for_hours, 1))!!.performClick()
        idle()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.btn_yes_mute_user), true)!!.performClick()
        waitFor { if (sayStatus(listener, "还在吗") == 403) true else null }
        // the muted listener's card opens again, its mute shown as on; a tap unmutes, and the listener can speak again.
        waitFor { if (room.get().supportFragmentManager.fragments.none { it is AudienceUserDialog }) true else null }
        // the row takes one click per 600 ms: click until the card is there
        val again = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<AudienceUserDialog>().firstOrNull()
            ?: run { clickable(row)!!.performClick(); null } }
        waitFor { again.requireBinding().blockView.takeIf { again.isResumed && it.currentTextColor == app.getColor(R.color.audience_action_active) } }.performClick()
        waitFor { if (sayStatus(listener, "我回来了") == 200) true else null }
    }
}
