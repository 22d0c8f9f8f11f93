/*
 * Tests the PK board in the host's live room, built on LiveRoomTestBase. The pk helper takes the
 * host live and creates a second live host through the dev API. That host sends a PK request, the
 * room accepts it in the invitation dialog, and pk waits until the board shows the rival's nick.
 * Every test starts from that state. Tests that change the server's PK timing with /_dev/pk_ttl
 * call it again without parameters in finally, so that call runs even when an assertion fails.
 */
package fm.qingting.live.page.streaming

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.PodPkBinding
import app.databinding.BaseListBinding
import app.room.useractions.AudienceUserDialog
import com.google.gson.JsonObject
import fm.qingting.lib.zhibo.view.avatar.EmotionAvatarView
import fm.qingting.lib.zhibo.view.pk.PkScoreView
import fm.qingting.lib.zhibo.view.pk.PodPkView
import fm.qingting.live.R
import podhostin.PodHostInInvitationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pk.PkWinDialogFragment
import java.util.concurrent.CopyOnWriteArrayList

/** The PK board in the room, once another host's PK call is accepted. */
@RunWith(RobolectricTestRunner::class)
class PkBoardTest : LiveRoomTestBase() {
    /**
     * Set by pk. Tests use it afterwards to act as the rival or to query the rival's room.
     */
    private lateinit var peer: JsonObject
    /**
     * A random four-digit suffix keeps the rival's nick distinct, so exact text matches on the
     * board find this rival and no other.
     */
    private val nick = "rival" + phoneTail().take(4)

    /** Goes live, lets another live host call a PK, accepts it in the room and waits until the board names the rival. */
    private fun pk(): Pair<StreamingActivity, PodPkView> {
        val room = goLive().get()
        waitForChat()
        peer = liveHost(nick)
        // The rival asks this host for a PK through the API. The room must react by adding
        // PodHostInInvitationDialog, which the next line waits for.
        call("POST", "/v3/podcaster_pk/${peer.get("room_id").asLong}/request/podcasters/${host.get("qingting_id").asString}" + auth(peer.getAsJsonObject("login")))
        val dialog = waitFor { room.supportFragmentManager.fragments.filterIsInstance<PodHostInInvitationDialog>().firstOrNull()?.view }
        // Matches the accept label exactly, so a longer text containing it is not clicked.
        waitFor { findText(dialog, app.getString(R.string.pk_peldetra_accept), true) }.performClick()
        val board = binding<BaseListBinding>(room).podPkView
        // Waiting for the rival's nick proves the board has loaded the PK's data, not merely that
        // it became visible.
        waitFor { findText(board, nick, true) }
        assertEquals(View.VISIBLE, board.visibility)
        return room to board
    }

    @Test
    fun acceptedPkShowsTheBoardWithBothHosts() {
        val (_, board) = pk()
        // goLive registers the host with the nick host, so both hosts are named on the board.
        assertNotNull(findText(board, "host", true))
        // a PK without a title shows none
        assertEquals(View.GONE, findText(board, app.getString(R.string.pod_pk_title_type, "null"))!!.visibility)
    }

    @Test
    fun thePkShowsItsTitleAndClock() {
        // Sets the server's PK length to 300 seconds, together with close and title, before pk
        // starts the PK, so the PK runs under these settings.
        call("POST", "/_dev/pk_ttl?pk=300&close=10&title=summer")
        try {
            val (_, board) = pk()
            // The title label is pod_pk_title_type formatted with summer. The no-title test looks
            // for the same format with null and expects it hidden.
            waitFor { findText(board, app.getString(R.string.pod_pk_title_type, "summer"), true) }
            // the clock counts the 300 seconds down
            waitFor { findText(board, "04:5") }
        } finally {
            // Always runs, even after a failed wait.
            call("POST", "/_dev/pk_ttl")
        }
    }

    @Test
    fun theHostEndsThePkFromTheBoard() {
        val (_, board) = pk()
        // The end button is found by its content description, since no text identifies it.
        allViews(board).first { it.contentDescription == app.getString(R.string.room_pk_end_pk) }.performClick()
        // The board hides itself once the app has ended the PK.
        waitFor { if (board.visibility == View.GONE) true else null }
        // both rooms are free again
        assertNull(call("GET", "/v3/podcaster_pk/${peer.get("room_id").asLong}" + auth(peer.getAsJsonObject("login"))).get("current_pk"))
    }

    @Test
    fun theRivalsAvatarOpensItsCard() {
        val (room, board) = pk()
        // Takes the last EmotionAvatarView under the board. The nick check below confirms the card
        // that opens is the rival's.
        allViews(board).filterIsInstance<EmotionAvatarView>().last().performClick()
        // isResumed skips a card dialog that is still being added.
        val card = waitFor { room.supportFragmentManager.fragments.filterIsInstance<AudienceUserDialog>().firstOrNull { it.isResumed }?.view }
        waitFor { findText(card, nick, true) }
    }

    @Test
    fun giftsDuringThePkMoveTheScore() {
        val (_, board) = pk()
        val fan = listener()
        reward(fan, 30, "rose")
        // The same fan gives the rival 10 directly, making 40 in all.
        call("POST", "/_dev/reward?from=${fan.get("id").asString}&to=${peer.get("qingting_id").asString}&amount=10&name=rose")
        // The host's bar takes 30 of the 40 given.
        val bar = (scoreView(board)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        // The host's share is 30 / (30 + 10) = 0.75. The exact float comparison works because 0.75
        // is exact in binary.
        waitFor { if ((bar.layoutParams as ConstraintLayout.LayoutParams).horizontalWeight == 0.75f) true else null }
    }

    @Test
    fun theWonPkShowsTheWinAndThenTheBoardCloses() {
        // An 8-second PK ends on its own while the test waits.
        call("POST", "/_dev/pk_ttl?pk=8&close=1")
        try {
            val fan = listener()
            val (room, board) = pk()
            // The win dialog closes itself after a while: note it when it shows.
            val shown = CopyOnWriteArrayList<Fragment>()
            // Registered before the gift, because the win dialog may already be gone when a later
            // check looks. Every fragment whose view is created is recorded. Passing false limits
            // this to this manager's own fragments.
            room.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) { shown += f }
            }, false)
            // The only gift goes to this host, so this host wins the PK.
            reward(fan, 20, "rose")
            waitFor { shown.filterIsInstance<PkWinDialogFragment>().firstOrNull() }
            // the win badge is the winner's alone
            val bound = board.getChildAt(0).getTag(androidx.databinding.library.R.id.dataBinding)
            fun badge(name: String) = (PodPkBinding::class.java.getDeclaredField(name).apply { isAccessible = true }.get(bound) as View).visibility
            // The left badge shows and the right stays hidden: the winning host, this room's host,
            // is on the left.
            assertEquals(View.VISIBLE, badge("leftWinBadge"))
            assertEquals(View.GONE, badge("rightWinBadge"))
            waitFor { if (board.visibility == View.GONE) true else null }
        } finally {
            call("POST", "/_dev/pk_ttl")
        }
    }


    /**
     * Depth-first search that returns the first PkScoreView at or under v, or null.
     */
    private fun scoreView(v: View): PkScoreView? = v as? PkScoreView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { scoreView(g.getChildAt(it)) } }
}
