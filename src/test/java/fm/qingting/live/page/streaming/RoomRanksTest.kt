package fm.qingting.live.page.streaming

import android.view.View
import android.widget.ImageView
import app.databinding.BaseListBinding
import charm.rank.ui.CharmRankDialog
import elvinor.ElviNorFragment
import fm.qingting.lib.zhibo.view.headline.HeadlineEntryView
import fm.qingting.live.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's charm and fans ranks and the headline, opened from the live room. */
@RunWith(RobolectricTestRunner::class)
class RoomRanksTest : LiveRoomTestBase() {
    @Test
    fun charmRankShowsTheHostsRankedByGifts() {
        val room = goLive()
        val rival = listener("rival" + phoneTail())
        call("POST", "/_dev/reward?from=${listener().get("id").asString}&to=${rival.get("id").asString}&amount=100000&name=rose")
        room.get().findViewById<View>(R.id.charm_rank_view)!!.performClick()
        val dialog = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<CharmRankDialog>().firstOrNull()?.view }
        waitFor { findText(dialog, rival.getAsJsonObject("user_info").get("nick_name").asString) }
    }

    @Test
    fun fansRankListsTheListenersByGifts() {
        val room = goLive()
        val fan = "fan" + phoneTail()
        reward(listener(fan), 7, "rose")
        room.get().findViewById<View>(R.id.fans_rank_view)!!.performClick()
        val ranks = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<ElviNorFragment>().firstOrNull()?.view }
        waitFor { findText(ranks, fan) }
    }

    @Test
    fun fansEntryShowsTheDaysTopGiver() {
        val room = goLive()
        waitForChat()
        val icon = binding<BaseListBinding>(room.get()).includedLeft.firstRankIcon
        assertEquals(View.GONE, icon.visibility)
        reward(listener(), 7, "rose")
        waitFor { if (icon.visibility == View.VISIBLE) true else null }
    }

    @Test
    fun headlineTakenForTheHostShowsInTheRoom() {
        val room = goLive()
        waitForChat()
        val bar = allViews(room.get().window.decorView).filterIsInstance<HeadlineEntryView>().single().getChildAt(0) as ImageView
        waitFor { bar.drawable }
        call("POST", "/_dev/headline?from=${listener("ann").get("id").asString}&to=${host.get("qingting_id").asString}&amount=9&name=rocket")
        waitFor { findText(room.get().window.decorView, "恭喜「ann」帮「host」") }
    }
}
