package fm.qingting.live.page.guild

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GuildBinding2
import app.databinding.GuildQuitBinding
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.binding
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.gallery
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.photo
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.pick
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.tapInDialog
import fm.qingting.live.page.messagecenter.TestUsers
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.texts
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import guild.quit.GuildQuitFragment
import guild.quit.GuildQuitHistoryFragment
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GuildTest {
    @After
    fun tearDown() = TestBackend.endAll()

    companion object {
        /** The guild card (the list's row bound to a GuildProrationItem) once it shows [text]. */
        fun card(guild: FragmentActivity, text: String): GuildBinding2 = waitFor {
            (find(guild.window.decorView) { it is TextView && it.text == text } as View?)
                ?.let { v -> generateSequence(v) { it.parent as? View }.firstNotNullOfOrNull { it.getTag(androidx.databinding.library.R.id.dataBinding) as? GuildBinding2 } }
        }
    }

    private fun card(guild: FragmentActivity, title: Int): GuildBinding2 = card(guild, guild.getString(title))

    private fun lastRequest(host: TestUsers.Host) = host.userManager.let {
        call("GET", "/v3/podcasters/${it.getUserId()}/guild?user_id=${it.getUserId()}&access_token=${it.getAccessToken().blockingGet()}")
    }["data"].asJsonObject["last_quit_request"]?.asJsonObject

    /** Sends a quit request from the quit page [card]'s action opens (the reason typed, or kept from the rejected one). */
    private fun askToQuit(guild: FragmentActivity, card: GuildBinding2, reason: String? = null) {
        // a throttled tap (the same action tapped a moment ago) is dropped: tap until the page opens
        val quit = binding<GuildQuitBinding>(waitFor { guild.supportFragmentManager.fragments.lastOrNull() as? GuildQuitFragment ?: run { card.titleText.performClick(); null } })
        reason?.let { quit.reasonInput.setText(it) }
        quit.confirmButton.performClick()
        tapInDialog(guild.getString(R.string.action_continue))
    }

    /** The guild's operator rejects a quit request with a reason, shown from the record's 查看原因; approved, the host leaves the guild. */
    @Test
    fun rejectedQuitShowsItsReasonAndApprovedOneLeavesTheGuild() {
        val host = login("guild-review")
        val id = host.userManager.getUserId()
        call("POST", "/_dev/guild?qingting_id=$id&name=reviewed")
        val page = Robolectric.buildActivity(GuildActivity::class.java, intent(host) { openGuild() }).setup()
        val guild: FragmentActivity = page.get()
        askToQuit(guild, card(guild, R.string.guild_drop_proration_title), "想专心做节目")
        card(guild, R.string.guild_drop_proration_title_processing)
        call("POST", "/_dev/guild_quit_review?qingting_id=$id&status=-1&reason=%E5%90%88%E7%BA%A6%E6%9C%AA%E6%BB%A1%E4%B8%80%E5%B9%B4") // 合约未满一年
        page.pause().resume() // the page reloads the guild when it comes back
        card(guild, R.string.guild_drop_proration_title_reject).removeText.performClick()
        val detail = guild.getString(R.string.acct_guild_history_detail)
        waitFor { find(guild.window.decorView) { it is TextView && it.text == detail && it.isShown } }.performClick()
        val reason = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(texts(reason.window!!.decorView).contains("合约未满一年"))
        reason.dismiss()

        guild.onBackPressedDispatcher.onBackPressed()
        askToQuit(guild, card(guild, R.string.guild_drop_proration_title_reject))
        card(guild, R.string.guild_drop_proration_title_processing)
        call("POST", "/_dev/guild_quit_review?qingting_id=$id&status=1")
        page.pause().resume()
        waitFor { guild.takeIf { find(it.window.decorView) { v -> v is TextView && v.text == "reviewed" } == null } }
        assertNull(lastRequest(host))
    }

    /** My guild shows; a quit request with a reason is sent, the history lists it, then it is withdrawn. */
    @Test
    fun quitRequestWithReasonIsWithdrawnAndListedInHistory() {
        val host = login("guild")
        val name = "guild-" + System.nanoTime() % 100000
        call("POST", "/_dev/guild?qingting_id=${host.userManager.getUserId()}&name=$name")
        val guild: FragmentActivity = Robolectric.buildActivity(GuildActivity::class.java, intent(host) { openGuild() }).setup().get()
        val card = card(guild, R.string.guild_drop_proration_title)
        assertEquals(name, card.guildNameText.text.toString())
        // the guild has a proration: its quit action shows, the quit record not before a request
        assertTrue(card.titleText.isShown)
        assertFalse(card.removeText.isShown)

        card.titleText.performClick()
        val quit = binding<GuildQuitBinding>(waitFor { guild.supportFragmentManager.fragments.lastOrNull() as? GuildQuitFragment })
        quit.reasonInput.setText("合约到期，另有安排")
        gallery(host.app)
        val proof = photo("proof")
        pick(guild, waitFor { find(quit.recyclerView) { it.hasOnClickListeners() } }, proof)
        waitFor { quit.recyclerView.adapter?.itemCount?.takeIf { it == 2 } }
        quit.confirmButton.performClick()
        tapInDialog(guild.getString(R.string.action_continue))
        val pending = card(guild, R.string.guild_drop_proration_title_processing)
        assertEquals("合约到期，另有安排", lastRequest(host)!!["request_reason"].asString)
        assertEquals(10, lastRequest(host)!!["status"].asInt)
        assertArrayEquals(proof.readBytes(), URL(lastRequest(host)!!["request_imgs"].asJsonArray[0].asString).readBytes())

        // while the request waits, the quit record lists it
        pending.removeText.also { assertTrue(it.isShown) }.performClick()
        val history = waitFor { guild.supportFragmentManager.fragments.lastOrNull() as? GuildQuitHistoryFragment }
        // The view model puts the table's head above the first page's requests: it and the one request.
        waitFor { (find(history.requireView()) { it is RecyclerView } as RecyclerView?)?.takeIf { it.childCount == 2 } }
        guild.onBackPressedDispatcher.onBackPressed()
        card(guild, R.string.guild_drop_proration_title_processing).titleText.performClick()
        tapInDialog(guild.getString(R.string.confirm_withdraw))
        waitFor { lastRequest(host)!!["status"].asInt.takeIf { it == 30 } }
    }
}
