/*
 * Drives a live room against the test backend and checks its extras: gift text, the fan club list
 * and its bar buttons, the gift brief on the host card, and an operator's activity entry with its
 * dot. Most tests use `goLive`, then act as listeners through `reward` and wait on the UI. The
 * last test instead goes live the way a host does. `goLiveFromTheLiveShowPage` sets the room's
 * cover, runs the caller's setup, logs in through `userManager`, then goes from the forecast
 * page's form to a built `StreamingActivity`.
 */
package fm.qingting.live.page.streaming

import android.view.View
import app.base.BaseDataBindingFragment
import app.binding.IconTextBindingBase
import app.databinding.BaseListBinding
import app.databinding.FanClubFragmentBinding
import app.databinding.ForecastBinding
import app.databinding.StreamingRoomBinding2
import app.json.GsonBuilderProvider
import app.message2.LoginResponse
import app.rank.model.BaseBindingFragment
import app.rank.model.FanClubFragment
import app.streaming.dialog.StreamingCardDialog
import charm.rank.ui.CharmRankDialog
import fm.qingting.lib.zhibo.view.card.GiftBriefView
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.forecast.ForecastActivity
import fm.qingting.live.page.forecast.ForecastFragment
import fm.qingting.live.page.login.LoginActivity
import fm.qingting.live.page.webview.WebViewActivity
import fm.qingting.live.view.CircleEqualizerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** The room's extras: gifts, charm rank, fan club, the host card's gift collection, an operator's activity entry. */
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
        // Amounts 10, 4, 3, 2 and 1 rank fan77 first and fan72 fourth, the row whose level is
        // checked below.
        reward(listener("fan77"), 10, "badge", club = true)
        for (i in 1..4) reward(listener("fan7$i"), i, "badge", club = true)
        room.get().findViewById<View>(R.id.txt_fan_club)!!.performClick()
        // The fragment's view is null until it is created, so the wait also covers its layout.
        val club = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<FanClubFragment>().firstOrNull()?.view }
        waitFor { findText(club, "fan77") }
        // The fourth member is a row below the three on top, with its name and level.
        assertEquals("Lv.1", findText(row(waitFor { findText(club, "fan72") })!!, "Lv.")!!.text.toString())
        // ? opens the server's rules page; ‹ closes the fan club and leaves the host live in the room, with no quit question.
        val bar = BaseBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }
            .get(room.get().supportFragmentManager.fragments.first { it is FanClubFragment }) as FanClubFragmentBinding
        // Earlier started intents are dropped, so the next one read is the one the invite button
        // starts.
        shadowOf(app).clearNextStartedActivities()
        tap(bar.inviteButton)
        val web = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        val rules = web.getStringExtra("INTENT_KEY_URL")!!
        assertEquals("粉丝团规则", TestBackend.pageTitle(rules))
        // `readText` fetches the rules page body from the backend.
        assertTrue(URL(rules).readText().contains("粉丝团礼物"))
        tap(bar.backButton)
        // `takeIf { it }` turns false into null, so the wait lasts until the fan club fragment is
        // gone.
        waitFor { room.get().supportFragmentManager.fragments.none { it is FanClubFragment }.takeIf { it } }
        assertFalse(room.get().isFinishing)
        // No showing dialog may hold the quit title; this proves the back button did not ask to
        // end the show.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && findText(it.window!!.decorView, app.getString(R.string.dialog_quit_streaming_title)) != null })
        waitOnAir()
    }

    @Test
    fun hostCardListsTheGiftsReceived() {
        val room = goLive()
        val fan = listener()
        // Three rewards of two kinds, lily twice and comet once, are sent. The brief waits for a
        // count of 2, not the 8 gifts in all.
        reward(fan, 5, "lily")
        reward(fan, 1, "comet")
        reward(fan, 2, "lily")
        (allViews(room.get().window.decorView).first { it is CircleEqualizerView }.parent as View).performClick()
        // The card is a dialog fragment; its view is null until it is laid out.
        val card = waitFor { room.get().supportFragmentManager.fragments.firstOrNull { it is StreamingCardDialog }?.view }
        val brief = GiftBriefView::class.java.getDeclaredField("binding").apply { isAccessible = true }
            .get(allViews(card).first { it is GiftBriefView }) as IconTextBindingBase
        waitFor { brief.countText.text.toString().takeIf { it == "2" } }
        // The brief shows the gift's icon and badge, while the avatar slot stays gone.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(brief.icon, brief.badge, brief.avatar).map { it.visibility })
    }

    @Test
    fun operatorsActivityEntryAndQuestShowInTheRoom() {
        val room = goLiveFromTheLiveShowPage {
            call("POST", "/_dev/activity?qingting_id=${host.get("qingting_id").asString}",
                "{\"flow_entries\":[{\"id\":1,\"title\":\"春日活动\"}],\"has_claimable_quests\":true}")
        }
        val b = binding<StreamingRoomBinding2>(room)
        val entry = StreamingRoomBinding2::class.java.getDeclaredField("clActionBar").apply { isAccessible = true }.get(b) as View
        val dot = StreamingRoomBinding2::class.java.getDeclaredField("viewIndicator").apply { isAccessible = true }.get(b) as View
        // `idle()` runs pending main-looper work on each poll, so the entry bar and its indicator
        // can both become shown.
        waitFor { idle(); if (entry.isShown && dot.isShown) true else null }
    }

    /** The host goes live from the live-show page (Navigator.navigateToForecast(LIVE_SHOW)) on the room's cover, after [before]. */
    private fun goLiveFromTheLiveShowPage(before: () -> Unit): StreamingActivity {
        // `host` is reassigned here, so `auth` and later calls use this newly made host.
        host = call("POST", "/_dev/host?phone=138${phoneTail()}&password=secret1&title=x&nick=host")
        val login = host.getAsJsonObject("login")
        // the cover the host gave the room earlier
        call("PUT", "/v1/rooms/${host.get("room_id").asLong}" + auth(login), "{\"cover\":\"${TestBackend.server.baseUrl().removeSuffix("/")}/files/cover.png\"}")
        before()
        val start = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The server's login JSON is parsed into a `LoginResponse` and handed to `userManager`, so
        // the login form is skipped.
        start.userManager.onLogin(GsonBuilderProvider.fromJson(login.toString(), LoginResponse::class.java)!!)
        start.mActivityNavigator.navigateToForecast(ForecastActivity.PageType.LIVE_SHOW)
        // Robolectric only records the intent the navigator started; the `ForecastActivity` is
        // built from that intent here.
        val page = Robolectric.buildActivity(ForecastActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        val fragment = waitFor { page.supportFragmentManager.fragments.firstOrNull { it is ForecastFragment } }
        // As with the fan club, `binding` is read from the class that declares it.
        val form = BaseDataBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as ForecastBinding
        form.inputField.setText("晚间")
        form.actionButton.performClick()
        // Intents for other activities are skipped; only one aimed at `StreamingActivity` ends the
        // wait.
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == StreamingActivity::class.java.name } }
        // The created activity itself is returned, not its controller as `goLive` gives.
        return Robolectric.buildActivity(StreamingActivity::class.java, intent).setup().get()
    }
}
