package fm.qingting.live.page.streaming

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseListBinding
import app.emotion.EmotionDialog
import app.magicbox.LottieAspectView
import app.live.smallanim.SmallAnimItem
import bottombar.BottomBarItem
import emotion.EmotionItem
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView.BindingAdapter
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.profile.EditProfileActivity
import fm.qingting.live.page.streaming.smallanim.viewholder.SmallAnimBaseVH
import podhostin.PodHostInDialog
import podhostin.PodHostInFragment
import podhostin.PodHostInInvitationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.dialog.compose.MessageComposeDialog

/** What the room shows of its chat socket: gift animations, the small-gift row, entering listeners, the charm; co-host calls. */
@RunWith(RobolectricTestRunner::class)
class RoomFeedTest : LiveRoomTestBase() {
    @Test
    fun aGiftWithAnAnimationPlaysOverTheRoom() {
        val room = goLive()
        waitForChat()
        // an operator publishes the gift with its animation (a placeholder: one orange square)
        call("POST", "/_dev/catalog?kind=rewards&name=rocket&price=500&anim=json", """{"v":"5.5.0","fr":30,"ip":0,"op":30,"w":100,"h":100,"layers":[
            {"ty":1,"ind":1,"ip":0,"op":30,"st":0,"sc":"#ff8800","sw":100,"sh":100,"ks":{"o":{"a":0,"k":100},"r":{"a":0,"k":0},
            "p":{"a":0,"k":[50,50,0]},"a":{"a":0,"k":[50,50,0]},"s":{"a":0,"k":[100,100,100]}}}]}""")
        val played = mutableListOf<Animator>()
        binding<BaseListBinding>(room.get()).frameTop.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) = allViews(child).filterIsInstance<LottieAspectView>().forEach { lottie ->
                lottie.addAnimatorListener(object : AnimatorListenerAdapter() { override fun onAnimationEnd(animation: Animator) { played += animation } })
                // Robolectric's windows never show, so a drawable is never told it is seen (Lottie waits for that): tell it, as a shown window does
                lottie.addLottieOnCompositionLoadedListener { lottie.drawable.setVisible(true, false) }
            }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        reward(listener("ann"), 1, "rocket")
        // the animation plays to its end over the room
        waitFor { played.firstOrNull() }
    }

    @Test
    fun smallGiftsAllPassThroughTheRowAndACombosGiftsMerge() {
        val room = goLive()
        waitForChat()
        val row = binding<BaseListBinding>(room.get()).barrageRecycler
        val shown = mutableSetOf<Int>()
        row.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                (row.getChildViewHolder(view) as SmallAnimBaseVH).animationMsgItem?.messageData?.data?.amount?.let { shown += it }
            }
            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        val fans = listOf("lily", "tom", "ann").map { listener(it) }
        for (i in 1..5) reward(fans[i % 3], i, "rose")
        // the row shows two gifts at a time, each for a while: all five pass, then it is empty
        TestBackend.waitFor({ shown }) { if (shown == (1..5).toSet() && items(row).isEmpty()) true else null }
        repeat(3) { reward(fans[0], 1, "rose", combo = 77) }
        // the combo's three gifts are one row counting 3
        TestBackend.waitFor({ items(row).map { it.messageData.data?.comboAmount } }) { items(row).singleOrNull()?.takeIf { it.messageData.data?.comboAmount == 3 } }
    }

    @Test
    fun aListenerEnteringShowsTheEnterAnimation() {
        val room = goLive()
        waitForChat()
        val shown = mutableListOf<String?>()
        binding<BaseListBinding>(room.get()).enterAnimationQueue.setAnimationEndListener { m: WebSocketMessage -> shown += m.user?.name }
        enterRoom(listener("rick"))
        TestBackend.waitFor({ shown }) { if ("rick" in shown) true else null }
    }

    @Test
    fun theCharmFollowsTheGifts() {
        val room = goLive()
        waitForChat()
        reward(listener(), 47, "rose")
        waitFor { findText(room.get().window.decorView, app.getString(R.string.stream_page_charm, "47")) }
    }

    @Test
    fun aCoHostInviteToAChosenHostIsDeclinedThenAccepted() {
        val room = goLive().get()
        waitForChat()
        val nick = "peer" + phoneTail().take(4)
        val peer = liveHost(nick)
        barItem(room, BottomBarItem.HOST)
        val page = waitFor { room.supportFragmentManager.fragments.filterIsInstance<PodHostInFragment>().firstOrNull() }
        // its row tells its room and its popularity (the listeners of its show: none yet)
        waitFor { page.view?.let { findText(it, app.getString(R.string.hostin_room_id_popularity, peer.get("room_id").asString, "0"), true) } }
        val answer = { action: String -> call("POST", "/v3/podcaster_hostin/${peer.get("room_id").asLong}/$action/podcasters/${host.get("qingting_id").asString}" + auth(peer.getAsJsonObject("login"))) }
        invite(page, nick)
        answer("reject")
        waitFor { if (page.childFragmentManager.fragments.none { it is PodHostInDialog }) true else null }
        invite(page, nick)
        answer("accept")
        // the co-host view shows both hosts
        val seats = binding<BaseListBinding>(room).podHostInView
        waitFor { findText(seats, app.getString(R.string.pod_host_in_pid, peer.get("qingting_id").asString), true) }
        waitFor { findText(seats, app.getString(R.string.pod_host_in_pid, host.get("qingting_id").asString), true) }
        // no text of the room shows a missing value
        assertEquals(listOf<CharSequence>(), allViews(room.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.contains("null") }.map { it.text })
    }

    @Test
    fun theFeedKeepsItsNewestLineInView() {
        val room = goLive().get()
        waitForChat()
        listOf("lily", "tom", "ann").forEach { say(listener(it), "我是$it，晚上好") }
        // the host answers twice from the room's compose box
        for (line in listOf("欢迎大家", "今晚聊聊新歌")) {
            waitFor { if (room.supportFragmentManager.fragments.none { it is MessageComposeDialog }) true else null }
            barItem(room, BottomBarItem.MESSAGE)
            val box = waitFor { room.supportFragmentManager.fragments.filterIsInstance<MessageComposeDialog>().firstOrNull()?.view }
            allViews(box).filterIsInstance<EditText>().single().setText(line)
            idle()
            findText(box, app.getString(R.string.compose_send_room_main), true)!!.performClick()
        }
        // the last line is laid out inside the feed, as a person sees it
        val feed = binding<BaseListBinding>(room).listRecycler
        waitFor { idle(); findText(feed, "今晚聊聊新歌")?.let(::row)?.takeIf { it.top >= 0 && it.bottom <= feed.height } }
    }

    @Test
    fun theFeedHoldsOnlyRowsWithText() {
        val room = goLive().get()
        waitForChat()
        listOf("lily", "tom", "ann").forEach { say(listener(it), "我是$it") }
        val nick = "mate" + phoneTail().take(4)
        val peer = liveHost(nick)
        val views = binding<BaseListBinding>(room)
        // that host calls a co-host link, then a PK: the host accepts each, that host hangs up
        fun link(kind: String, accept: Int, end: String, shown: View) {
            val path = "/v3/$kind/${peer.get("room_id").asLong}/%s/podcasters/${host.get("qingting_id").asString}" + auth(peer.getAsJsonObject("login"))
            call("POST", path.format("request"))
            val dialog = waitFor { room.supportFragmentManager.fragments.filterIsInstance<PodHostInInvitationDialog>().firstOrNull()?.view }
            waitFor { findText(dialog, app.getString(accept), true) }.performClick()
            waitFor { findText(shown, nick, true) }
            call("POST", path.format(end))
            waitFor { if (shown.visibility == View.GONE) true else null }
        }
        link("podcaster_hostin", R.string.pod_hostin_dialog_accept, "disconnect", views.podHostInView)
        link("podcaster_pk", R.string.pk_peldetra_accept, "cancel", views.podPkView)
        // the host sends a new notice from the compose box
        barItem(room, BottomBarItem.MESSAGE)
        val box = waitFor { room.supportFragmentManager.fragments.filterIsInstance<MessageComposeDialog>().firstOrNull()?.view }
        allViews(box).filterIsInstance<CheckBox>().single().performClick()
        allViews(box).filterIsInstance<EditText>().single().setText("十点见")
        idle()
        findText(box, app.getString(R.string.compose_send_room_main), true)!!.performClick()
        val feed = views.listRecycler
        waitFor { idle(); findText(feed, app.getString(R.string.notice_update, "十点见")) }
        // every row of the feed draws text, the listeners' lines among them
        val a = feed.adapter!!
        val rows = (0 until a.itemCount).map { i -> a.createViewHolder(feed, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView }
        idle()
        val texts = rows.map { r -> allViews(r).filterIsInstance<TextView>().joinToString("") { it.text } }
        assertEquals(texts.toString(), listOf<String>(), texts.filter { it.isBlank() })
        assertTrue(texts.toString(), listOf("lily", "tom", "ann").all { n -> texts.any { "我是$n" in it } })
        // the host clears it on the notice page: the server holds it empty
        shadowOf(app).clearNextStartedActivities()
        room.activityNavigator.get().editNotice()
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        allViews(edit.window.decorView).filterIsInstance<EditText>().single().apply { assertEquals("十点见", text.toString()) }.setText("")
        Screens.click(edit.window.decorView, app.getString(R.string.confirmed))
        waitFor { edit.isFinishing.takeIf { it } }
        assertEquals("", call("GET", "/v3/rooms/${host.get("room_id").asLong}" + auth(host.getAsJsonObject("login"))).get("notice").asString)
    }

    @Test
    fun theEmotionPanelListsTheEmotionsOperatorsPublished() {
        val room = goLive().get()
        val name = "拍手" + phoneTail().take(3)
        call("POST", "/_dev/catalog?kind=emotions&name=" + java.net.URLEncoder.encode(name, "UTF-8"))
        barItem(room, BottomBarItem.EMOTION)
        val panel = waitFor { room.supportFragmentManager.fragments.filterIsInstance<EmotionDialog>().firstOrNull()?.view }
        // the panel's list holds it after the app's own emotions
        val list = allViews(panel).filterIsInstance<fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView<*>>().first()
        waitFor { list.adapter?.let { a -> (0 until a.itemCount).map { ((a as BindingAdapter<*, *>).getItem(it) as EmotionItem).getEmotion().name } }?.takeIf { name in it } }
    }

    /** Taps the invite of the host's row in the co-host page, then waits for the waiting dialog. */
    private fun invite(page: PodHostInFragment, nick: String) {
        val row = waitFor { page.view?.let { findText(it, nick) }?.let(::row) }
        // the invite button takes one tap per 600 ms: tap until the invite is out
        waitFor { tap(clickable(row)!!); page.childFragmentManager.fragments.filterIsInstance<PodHostInDialog>().firstOrNull() }
    }

    private fun items(row: DataBindingRecyclerView<*>): List<SmallAnimItem> =
        row.adapter?.let { a -> (0 until a.itemCount).map { a.getItem(it) as SmallAnimItem } }.orEmpty()
}
