package fm.qingting.live.page.streaming

import android.view.View
import app.databinding.BaseListBinding
import app.rank.model.FanClubFragment
import charm.rank.ui.CharmRankDialog
import fm.qingting.live.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's extras: gifts, charm rank, fan club. */
@RunWith(RobolectricTestRunner::class)
class RoomExtrasTest : LiveRoomTestBase() {
    @Test
    fun aGiftShowsInTheRoom() {
        val room = goLive()
        waitForChat()
        reward(listener(), 3, "rose")
        waitFor { findText(room.get().window.decorView, "rose") }
    }

    @Test
    fun fanClubListsTheFansWhoJoined() {
        val room = goLive()
        reward(listener("fan77"), 10, "badge", club = true)
        room.get().findViewById<View>(R.id.txt_fan_club)!!.performClick()
        val club = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<FanClubFragment>().firstOrNull()?.view }
        waitFor { findText(club, "fan77") }
    }
}
