package fm.qingting.live.page.streaming

import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.databinding.BaseListBinding
import charm.rank.ui.CharmRankDialog
import elvinor.ElviNorFragment
import fm.qingting.lib.zhibo.view.headline.HeadlineEntryView
import fm.qingting.live.R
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
        val rival = listener("rival" + phoneTail())
        call("POST", "/_dev/reward?from=${listener().get("id").asString}&to=${rival.get("id").asString}&amount=100000&name=rose")
        room.get().findViewById<View>(R.id.charm_rank_view)!!.performClick()
        val dialog = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<CharmRankDialog>().firstOrNull()?.view }
        waitFor { findText(dialog, rival.getAsJsonObject("user_info").get("nick_name").asString) }
        // the host, not ranked, is told how far it is from the rank
        waitFor { findText(dialog, app.getString(R.string.live_show_lib_meili, "").trim())?.takeUnless { it.text.startsWith("null") } }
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
