package fm.qingting.live.page.guild

import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.headframe.LiveShowUrls
import fm.qingting.live.R
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import fm.qingting.live.page.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuildInvitationTest {
    /** A guild invites the host: the guild page lists it; "see the invitation" opens the server's page for that invitation. */
    @Test
    fun invitationShowsAndOpensItsPage() {
        val host = login("invited")
        val name = "guild-" + System.nanoTime() % 100000
        val invite = call("POST", "/_dev/guild_invitation?qingting_id=${host.userManager.getUserId()}&name=$name&duration=6")["data"].asJsonObject
        val guild: FragmentActivity = Robolectric.buildActivity(GuildActivity::class.java, intent(host) { openGuild() }).setup().get()
        waitFor { find(guild.window.decorView) { it is TextView && it.text == name } }
        val see = find(guild.window.decorView) { it is TextView && it.text == guild.getString(R.string.guild_btn_check_invite) }!!
        val next = waitFor { see.performClick(); shadowOf(host.app).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        val url = String.format(LiveShowUrls.guildProrationInviteUrl, invite["proration"].asJsonObject["id"].asString,
            invite["id"].asString, invite["guild"].asJsonObject["id"].asString)
        assertEquals(url, waitFor { shadowOf(page.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl })
    }
}
