/*
 * Tests the co-host/PK panel that the room's bottom bar opens. Each test first goes live through
 * LiveRoomTestBase and drives other hosts through the server's HTTP API. openPanel taps the PK bar
 * item and waits for PodHostInFragment. child and bound then reach into its nested fragments and
 * their view bindings, found by reflection on a field named binding or mBinding. Clicks go through
 * clickUntil because a throttled click can be dropped, and frame draws the window so a sliding
 * page moves on. Tests that set server-wide banners post an empty list in finally.
 */
package fm.qingting.live.page.streaming

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import app.databinding.PodHostInBinding
import app.databinding.NicknameBinding
import app.databinding.PodHostSearchBinding
import app.live.ChannelMediaReplayStateChanged
import bottombar.BottomBarItem
import fm.qingting.lib.ui.view.BannerRecyclerView
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import podhostin.PodHostInDialog
import podhostin.PodHostInFragment
import podhostin.PodHostInSearchFragment
import podhostin.PkListFragment
import podhostin.PodHostTabsFragment
import podhostin.PodHostTabsFragment.TabType
import podhostin.RandomCallDialog
import io.agora.rtc.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The co-host/PK panel's lists: random match, search, the invite switch, history, banners. */
@RunWith(RobolectricTestRunner::class)
class PkPanelTest : LiveRoomTestBase() {
    @Test
    fun randomMatchWaitsForTheNextHostAndCanBeCancelled() {
        val room = goLive()
        waitForChat()
        // The panel and its tabs are open before the rival goes live.
        val tabs = child<PodHostTabsFragment>(openPanel(room))
        val peer = liveHost("rnd")
        // Base path for the rival's random-match calls; apply and cancel are appended to it.
        val match = "/v3/podcaster_hostin/${peer.get("room_id").asLong}/random_match/"
        // Cancelled: the next host to match finds nobody.
        bound<NicknameBinding>(startMatch(tabs)).nameView.performClick()
        waitFor { if (tabs.childFragmentManager.fragments.none { it is RandomCallDialog }) true else null }
        // With this room no longer matching, the rival's apply must leave no co-host link on the
        // server.
        call("POST", match + "apply" + auth(peer.getAsJsonObject("login")))
        assertNull(link())
        // The rival cancels its own match so that its next apply starts afresh.
        call("POST", match + "cancel" + auth(peer.getAsJsonObject("login")))
        // Matching again: the next host to match is linked with this room.
        val dialog = startMatch(tabs)
        val relay = CopyOnWriteArrayList<Any>()
        // Subscribed before the rival applies, so the relay event is not missed.
        room.get().liveEngine.publishEventStream.subscribe { relay += it }
        call("POST", match + "apply" + auth(peer.getAsJsonObject("login")))
        // A running media relay shows the app itself acted on the match, not only the server.
        waitFor { relay.filterIsInstance<ChannelMediaReplayStateChanged>().firstOrNull { it.state == Constants.RELAY_STATE_RUNNING } }
        // The match dialog must close on its own once the hosts are linked.
        waitFor { if (dialog.isAdded) null else true }
        // The server's current link names the rival's room.
        assertEquals(peer.get("room_id").asLong, link()!!.getAsJsonObject("podcaster").get("room_id").asLong)
    }

    @Test
    fun searchFindsAHostByRoomIdToInvite() {
        val room = goLive()
        // A random suffix makes the nick unique, so the result row can be found by it.
        val nick = "srch" + phoneTail().take(4)
        val peer = liveHost(nick)
        val panel = openPanel(room)
        // Clicks the search tab until PodHostInSearchFragment is resumed inside the panel.
        clickUntil(waitFor { child<PodHostTabsFragment>(panel).view?.let { findText(it, app.getString(R.string.hostin_search)) } }) {
            panel.childFragmentManager.fragments.filterIsInstance<PodHostInSearchFragment>().firstOrNull()?.takeIf { it.isResumed }
        }
        val form = bound<PodHostSearchBinding>(child<PodHostInSearchFragment>(panel))
        // Sets the id and idles the main looper so the change is processed, then sends the search
        // editor action as the keyboard's search key would.
        fun search(id: String) = form.searchInput.run { setText(id); idle(); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // An unknown room id finds nobody, and the page says so.
        search("987654321")
        // The empty-result view must show the hint formatted with the id that was searched.
        waitFor { if (form.searchLayout.isShown && form.searchView.text.toString() == app.getString(R.string.garbenia_search_hint, "987654321")) true else null }
        // A host in a PK with another host reads PK中, its invite off.
        val (busy, other) = liveHost("busy") to liveHost("other")
        // other requests a PK from busy and busy accepts, so busy is in a PK when searched below.
        call("POST", "/v3/podcaster_pk/${other.get("room_id").asLong}/request/podcasters/${busy.get("qingting_id").asString}" + auth(other.getAsJsonObject("login")))
        call("POST", "/v3/podcaster_pk/${busy.get("room_id").asLong}/accept/podcasters/${other.get("qingting_id").asString}" + auth(busy.getAsJsonObject("login")))
        search(busy.get("room_id").asString)
        val busyRow = waitFor { findText(form.resultList, "busy")?.let(::row) }
        // The busy row carries the label pk_peldetra_state_busy, matched exactly.
        assertTrue(findText(busyRow, app.getString(R.string.pk_peldetra_state_busy), true) != null)
        // Its clickable invite view is disabled.
        assertFalse(clickable(busyRow)!!.isEnabled)
        search(peer.get("room_id").asString)
        val row = waitFor { findText(form.resultList, nick)?.let(::row) }
        // the search page slides in as the screen draws it: once its row is on the screen, its invite is tapped
        tap(waitFor { frame(row); clickable(row)!!.takeIf(::onScreen) })
        // Tapping the invite must open PodHostInDialog in the panel.
        waitFor { panel.childFragmentManager.fragments.filterIsInstance<PodHostInDialog>().firstOrNull() }
        // The peer then rejects this host's invite through the API.
        call("POST", "/v3/podcaster_pk/${peer.get("room_id").asLong}/reject/podcasters/${host.get("qingting_id").asString}" + auth(peer.getAsJsonObject("login")))
    }

    @Test
    fun inviteSwitchTurnsPkInvitationsOff() {
        // onAir returns only once the server has the show on, so the switch below is read from a
        // live room.
        val room = onAir()
        val box = bound<PodHostInBinding>(openPanel(room)).selectBox
        // The switch must show invitations on before it is clicked off.
        waitFor { if (box.isChecked) true else null }
        box.performClick()
        // The off_pk_settings toast shows the app completed the change.
        waitFor { if (ShadowToast.getTextOfLatestToast() == app.getString(R.string.off_pk_settings)) true else null }
        // The server must store the switch as off.
        assertFalse(call("GET", "/v3/podcaster_pk/${host.get("room_id").asLong}" + auth(host.getAsJsonObject("login"))).get("invite_enabled").asBoolean)
        // Another host's PK invitation is refused with the server's message.
        val peer = liveHost("sw")
        // A raw connection is used because call asserts success, and this request is expected to
        // be refused.
        val c = URL(TestBackend.server.baseUrl().removeSuffix("/") + "/v3/podcaster_pk/${peer.get("room_id").asLong}/request/podcasters/" +
            host.get("qingting_id").asString + auth(peer.getAsJsonObject("login"))).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        // A code below 400 sets refusal to "accepted". That text fails the check below and appears
        // in its message.
        val refusal = if (c.responseCode >= 400) c.errorStream.bufferedReader().readText() else "accepted"
        // The refused request's error body must contain the server's message.
        assertTrue(refusal, refusal.contains("对方未开启邀请"))
    }

    @Test
    fun historyTabListsAPastPk() {
        val room = onAir()
        val nick = "hist" + phoneTail().take(4)
        val peer = liveHost(nick)
        // The two hosts' qingting ids, used in the PK paths below.
        val (me, them) = host.get("qingting_id").asString to peer.get("qingting_id").asString
        // A PK the two hosts had: the other host invited, this one accepted, the other hung up.
        call("POST", "/v3/podcaster_pk/${peer.get("room_id").asLong}/request/podcasters/$me" + auth(peer.getAsJsonObject("login")))
        call("POST", "/v3/podcaster_pk/${host.get("room_id").asLong}/accept/podcasters/$them" + auth(host.getAsJsonObject("login")))
        call("POST", "/v3/podcaster_pk/${peer.get("room_id").asLong}/cancel/podcasters/$me" + auth(peer.getAsJsonObject("login")))
        // That host then turns its PK invitations off.
        call("POST", "/v3/podcaster_pk/${peer.get("room_id").asLong}/invite_status" + auth(peer.getAsJsonObject("login")), "{\"enabled\":false}")
        val tabs = child<PodHostTabsFragment>(openPanel(room))
        // PodHostInBinding4 is the tabs fragment's binding. Page 1 of its pager is the history
        // page.
        val pager = bound<app.databinding.PodHostInBinding4>(tabs).contentPager
        // Clicks the history tab until the pager has moved to page 1.
        clickUntil(waitFor { tabs.view?.let { findText(it, app.getString(R.string.pk_history), true) } }) { if (pager.currentItem == 1) true else null }
        // The history list is the PkListFragment whose type argument is PK_HISTORY.
        val history = waitFor { tabs.childFragmentManager.fragments.firstOrNull { it is PkListFragment && it.arguments?.get("type") == TabType.PK_HISTORY }?.view }
        // its row's invite button is off
        assertFalse(clickable(waitFor { findText(history, nick)?.let(::row) })!!.isEnabled)
    }

    @Test
    fun operatorsBannerShowsOnTheRecommendTabAndOpensItsPage() {
        val url = "https://example.com/pk-week"
        // Posts one banner whose cover is served by the test server and whose redirect_url is the
        // URL above.
        call("POST", "/_dev/pk_banners", "{\"items\":[{\"id\":7,\"title\":\"PK week\",\"cover\":\"${TestBackend.server.baseUrl().removeSuffix("/")}/files/cover.png\",\"redirect_url\":\"$url\"}]}")
        try {
            val tabs = child<PodHostTabsFragment>(openPanel(goLive()))
            val list = waitFor { tabs.childFragmentManager.fragments.firstOrNull { it is PkListFragment && it.arguments?.get("type") == TabType.PK_RECOMMEND }?.view }
            // The first clickable view inside the banner list under the recommend tab.
            val banner = waitFor { find(list, BannerRecyclerView::class.java)?.let { clickable(it) } }
            // Clicks until some activity is started and returns its intent.
            val page = clickUntil(banner) { shadowOf(app).nextStartedActivity }
            // Some extra of the started page must hold the banner's URL; the key name is not
            // assumed.
            assertTrue(page.extras!!.keySet().any { page.extras!!.get(it) == url })
        } finally {
            // Always posts an empty list, even after a failure.
            call("POST", "/_dev/pk_banners", "{\"items\":[]}")
        }
    }

    // ---- the panel, as the room's bottom bar opens it

    private fun openPanel(room: ActivityController<StreamingActivity>): PodHostInFragment {
        // barItem waits until the show has started and the PK item takes clicks.
        barItem(room.get(), BottomBarItem.PK)
        // The panel counts only once it is added and has a view.
        return waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<PodHostInFragment>().firstOrNull()?.takeIf { it.view != null } }
    }

    /** The room, once the server has its show on. */
    private fun onAir() = goLive().also { waitOnAir() }

    /**
     * The first child fragment of type F that has a view, waited for. reified lets
     * filterIsInstance use F at run time.
     */
    private inline fun <reified F : Fragment> child(parent: Fragment): F =
        waitFor { parent.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.takeIf { it.view != null } }

    /**
     * current_hostin may be absent or JSON null; both give null here, otherwise its object is
     * returned.
     */
    private fun link() = call("GET", "/v3/podcaster_hostin/${host.get("room_id").asLong}" + auth(host.getAsJsonObject("login"))).get("current_hostin")
        ?.takeIf { it.isJsonObject }?.asJsonObject

    /**
     * Clicks the random-match label until a RandomCallDialog with a view is in the tabs, and
     * returns that dialog.
     */
    private fun startMatch(tabs: PodHostTabsFragment): RandomCallDialog =
        clickUntil(waitFor { tabs.view?.let { findText(it, app.getString(R.string.hostin_random_match)) } }) {
            tabs.childFragmentManager.fragments.filterIsInstance<RandomCallDialog>().firstOrNull()?.takeIf { it.view != null }
        }

    /** Clicks (a throttled click may be dropped) until [done] gives a value. */
    private fun <T> clickUntil(view: View, done: () -> T?): T {
        // Up to 8 clicks, each followed by up to 15 polls about 100 ms apart with the main looper
        // idled. That is roughly 8 × 15 × 0.1 = 12 seconds before falling back to waitFor with no
        // more clicks.
        repeat(8) {
            view.performClick()
            // The return leaves clickUntil from inside both repeat lambdas, which Kotlin allows
            // because repeat is inline.
            repeat(15) { idle(); done()?.let { return it }; Thread.sleep(100) }
        }
        // After the last click, waits for the result without clicking again.
        return waitFor(done)
    }

    /** The screen draws a frame of [v]'s window a tenth of a second on (a pager's page slides only as frames are drawn). */
    private fun frame(v: View) {
        // Moves the main looper's clock forward 100 ms, running the tasks that come due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Draws the whole window into a throwaway bitmap of its size. The drawing pass is what
        // lets the pager's page move.
        v.rootView.draw(Canvas(Bitmap.createBitmap(v.rootView.width, v.rootView.height, Bitmap.Config.ARGB_8888)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <B> bound(f: Fragment): B {
        // Walks up the class chain, since the binding field may be declared in a base fragment
        // class.
        var c: Class<*>? = f.javaClass
        while (c != null) {
            // The nearest class declaring binding or mBinding wins, and its value is read by
            // reflection. The cast to B is unchecked, so a wrong B only fails where the value is
            // used.
            c.declaredFields.firstOrNull { it.name == "binding" || it.name == "mBinding" }?.let { it.isAccessible = true; return it.get(f) as B }
            c = c.superclass
        }
        // No class in the chain declares either field.
        throw AssertionError("no binding in $f")
    }

    /**
     * Depth-first search that returns the first view at or under v that is an instance of type.
     */
    private fun find(v: View, type: Class<*>): View? = if (type.isInstance(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }
}
