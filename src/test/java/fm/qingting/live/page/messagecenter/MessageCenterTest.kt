/*
 * Starts `MessageCenterActivity` for hosts with server-seeded notices, comments, likes and
 * collects, then polls the view tree until the right badges or entries appear. `recycler` finds
 * the first list in the page, whose first child is the status row holding the badges. Seeding goes
 * through dev endpoints called by `call`, done before the activity is built, so the first load
 * already sees the data. Where `waitFor` has two lambdas, the first only describes the page for
 * the failure message.
 */
package fm.qingting.live.page.messagecenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.publish
import fm.qingting.live.page.messagecenter.TestUsers.register
import fm.qingting.live.page.messagecenter.TestUsers.texts
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {
    /**
     * Runs `TestBackend.endAll()` after every test.
     */
    @After
    fun tearDown() = TestBackend.endAll()

    /**
     * Searches depth first, taking `v` itself, then each child in order. It returns the first
     * `RecyclerView` found, or null if there is none.
     */
    private fun recycler(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    @Test
    fun noticeBadgeOpensTheNoticeList() {
        val intent = intent(login("msgcenter")) { openMessageCenter() }
        val activity: Activity = Robolectric.buildActivity(MessageCenterActivity::class.java, intent).setup().get()
        // Waits until the status row's child at index 8 reads "1" for this freshly logged-in user;
        // only then is the click on index 7 made.
        val status = waitFor { (recycler(activity.window.decorView)?.getChildAt(0) as? ViewGroup)?.takeIf { (it.getChildAt(8) as TextView).text == "1" } }
        status.getChildAt(7).performClick()
        // Polls for the text of the registration notice; the first lambda lists the texts and
        // fragments on screen if it never comes.
        val notices = waitFor({ texts(activity.window.decorView) + (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments }) { texts(activity.window.decorView).firstOrNull { it.contains("注册成功") } }
        assertTrue(notices, notices.contains("注册成功"))
    }

    /** What listeners did while the host was away: comments and likes count on one badge, collects on another. */
    @Test
    fun badgesCountWaitingCommentsLikesAndCollects() {
        val host = login("badged")
        val id = host.userManager.getUserId()
        val fan = register("badge-fan").id
        val show = publish(host)
        // The host commenting on their own program produces the comment to be liked, and it is
        // left out of the counts.
        val own = call("POST", "/_dev/comment?qingting_id=$id&program=$show&from=$id&content=thanks")["data"].asJsonObject["id"].asString // the host's own: not counted
        // Two comments by the fan plus the like below make 3 on the shared badge; the two collects
        // make 2 on the other badge.
        repeat(2) { call("POST", "/_dev/comment?qingting_id=$id&program=$show&from=$fan&content=hi") }
        call("POST", "/_dev/praise?comment_id=$own&from=$fan")
        repeat(2) { call("POST", "/_dev/collect?qingting_id=$id&from=$fan&title=show") }
        val activity: Activity = Robolectric.buildActivity(MessageCenterActivity::class.java, intent(host) { openMessageCenter() }).setup().get()
        val status = { recycler(activity.window.decorView)?.getChildAt(0)?.let { texts(it) } }
        // Passes once the status row shows both "3" and "2"; the check does not fix which badge
        // shows which.
        waitFor(status) { status()?.takeIf { it.containsAll(listOf("3", "2")) } }
    }

    /** Two listeners' likes of the host's comments, made through the server, are listed on the likes tab. */
    @Test
    fun likesTabListsTheLikes() {
        val host = login("liked")
        val id = host.userManager.getUserId()
        val show = publish(host)
        for (fan in listOf("fan-a", "fan-b")) {
            // One comment by the host per fan; the fan's name is in the content, so the comments
            // differ.
            val comment = call("POST", "/_dev/comment?qingting_id=$id&program=$show&from=$id&content=thanks%20$fan")["data"].asJsonObject["id"].asString
            call("POST", "/_dev/praise?comment_id=$comment&from=${register(fan).id}")
        }
        val activity: Activity = Robolectric.buildActivity(MessageCenterActivity::class.java,
            intent(host) { openMessageCenter("qingting://live/notifyCenter/comment/myComment") }).setup().get()
        Screens.click(activity.window.decorView, activity.getString(R.string.like_info))
        val liked = activity.getString(R.string.message_center_praise_my_reply)
        // Each like shows as the liker's name followed by the liked-my-reply text.
        waitFor({ texts(activity.window.decorView) }) { texts(activity.window.decorView).takeIf { it.containsAll(listOf("fan-a$liked", "fan-b$liked")) } }
    }

    /** Three likes from two listeners: the likes tab's badge shows the server's count until the tab is opened. */
    @Test
    fun likesTabBadgeCountsUnreadLikesUntilOpened() {
        val host = login("badge-liked")
        val id = host.userManager.getUserId()
        val show = publish(host)
        // The host's own comments, numbered 1 and 2, get back their ids in that order.
        val (first, second) = (1..2).map { call("POST", "/_dev/comment?qingting_id=$id&program=$show&from=$id&content=thanks$it")["data"].asJsonObject["id"].asString }
        val (a, b) = listOf("liker-a", "liker-b").map { register(it).id }
        // liker-a likes both comments and liker-b likes the first one, which gives 3 unread likes.
        for ((comment, fan) in listOf(first to a, second to a, first to b)) call("POST", "/_dev/praise?comment_id=$comment&from=$fan")
        val activity: Activity = Robolectric.buildActivity(MessageCenterActivity::class.java,
            intent(host) { openMessageCenter("qingting://live/notifyCenter/comment/myComment") }).setup().get()
        // Keeps this exact badge view so the wait below can check that it hides.
        val badge = waitFor { find(activity.window.decorView) { it.id == R.id.message_num && it.isShown && (it as TextView).text == "3" } }
        Screens.click(activity.window.decorView, activity.getString(R.string.like_info))
        // Opening the tab has to hide the badge.
        waitFor { badge.takeIf { !it.isShown } }
    }

    /** A listener's comment on the host's program shows in the comment list a deep link opens. */
    @Test
    fun commentDeepLinkListsListenersComment() {
        val host = login("commented")
        val listener = register("listener").id
        // The listener's comment is created before the page is built, so the first load of the
        // list can show it.
        call("POST", "/_dev/comment?qingting_id=${host.userManager.getUserId()}&program=${publish(host)}&from=$listener&content=nice%20show")
        val activity: Activity = Robolectric.buildActivity(MessageCenterActivity::class.java,
            intent(host) { openMessageCenter("qingting://live/notifyCenter/comment/myComment") }).setup().get()
        waitFor({ texts(activity.window.decorView) + (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments }) { texts(activity.window.decorView).firstOrNull { it.contains("nice show") } }
    }
}
