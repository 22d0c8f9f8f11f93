package fm.qingting.live.page.streaming

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.databinding.BaseListBinding
import charm.rank.ui.CharmRankDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import roomfansrank.RoomFansRankFragment
import fm.qingting.lib.zhibo.view.headline.HeadlineEntryView
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.time.Duration
import javax.imageio.ImageIO

/** The room's charm and fans ranks and the headline, opened from the live room. */
@RunWith(RobolectricTestRunner::class)
class RoomRanksTest : LiveRoomTestBase() {
    @Test
    fun charmRankShowsTheHostsRankedByGifts() {
        val room = goLive()
        waitForChat()
        // more than any host got this hour (the tests share the server)
        val top = hourly().getAsJsonArray("ranks").firstOrNull()?.asJsonObject?.get("reward_amount")?.asInt ?: 0
        val nick = "rival" + phoneTail()
        val rival = liveHost(nick)
        val heard = enterRoom(listener(), rival.get("room_id").asLong)
        waitFor { if (call("GET", "/v1/chat/${rival.get("room_id").asLong}/online_users").get("num").asInt > 0) true else null }
        fun give(to: JsonObject, amount: Int) = call("POST", "/_dev/reward?from=${listener().get("id").asString}&to=${to.get("qingting_id").asString}&amount=$amount&name=rose")
        give(rival, top + 10)
        tap(room.get().findViewById<View>(R.id.charm_rank_view)!!)
        val dialog = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<CharmRankDialog>().firstOrNull()?.view }
        waitFor { findText(dialog, nick) }
        // the host, not ranked, is told how far it is from the rank
        waitFor { findText(dialog, app.getString(R.string.live_show_lib_meili, "").trim())?.takeUnless { it.text.startsWith("null") } }
        // the rank's title, the text of the rules 规则说明 slides in: how the server counts the hour rank
        rules(dialog, hourly().getAsJsonObject("rank_list").get("description").asString)
        // the week tab's pill reads 月榜 and opens the monthly ranks page
        tap(onScreen(dialog, app.getString(R.string.room_pk_rank_week)))
        tap(waitFor { step(); allViews(dialog).firstOrNull { it is TextView && it.text == app.getString(R.string.room_pk_rank_month) && onScreen(it) } })
        assertEquals("魅力月榜", TestBackend.pageTitle(waitFor { shadowOf(app).nextStartedActivity }.getStringExtra("INTENT_KEY_URL")!!))

        // The host goes above the rival, then the rival above the host: each live room gets its new hourly rank.
        val chip = (room.get().findViewById<ViewGroup>(R.id.charm_rank_view)!!.getChildAt(0) as TextView)
        give(host, top + 20)
        waitFor { chip.text.takeIf { it == "1" } }
        give(rival, 20)
        waitFor { chip.text.takeIf { it == "2" } }
        val ranks = { heard.map { JsonParser.parseString(it).asJsonObject.getAsJsonObject("body") }.filter { it.get("type").asString == "pod_hourly_rank" }
            .map { it.getAsJsonObject("data").get("r").asInt } }
        TestBackend.waitFor({ ranks() }) { if (ranks() == listOf(1, 2, 1)) true else null }
    }

    @Test
    fun fansRankListsTheListenersByGifts() {
        val room = goLive()
        val fan = "fan" + phoneTail()
        reward(listener(fan), 7, "rose")
        tap(room.get().findViewById<View>(R.id.fans_rank_view)!!)
        val ranks = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<RoomFansRankFragment>().firstOrNull()?.view }
        waitFor { findText(ranks, fan) }
        // 规则说明 slides in how the server counts the day rank, the week rank (its tab), the total rank (the total page)
        val id = host.get("qingting_id").asString
        val both = call("GET", "/v3/pay/$id/top_ranks")
        rules(ranks, both.get("daily_rank_description").asString)
        tap(onScreen(ranks, app.getString(R.string.room_pk_rank_week)))
        rules(ranks, both.get("weekly_rank_description").asString)
        // the total page is reached from the day tab
        tap(onScreen(ranks, app.getString(R.string.room_pk_rank_day)))
        tap(onScreen(ranks, app.getString(R.string.room_pk_rank_total)))
        // the page slides over as the pager is drawn, frame by frame (computeScroll), which nothing draws here
        val pager = allViews(ranks).filterIsInstance<ViewPager>().single()
        waitFor { step(); pager.computeScroll(); pager.takeIf { it.currentItem == 1 && it.scrollX == it.width } }
        rules(ranks, call("GET", "/v3/pay/$id/total_ranks").getAsJsonObject("rank_list").get("description").asString)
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
        val entry = allViews(room.get().window.decorView).filterIsInstance<HeadlineEntryView>().single()
        val bar = entry.getChildAt(0) as ImageView
        val empty = waitFor { bar.drawable }
        call("POST", "/_dev/catalog?kind=rewards&name=crown&img_url=" + URLEncoder.encode(picture("crown.png"), "UTF-8"))
        // The held bar's animations loop until its countdown ends, and unpaused frames would run the clock on to that end
        // (the bar empty again) within one idle: the clock goes on in steps instead.
        ShadowChoreographer.setPaused(true)
        call("POST", "/_dev/headline?from=${listener("ann").get("id").asString}&to=${host.get("qingting_id").asString}&amount=9&name=crown")
        waitFor { step(); findText(room.get().window.decorView, "恭喜「ann」帮「host」") }
        // the held bar's picture, and the gift's
        waitFor { step(); bar.drawable?.takeIf { it !== empty } }
        waitFor { step(); (entry.getChildAt(3) as ImageView).drawable }
    }

    /** The server's charm rank of this hour. */
    private fun hourly() = call("GET", "/v3/podcasters/hourly_ranks?podcaster_id=${host.get("qingting_id").asString}")

    /** The text [text] on screen in [v]. */
    private fun onScreen(v: View, text: String) = allViews(v).filterIsInstance<TextView>().first { it.text == text && onScreen(it) }

    /** Taps the 规则说明 on screen in [v]; waits until the rules panel it slides in shows [text]; closes the panel (×). */
    private fun rules(v: View, text: String) {
        val label = app.getString(R.string.room_pk_rules_title)
        tap(allViews(v).filterIsInstance<TextView>().first { it.text == label && it.hasOnClickListeners() && onScreen(it) })
        val shown = { allViews(v).filterIsInstance<TextView>().filter { onScreen(it) }.map { it.text } }
        val rules = TestBackend.waitFor(shown) { step(); allViews(v).filterIsInstance<TextView>().firstOrNull { it.text == text && onScreen(it) } }
        tap(onScreen(v, app.getString(R.string.room_pk_close_mark)))
        waitFor { step(); if (onScreen(rules)) null else true }
    }

    /** Runs the main looper 20 ms on. */
    private fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** A picture an operator uploads to the storage host, as the app uploads one; its URL. */
    private fun picture(name: String): String {
        val token = call("GET", "/api/v1/token?deviceId=operator&fileName=$name")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", name, png.toRequestBody("image/png".toMediaType())).build()
        OkHttpClient().newCall(Request.Builder().url(token.get("signUrl").asString).post(form).build()).execute().use { assertEquals(200, it.code) }
        return token.get("fileUrl").asString
    }
}
