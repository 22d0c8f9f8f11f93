package fm.qingting.live.page.messagecenter

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.register
import fm.qingting.live.page.messagecenter.TestUsers.texts
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The message center's comment rows are as tall as what they show (a 1080x1920 phone, with real text metrics). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommentRowsTest {
    @get:Rule
    val ownServer = TestBackend.OwnSandboxServer()

    @After
    fun tearDown() = TestBackend.endAll()

    /** The host's own app calling the server with the host's token. */
    private fun send(method: String, path: String, body: String): String {
        val c = URL(TestBackend.server.baseUrl().removeSuffix("/") + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    private fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView && v.isShown) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** The rows of the page's list that shows [text]. */
    private fun rows(page: Activity, text: String): List<ViewGroup> = lists(page.window.decorView)
        .map { l -> (0 until l.childCount).map { l.getChildAt(it) as ViewGroup } }.firstOrNull { r -> r.any { texts(it).any { t -> t.contains(text) } } }.orEmpty()

    /** Where the lowest view of [row] that shows something ends, in the row. */
    private fun contentBottom(row: ViewGroup): Int = allViews(row).filter { v ->
        v !== row && v.isShown && (if (v is TextView) v.text.isNotEmpty() else v !is ViewGroup && (v !is ImageView || v.drawable != null))
    }.maxOf { v -> Rect(0, 0, v.width, v.height).also { row.offsetDescendantRectToMyCoords(v, it) }.bottom }

    private fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun fourKindsOfCommentsShowInRowsAsTallAsTheirContent() {
        val account = register("夜话主播")
        val host = login(account)
        val token = "?user_id=${account.id}&access_token=${account.accessToken}"
        val (ann, bob) = listOf("爱听夜话的听众安", "听众波").map { register(it).id }
        val comment = { from: String?, text: String ->
            call("POST", "/_dev/comment?qingting_id=${host.userManager.getUserId()}&from=$from&content=" + URLEncoder.encode(text, "UTF-8"))["data"].asJsonObject["id"].asString
        }
        val reply = { to: String, text: String -> JsonParser.parseString(send("POST", "/papi/comments$token", """{"content":"$text","reply_id":"$to"}""")).asJsonObject["data"].asJsonObject }
        // a listener's short comment and the host's reply to it (with its quote), a long comment and the host's reply to it, pinned
        reply(comment(ann, "节目很好听"), "谢谢收听")
        val pinned = reply(comment(bob, "这一期讲到的那首老歌是哪一年的？主持人能不能在下一期里再放一次，我想录下来慢慢听，谢谢"), "下期再放")
        send("PUT", "/papi/comments/set_top$token", """{"reply_id":"${pinned["id"].asString}","topic_id":"${pinned["topic_id"].asString}","top":true}""")
        call("POST", "/_dev/praise?comment_id=${pinned["id"].asString}&from=$ann")
        val page = Robolectric.buildActivity(MessageCenterActivity::class.java, intent(host) { openMessageCenter("qingting://live/notifyCenter/comment/myComment") }).setup()
        val screen = page.get()
        val shown = waitFor({ lists(screen.window.decorView).map { texts(it) } }) { rows(screen, "节目很好听").takeIf { it.size == 4 } }
        Screens.idle()
        // each row ends just under the lowest thing it shows
        assertEquals(shown.map { contentBottom(it) + it.paddingBottom }, shown.map { it.height })
        // on the likes tab a liker's line reaches the row's end (no reply actions there)
        Screens.click(screen.window.decorView, screen.getString(R.string.like_info))
        val liked = screen.getString(R.string.message_center_praise_my_reply)
        val name = waitFor { rows(screen, liked).firstOrNull()?.let { r -> allViews(r).filterIsInstance<TextView>().first { it.text.endsWith(liked) } }?.takeIf { it.layout != null } }
        assertEquals(name.text.toString(), 0, name.layout.getEllipsisCount(0))
    }
}
