/*
 * Tests linking the live room with another host's room, for both co-host and PK, against the test
 * backend. `liveHost` makes the other host. Its side of each exchange is posted straight to the
 * `/v3/podcaster_hostin` or `/v3/podcaster_pk` endpoints with its own login, and the room's
 * reaction is then read from its views or from the server. `invitedBy` brings the room to a
 * pending co-host invitation, and `linked` builds on it by accepting and waiting for the seats.
 * The PK test swaps the Rx computation scheduler for a `TestScheduler` and must restore it in
 * `finally`.
 */
package fm.qingting.live.page.streaming

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import app.live.ChannelMediaReplayStateChanged
import app.databinding.BaseListBinding
import bottombar.BottomBarItem
import com.google.gson.JsonObject
import fm.qingting.lib.zhibo.view.avatar.EmotionAvatarView
import fm.qingting.lib.zhibo.view.host.GarbeNiaView
import fm.qingting.live.R
import podhostin.PodHostInDialog
import podhostin.PodHostInFragment
import podhostin.PodHostInInvitationDialog
import io.agora.rtc.Constants
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** Linking the room with another host's room: co-host and PK. */
@RunWith(RobolectricTestRunner::class)
class RoomLinkTest : LiveRoomTestBase() {
    @Test
    fun pkInviteToARecommendedHostIsAcceptedAndRunsOn() {
        val room = goLive()
        val nick = "peer" + phoneTail().take(4)
        // The phone-tail suffix makes this host's nick the one text the panel row is found by.
        val peer = liveHost(nick)
        barItem(room.get(), BottomBarItem.PK)
        val panel = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<PodHostInFragment>().firstOrNull() }
        val row = waitFor { panel.view?.let { findText(it, nick) }?.let(::row) }
        // The handler returns the same `TestScheduler` for every computation scheduler lookup, so
        // countdowns only move when `advanceTimeBy` is called.
        val clock = TestScheduler() // the waiting card counts down on the computation scheduler: the test moves its time
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            // The tap comes after the handler is set, so the waiting card's countdown is built on
            // the test clock.
            tap(clickable(row)!!)
            val card = waitFor { panel.childFragmentManager.fragments.filterIsInstance<PodHostInDialog>().firstOrNull() }
            // The call rings in the other room and its host takes it: the panel closes, and the card with it.
            call("POST", "/v3/podcaster_pk/${peer.get("room_id").asLong}/accept/podcasters/${host.get("qingting_id").asString}" + auth(peer.getAsJsonObject("login")))
            // The block gives null while either the panel or the card is still added; true only
            // once both are gone.
            waitFor { if (panel.isAdded || card.isAdded) null else true }
            // 35 seconds on, past the card's 30, the PK runs on.
            clock.advanceTimeBy(35, TimeUnit.SECONDS)
            idle()
            // The latest toast must not be the invite-failed text, which the countdown expiring
            // would otherwise be expected to show.
            assertNotEquals(app.getString(R.string.pk_invite_failed), ShadowToast.getTextOfLatestToast())
            // The server still holds a current_pk for this room after the 35 seconds.
            assertNotNull(call("GET", "/v3/podcaster_pk/${host.get("room_id").asLong}" + auth(host.getAsJsonObject("login"))).get("current_pk"))
        } finally {
            // Resetting the handler in `finally` gives later tests the real scheduler even when an
            // assertion above fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun theInvitationsBannerCountsDown() {
        val room = invitedBy("caller").first
        // The invitation came with 30, so a banner reading 28 only appears once the count has
        // moved down.
        val banner = binding<BaseListBinding>(room.get()).podHostInNotification
        // it came with 30 seconds
        waitFor { findText(banner, app.getString(R.string.pod_host_in_inviting_count_down, "28")) }
    }

    @Test
    fun anInvitationTellsTheCallingRoomsPopularity() {
        // Two listeners enter the calling room, so the dialog's popularity must read "2".
        val (room, peer) = invitedBy("caller", listeners = 2)
        val dialog = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<PodHostInInvitationDialog>().firstOrNull()?.view }
        waitFor { findText(dialog, app.getString(R.string.pod_hostin_dialog_id_pop, peer.get("room_id").asString, "2"), true) }
    }

    @Test
    fun coHostSeatMutesTheOtherHost() {
        val (_, _, seats) = linked()
        // The mic is taken as the first clickable `ImageView` that is not an avatar.
        val mic = allViews(seats).first { it is ImageView && it !is EmotionAvatarView && it.hasOnClickListeners() } as ImageView
        // Drawables loaded from the same resource share a `constantState`, so comparing it tells
        // whether the mic now shows the mute icon.
        val muted = AppCompatResources.getDrawable(app, R.drawable.icon_pod_host_in_mute)!!.constantState
        mic.performClick()
        waitFor { if (mic.drawable.constantState == muted) true else null }
    }

    @Test
    fun coHostSeatEndsTheLink() {
        val (_, peer, seats) = linked()
        findText(seats, app.getString(R.string.pod_host_in_close), true)!!.performClick()
        // The seats hide once the link ends.
        waitFor { if (seats.visibility == View.GONE) true else null }
        // The link must also be gone on the server, seen from the other host's side.
        assertNull(call("GET", "/v3/podcaster_hostin/${peer.get("room_id").asLong}" + auth(peer.getAsJsonObject("login"))).get("current_hostin"))
    }

    @Test
    fun coHostSeatInvitesTheOtherHostToAPk() {
        val (room, peer, seats) = linked()
        findText(seats, app.getString(R.string.room_pk_seat_invite), true)!!.performClick()
        // the other host takes the PK call: the board shows both hosts
        waitFor { runCatching { call("POST", "/v3/podcaster_pk/${peer.get("room_id").asLong}/accept/podcasters/${host.get("qingting_id").asString}" +
            auth(peer.getAsJsonObject("login"))) }.getOrNull() }
        // The other host's nick from its login's user_info must show on the PK board.
        waitFor { findText(binding<BaseListBinding>(room).podPkView, peer.getAsJsonObject("login").getAsJsonObject("user_info").get("nick_name").asString, true) }
    }

    /** Goes live; another live host, [nick], with [listeners] in its show, calls this host to co-host. Gives the room and that host. */
    private fun invitedBy(nick: String, listeners: Int = 0): Pair<ActivityController<StreamingActivity>, JsonObject> {
        val room = goLive()
        waitForChat()
        val peer = liveHost(nick)
        // Listeners enter the calling host's room, not this one.
        repeat(listeners) { enterRoom(listener(), peer.get("room_id").asLong) }
        // The request is only sent once the server counts exactly [listeners] online in that room,
        // so the popularity the invitation carries is settled.
        waitFor { if (call("GET", "/v1/chat/${peer.get("room_id").asLong}/online_users").get("num").asInt == listeners) true else null }
        call("POST", "/v3/podcaster_hostin/${peer.get("room_id").asLong}/request/podcasters/${host.get("qingting_id").asString}" + auth(peer.getAsJsonObject("login")))
        // The controller is returned, so callers can reach the activity through `get()`.
        return room to peer
    }

    /** Goes live and takes another live host's co-host call; gives the room, that host and the seats once they show it. */
    private fun linked(): Triple<StreamingActivity, JsonObject, GarbeNiaView> {
        val nick = "mate" + phoneTail().take(4)
        val (controller, peer) = invitedBy(nick)
        val room = controller.get()
        val dialog = waitFor { room.supportFragmentManager.fragments.filterIsInstance<PodHostInInvitationDialog>().firstOrNull()?.view }
        // Tapping accept answers the co-host call from this room's side.
        waitFor { findText(dialog, app.getString(R.string.pod_hostin_dialog_accept), true) }.performClick()
        val seats = binding<BaseListBinding>(room).podHostInView
        // The seats count as showing the link once the other host's nick appears in them.
        waitFor { findText(seats, nick, true) }
        return Triple(room, peer, seats)
    }


    @Test
    fun anotherHostsInvitationShowsAndIsAccepted() {
        val (room, peer) = invitedBy("caller")
        val dialog = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<PodHostInInvitationDialog>().firstOrNull()?.view }
        // A copy-on-write list lets the subscription add events while the wait below reads them.
        val relay = CopyOnWriteArrayList<Any>()
        // The subscription starts before the accept, so relay events the accept causes are caught.
        room.get().liveEngine.publishEventStream.subscribe { relay += it }
        waitFor { findText(dialog, app.getString(R.string.pod_hostin_dialog_accept), true) }.performClick()
        // The wait ends once the server reports a current_hostin for this room, which must name
        // the calling room.
        val link = waitFor { call("GET", "/v3/podcaster_hostin/${host.get("room_id").asLong}" + auth(host.getAsJsonObject("login"))).getAsJsonObject("current_hostin") }
        assertEquals(peer.get("room_id").asLong, link.getAsJsonObject("podcaster").get("room_id").asLong)
        // The engine relays the room's audio into the other host's channel.
        waitFor { relay.filterIsInstance<ChannelMediaReplayStateChanged>().firstOrNull { it.state == Constants.RELAY_STATE_RUNNING } }
    }
}
