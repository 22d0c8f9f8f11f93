package fm.qingting.live.page.guild

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util5.JsBridge
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.home.HomeActivity
import fm.qingting.live.page.home.Host
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import fm.qingting.live.page.webview.WebViewActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class GuildInvitationTest {
    @After
    fun tearDown() = TestBackend.endAll()

    private fun shown(guild: FragmentActivity, text: String) = find(guild.window.decorView) { it is TextView && it.text == text }

    /**
     * Opens the invitation of guild [name] from its row, and does what the page's [button] does: its script asks the
     * bridge for the user, posts the button's action with the user's token and, once answered, goes back.
     */
    private fun answer(guild: FragmentActivity, name: String, button: String) {
        val row = generateSequence(waitFor { shown(guild, name) }) { it.parent as? View }.first { it.parent is RecyclerView }
        val see = find(row) { it is TextView && it.text == guild.getString(R.string.guild_btn_check_invite) }!!
        val page = Robolectric.buildActivity(WebViewActivity::class.java, waitFor { see.performClick(); shadowOf(Host.app).nextStartedActivity }).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view)!!)
        val html = URL(Host.pageUrl(page)).readText()
        val action = Regex("data-action=\"([^\"]+)\">$button<").find(html)!!.groupValues[1]
        val bridge = web.getJavascriptInterface("QtJsBridge") as JsBridge
        bridge.getUserInfo(null, "onUser")
        val user = JSONObject(waitFor { web.lastLoadedUrl.substringAfter("onUser(\"", "").substringBefore("\")}").takeIf { it.isNotEmpty() } }.replace("\\\"", "\""))
        assertEquals(0, call("POST", "$action?user_id=${user.getString("user_id")}&access_token=${user.getString("access_token")}")["code"].asInt)
        bridge.navigateBack()
        waitFor { page.isFinishing.takeIf { it } }
    }

    /** A host with two invitations accepts one from its page, and the guild page shows that guild; the other, refused, leaves the list. */
    @Test
    fun invitationAcceptedFromItsPageJoinsTheGuildAndARefusedOneLeaves() {
        val home = Host.start<HomeActivity>(Host.login())
        val (joined, refused) = listOf("join", "refuse").map { "guild-$it-" + System.nanoTime() % 100000 }
        listOf(joined, refused).forEach { call("POST", "/_dev/guild_invitation?qingting_id=${home.mUserManager.getUserId()}&name=$it&duration=6&type=2") }
        home.mActivityNavigator.openGuild()
        val screen = Robolectric.buildActivity(GuildActivity::class.java, shadowOf(Host.app).nextStartedActivity).setup()
        val guild = screen.get()

        answer(guild, joined, "接受邀请")
        screen.pause().resume() // back on the guild page, which reloads
        GuildTest.card(guild, joined)

        answer(guild, refused, "拒绝")
        screen.pause().resume()
        waitFor { (shown(guild, refused) == null).takeIf { it } }
    }
}
