package fm.qingting.live.page.messagecenter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.publish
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
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.Base64

/** The message center's comment rows are as tall as what they show and show their programs (a 1080x2520 phone, with real text metrics). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h840dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommentRowsTest {
    @get:Rule
    val ownServer = TestBackend.OwnSandboxServer()

    @After
    fun tearDown() = TestBackend.endAll()

    private fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView && v.isShown) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** The rows of the page's list that shows [text]. */
    private fun rows(page: Activity, text: String): List<ViewGroup> = lists(page.window.decorView)
        .map { l -> (0 until l.childCount).map { l.getChildAt(it) as ViewGroup } }.firstOrNull { r -> r.any { texts(it).any { t -> t.contains(text) } } }.orEmpty()

    /** Where the lowest view of [row] that shows something ends, in the row. */
    private fun contentBottom(row: ViewGroup): Int = allViews(row).filter { v ->
        v !== row && v.isShown && (if (v is TextView) v.text.isNotEmpty() else (v !is ViewGroup || v.background != null) && (v !is ImageView || v.drawable != null))
    }.maxOf { v -> Rect(0, 0, v.width, v.height).also { row.offsetDescendantRectToMyCoords(v, it) }.bottom }

    private fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** What [row]'s program box shows once its cover is in: its texts, then the colour at the cover's centre. */
    private fun program(row: ViewGroup): List<Any>? {
        val cover = row.findViewById<ViewGroup>(R.id.post_program)?.takeIf { it.isShown }?.getChildAt(0) as ImageView?
        if (cover?.drawable == null) return null
        val pixel = Bitmap.createBitmap(cover.width, cover.height, Bitmap.Config.ARGB_8888).also { cover.draw(Canvas(it)) }.getPixel(cover.width / 2, cover.height / 2)
        return allViews(cover.parent as View).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } + pixel
    }

    /** A cover of one colour, as an image URL. */
    private fun cover(color: Int): String = "data:image/png;base64," + Base64.getEncoder().encodeToString(ByteArrayOutputStream()
        .also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())

    @Test
    fun fourKindsOfCommentsShowInRowsAsTallAsTheirContentUnderTheirPrograms() {
        val account = register("夜话主播")
        val host = login(account)
        val token = "?user_id=${account.id}&access_token=${account.accessToken}"
        val (ann, bob) = listOf("爱听夜话的听众安", "听众波").map { register(it).id }
        val (red, blue) = listOf("夜话第一期" to Color.RED, "夜话第二期" to Color.BLUE).map { (title, color) -> publish(host, title, cover(color)) }
        val comment = { on: String, from: String?, text: String ->
            call("POST", "/_dev/comment?qingting_id=${account.id}&program=$on&from=$from&content=" + URLEncoder.encode(text, "UTF-8"))["data"].asJsonObject["id"].asString
        }
        val reply = { to: String, text: String -> call("POST", "/papi/comments$token", """{"content":"$text","reply_id":"$to"}""")["data"].asJsonObject }
        // on the red program a listener's short comment and the host's reply to it (with its quote); on the blue one a long
        // comment and the host's reply to it, pinned; each reply liked by the other listener
        val thanks = reply(comment(red, ann, "节目很好听"), "谢谢收听")
        val pinned = reply(comment(blue, bob, "这一期讲到的那首老歌是哪一年的？主持人能不能在下一期里再放一次，我想录下来慢慢听，谢谢"), "下期再放")
        call("PUT", "/papi/comments/set_top$token", """{"reply_id":"${pinned["id"].asString}","topic_id":"${pinned["topic_id"].asString}","top":true}""")
        call("POST", "/_dev/praise?comment_id=${thanks["id"].asString}&from=$bob")
        call("POST", "/_dev/praise?comment_id=${pinned["id"].asString}&from=$ann")
        // each row's program box: the red program's title (over its album's, of the same title) and cover where the row is
        // about the red program's comment, else the blue one's
        val about = { r: ViewGroup -> if (texts(r).any { "节目很好听" in it || "谢谢收听" in it }) listOf("夜话第一期", "夜话第一期", Color.RED) else listOf("夜话第二期", "夜话第二期", Color.BLUE) }
        val underTheirPrograms = { rows: List<ViewGroup> -> waitFor({ rows.map { program(it) } }) { rows.map { program(it) }.takeIf { it == rows.map(about) } } }
        val page = Robolectric.buildActivity(MessageCenterActivity::class.java, intent(host) { openMessageCenter("qingting://live/notifyCenter/comment/myComment") }).setup()
        val screen = page.get()
        val shown = waitFor({ lists(screen.window.decorView).map { texts(it) } }) { rows(screen, "节目很好听").takeIf { it.size == 4 } }
        underTheirPrograms(shown)
        Screens.idle()
        // each row ends just under the lowest thing it shows
        assertEquals(shown.map { contentBottom(it) + it.paddingBottom }, shown.map { it.height })
        // on the likes tab a liker's line reaches the row's end (no reply actions there)
        Screens.click(screen.window.decorView, screen.getString(R.string.like_info))
        val liked = screen.getString(R.string.message_center_praise_my_reply)
        underTheirPrograms(waitFor { rows(screen, liked).takeIf { it.size == 2 } })
        val name = waitFor { rows(screen, liked).firstOrNull()?.let { r -> allViews(r).filterIsInstance<TextView>().first { it.text.endsWith(liked) } }?.takeIf { it.layout != null } }
        assertEquals(name.text.toString(), 0, name.layout.getEllipsisCount(0))
    }
}
