package fm.qingting.live.page.streaming

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.ChannelMediaReplayStateChanged
import app.databinding.BaseListBinding
import bottombar.BottomBarItem
import fm.qingting.live.R
import garbenia.GarbeNiaDialog
import garbenia.GarbeNiaFragment
import garbenia.GarbeNiaInvitationDialog
import io.agora.rtc.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** Linking the room with another host's room: co-host and PK. */
@RunWith(RobolectricTestRunner::class)
class RoomLinkTest : LiveRoomTestBase() {
    @Test
    fun pkInviteToARecommendedHostReachesIt() {
        val room = goLive()
        val nick = "peer" + phoneTail().take(4)
        val peer = liveHost(nick)
        waitFor { binding<BaseListBinding>(room.get()).bottomBarLayout.findViewById<View>(BottomBarItem.PK.ordinal)?.let { clickable(it) } }.performClick()
        val panel = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<GarbeNiaFragment>().firstOrNull() }
        var row: View = waitFor { panel.view?.let { findText(it, nick) } }
        while (row.parent !is RecyclerView) row = row.parent as View
        clickable(row)!!.performClick()
        waitFor { panel.childFragmentManager.fragments.filterIsInstance<GarbeNiaDialog>().firstOrNull() }
        // The call rings in the other room: its host can turn it down.
        call("POST", "/v3/podcaster_pk/${peer.get("room_id").asLong}/reject/podcasters/${host.get("qingting_id").asString}" + auth(peer.getAsJsonObject("login")))
    }

    @Test
    fun anotherHostsInvitationShowsAndIsAccepted() {
        val room = goLive()
        waitForChat()
        val peer = liveHost("caller")
        call("POST", "/v3/podcaster_hostin/${peer.get("room_id").asLong}/request/podcasters/${host.get("qingting_id").asString}" + auth(peer.getAsJsonObject("login")))
        val dialog = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<GarbeNiaInvitationDialog>().firstOrNull()?.view }
        val relay = CopyOnWriteArrayList<Any>()
        room.get().liveEngine.publishEventStream.subscribe { relay += it }
        waitFor { findText(dialog, app.getString(R.string.pod_hostin_dialog_accept), true) }.performClick()
        val link = waitFor { call("GET", "/v3/podcaster_hostin/${host.get("room_id").asLong}" + auth(host.getAsJsonObject("login"))).getAsJsonObject("current_hostin") }
        assertEquals(peer.get("room_id").asLong, link.getAsJsonObject("podcaster").get("room_id").asLong)
        // The engine relays the room's audio into the other host's channel.
        waitFor { relay.filterIsInstance<ChannelMediaReplayStateChanged>().firstOrNull { it.state == Constants.RELAY_STATE_RUNNING } }
    }
}
