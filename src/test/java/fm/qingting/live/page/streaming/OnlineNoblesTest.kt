package fm.qingting.live.page.streaming

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.databinding.BaseListBinding
import app.onlineuser.OnlineUserListFragment
import app.profile.SwipeTabFragment
import fm.qingting.live.R
import fm.qingting.live.page.streaming.nobility.OnlineNobilityViewModel
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The room's nobles: their count, and the online list's nobles tab (opened from the room's online count). */
@RunWith(RobolectricTestRunner::class)
class OnlineNoblesTest : LiveRoomTestBase() {
    @Test
    fun noblesTabListsTheNobleListenersInTheRoom() {
        val room = goLive()
        val noble = listener("noble7")
        val plain = listener("plain7")
        call("POST", "/_dev/noble?user=${noble.get("id").asString}&level=3")
        waitForChat()
        // the listeners' apps open the room's chat
        listOf(noble, plain).forEach(::enterRoom)
        waitFor { if (call("GET", "/v1/chat/${host.get("room_id").asLong}/online_users").get("num").asInt == 3) true else null }
        // the room counts its nobles as the chat tells it
        val nobility = ViewModelProvider(room.get())[OnlineNobilityViewModel::class.java]
        waitFor { if (nobility.getTotalCount().value == 1) true else null }
        // the room's online count opens the list
        binding<BaseListBinding>(room.get()).includedRight.titleText.performClick()
        val list = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<OnlineUserListFragment>().firstOrNull()?.takeIf { it.isResumed } }
        waitFor { findText(list.requireView(), app.getString(R.string.online_user_title2, "3")) }!!.performClick()
        // the swipe tabs open on the nobles page
        val nobles = ticking { list.childFragmentManager.fragments.filterIsInstance<SwipeTabFragment>().firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<app.profile.OnlineUserListFragment>()?.firstOrNull { it.arguments?.getBoolean("is_noble") == true }?.view }
        ticking { findText(nobles, "noble7", exact = true) }
        assertNull(findText(nobles, "plain7"))
    }

    private fun <T> ticking(block: () -> T?): T = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); block() }
}
