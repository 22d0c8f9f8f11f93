/*
 * Robolectric tests that drive the live room's tools through their dialogs and fragments while the
 * test server is called over HTTP to set up state and to check the result (admins, follows,
 * emblems, the hostin setting, menu items, chat blocks). Most steps poll with waitFor, or with
 * ticking, which also moves the main looper's clock 100 ms per attempt, because server round
 * trips, throttled clicks and engine timers land later. The music tests share musicPanel, which
 * publishes a menu, opens the music panel and hands it a picker result of WAV files written by
 * writeWav. field reads private fields by reflection, and bound reads the data binding stored as a
 * row's tag.
 */
package fm.qingting.live.page.streaming

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.databinding.BaseListBinding
import app.databinding.CardItemBinding
import app.emotion.EmotionDialog
import app.databinding.FollowButtonBinding
import app.databinding.LottieAvatarBinding
import app.databinding.PlayMusicBinding3
import app.databinding.ProfileBinding
import app.expansion.ExpansionBarFragment
import app.model.HostInUser
import app.model.LocalEmotion
import app.music.LocalMusic
import app.onlineuser.OnlineUserListFragment
import app.playmusic.PlayMusicFragment
import playlist.PlaylistEditorFragment
import app.profile.SwipeTabFragment
import app.room.useractions.AudienceUserDialog
import bottombar.BottomBarItem
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.zhibo.view.avatar.EmotionAvatarView
import fm.qingting.live.R
import fm.qingting.live.page.roommanage.RoomManageActivity
import fm.qingting.live.view.CircleEqualizerView
import hostin.ui.HostInDialog
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

/** The live room's tools: audience actions, online users, host card, guests on the mic, music, effects and emotions, menu, room management. */
@RunWith(RobolectricTestRunner::class)
class RoomToolsTest : LiveRoomTestBase() {
    /**
     * The listener's chat line opens their user card, whose role button asks the server to make
     * them an admin; the test passes once the room's admin list holds the listener's id.
     */
    @Test
    fun hostMakesAListenerAnAdmin() {
        val room = goLive()
        val fan = listener("fan31")
        waitForChat()
        // The chat text is what later finds the listener's row in the feed.
        say(fan, "请设我管理")
        // The card closes at once and drops the request if it is still on its way: ask again until the server has it.
        waitFor {
            // Each round checks the admin list first, so a request that landed late does not open
            // another card.
            if (!admins().contains(fan.get("id").asString)) {
                val card = userCard(room.get(), "请设我管理")
                // The role button is clicked only once the card is resumed.
                waitFor { card.requireBinding().roleView.takeIf { card.isResumed } }.performClick()
                // give the request a second to land before asking again, done as soon as it has
                repeat(20) { if (admins().contains(fan.get("id").asString)) return@waitFor true; idle(); Thread.sleep(50) }
            }
            // If the 20 checks, each about 50 ms plus an idle, all missed, this returns null and
            // the outer waitFor opens a new card.
            if (admins().contains(fan.get("id").asString)) true else null
        }
    }

    @Test
    fun onlineListShowsListenersWithFollowStateAndTotal() {
        val room = goLive()
        val fan = listener("fan41")
        // The host follows the listener through the server, so the listener's row later shows the
        // followed state.
        call("POST", "/v3/podcasters/${host.get("qingting_id").asString}/following/${fan.get("id").asString}" + auth(host.getAsJsonObject("login")))
        waitForChat()
        // the listener's app opens the room's chat
        enterRoom(fan)
        // The count of 2 is the host plus the listener; waiting on the server here means the list
        // is opened with both online.
        waitFor { if (call("GET", "/v1/chat/${host.get("room_id").asLong}/online_users").get("num").asInt == 2) true else null }
        binding<BaseListBinding>(room.get()).includedRight.titleText.performClick()
        val list = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<OnlineUserListFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // The header carrying the total of 2 is clicked, and the test then waits for the tab
        // fragment inside the list to have a view.
        waitFor { findText(list.requireView(), app.getString(R.string.online_user_title2, "2")) }!!.performClick()
        ticking { list.childFragmentManager.fragments.filterIsInstance<SwipeTabFragment>().firstOrNull()?.takeIf { it.view != null } }
            .getBinding().subtitleText.performClick()
        // The recycler is picked by an adapter holding exactly two rows, so a list still loading
        // is skipped.
        val users = ticking { allViews(list.requireView()).filterIsInstance<DataBindingRecyclerView<*>>().firstOrNull { it.adapter?.itemCount == 2 } }
        val hostRow = ticking { findText(users, "host", exact = true)?.let(::row) }
        // The host's row shows nameText; the listener's row must not, which is the difference
        // checked for follow state.
        assertEquals(View.VISIBLE, bound<ProfileBinding>(hostRow).nameText.visibility)
        // the host follows the listener: its row offers no follow
        val fanRow = ticking { users.scrollToPosition(1); findText(users, "fan41", exact = true)?.let(::row) }
        assertNotEquals(View.VISIBLE, bound<ProfileBinding>(fanRow).nameText.visibility)
    }

    @Test
    fun hostCardShowsFansFollowsAndEmblems() {
        // Two listeners follow the host and three emblems are given, so the host card is expected
        // to show 2 and 3.
        val room = goLive()
        repeat(2) { val fan = listener("fan5$it")
            call("POST", "/v3/podcasters/${fan.get("id").asString}/following/${host.get("qingting_id").asString}" + auth(fan)) }
        // and operators gave the host three emblems
        repeat(3) { call("POST", "/_dev/catalog?kind=emblems&owner=${host.get("qingting_id").asString}&name=e$it") }
        (allViews(room.get().window.decorView).first { it is CircleEqualizerView }.parent as View).performClick()
        val card = waitFor { room.get().supportFragmentManager.fragments.firstOrNull { it is app.streaming.dialog.StreamingCardDialog }?.view }
        // Exact matching keeps "2" from matching inside longer texts.
        waitFor { findText(card, "2", exact = true) }
        waitFor { findText(card, "3", exact = true) }
    }

    @Test
    fun guestAsksForTheMicIsAnsweredThenHungUp() {
        val room = goLive()
        val fan = listener("fan61")
        val waiting = listener("fan62")
        waitForChat()
        val seats = binding<BaseListBinding>(room.get()).hostInView
        tap(seats)
        // The switch is the first CheckBox in the hostin dialog.
        val dialog = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<HostInDialog>().firstOrNull()?.takeIf { it.isResumed } }
        val switch = dialog.requireView().let { v -> allViews(v).first { it is CheckBox } as CheckBox }
        val roomId = host.get("room_id").asLong
        // the dialog's load of the server's setting may land after a tap: tap while it shows off, until the server has it on
        waitFor { if (!switch.isChecked) switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            // A round passes only when the server reports the setting enabled and the switch is
            // checked; each round sends an ACTION_UP only while the switch is off.
            call("GET", "/v3/hostin/$roomId" + auth(host.getAsJsonObject("login"))).get("enabled").asBoolean.takeIf { it && switch.isChecked } }
        // Both listeners enter the waiting queue, fan61 first, then fan62.
        call("POST", "/_dev/hostin_call?from=${fan.get("id").asString}&room=$roomId")
        call("POST", "/_dev/hostin_call?from=${waiting.get("id").asString}&room=$roomId")
        // two listeners wait: every seat stays empty
        waitFor { findText(dialog.requireView(), "fan62") }
        // While both only wait, no avatar view in the seats is shown.
        assertEquals(0, allViews(seats).count { it is EmotionAvatarView && it.isShown })
        // Clicking fan61's row answers that guest; the engine then lists a guest as CONNECTING.
        clickable(waitFor { findText(dialog.requireView(), "fan61")?.let(::row) })!!.performClick()
        waitFor { room.get().liveEngine.sortedGuests().firstOrNull { it.hostInStatus == HostInUser.ConnectStatus.CONNECTING } }
        // the guest's phone joins the room's channel once answered
        RtcEngine.create(app, "guest", object : IRtcEngineEventHandler() {}).apply {
            setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            // The channel name is the room id; the uid passed is the room_id field of the server's
            // audience record for fan61.
            joinChannel("t", roomId.toString(), null, call("GET", "/v1/rooms/$roomId/audiences/${fan.get("id").asString}" + auth(fan)).get("room_id").asInt)
        }
        // The joined notice naming fan61 shows once the guest's engine is in the channel.
        waitFor { findText(room.get().window.decorView, app.getString(R.string.hostin_user_joined, "fan61")) }
        // the guest's seat shows the guest with an avatar, the listener still waiting is on no seat, the seven empty seats show none
        waitFor { findText(seats, "fan61") }
        assertNull(findText(seats, "fan62"))
        // Exactly one shown avatar: fan61's seat.
        assertEquals(1, allViews(seats).count { it is EmotionAvatarView && it.isShown })
        // the row takes one click per 600 ms: click until the guest has left
        waitFor { findText(dialog.requireView(), "fan61")?.let(::row)?.let(::clickable)?.performClick()
            // Each round clicks fan61's row again and passes once the left notice naming fan61 is
            // shown, so throttled clicks are retried.
            findText(room.get().window.decorView, app.getString(R.string.hostin_user_left, "fan61")) }
        RtcEngine.destroy() // the guest's phone ends its engine
    }

    @Test
    fun menuShowsWhatTheOperatorPublishedAndMusicPlaysIntoTheRoom() {
        // The single song is named "song" by the picker result built in musicPanel.
        val (room, music) = musicPanel(File(app.filesDir, "song.wav").also(::writeWav))
        clickable(waitFor { findText(music.requireView(), "song")?.let(::row) })!!.performClick()
        // mBinding is private, so it is read through field.
        val bind = field(music, "mBinding") as PlayMusicBinding3
        // Progress above 0 means playback has moved; ticking lets the looper's clock run for it.
        ticking { if (bind.mSeekBar.progress > 0) true else null }
    }

    @Test
    fun whenASongEndsTheNextOnePlays() {
        // Both files are two seconds long and both picker entries say 2000 ms, so the first song
        // ends within a few ticking rounds.
        val (_, music) = musicPanel(File(app.filesDir, "song.wav").also(::writeWav), File(app.filesDir, "next.wav").also(::writeWav))
        // Each call finds the row again, since the list may rebind its rows while playing.
        val song = { name: String -> bound<CardItemBinding>(waitFor { findText(music.requireView(), name, exact = true)?.let(::row) }) }
        clickable(song("song").root)!!.performClick()
        // the first song ends after its two seconds: the panel marks the second as the one playing, and the first no longer
        ticking { song("next").coverView.takeIf { it.isShown } }
        assertNotEquals(View.VISIBLE, song("song").coverView.visibility)
    }

    @Test
    fun playlistEditorRemovesTheSelectedSongs() {
        val (_, music) = musicPanel(File(app.filesDir, "song.wav").also(::writeWav))
        waitFor { findText(music.requireView(), "song") }
        // throttled clicks: tap until each has its effect
        val editor = waitFor { music.childFragmentManager.fragments.filterIsInstance<PlaylistEditorFragment>().firstOrNull()?.view
            ?: run { (field(music, "mBinding") as PlayMusicBinding3).mTitleText.performClick(); null } }
        // The delete button is the first child of the editor's bottom bar.
        val delete = (editor.findViewById<View>(R.id.ll_bottom) as ViewGroup).getChildAt(0)
        // Delete is enabled only once songs are selected; select all is tapped each round until it
        // is.
        waitFor { delete.takeIf { it.isEnabled } ?: run { findText(editor, app.getString(R.string.select_all), true)?.performClick(); null } }
        // the song leaves both lists (the panel's and the editor's)
        waitFor { if (allViews(music.requireView()).none { it is TextView && it.isShown && it.text == "song" }) true else { delete.performClick(); null } }
    }

    @Test
    fun aSongWhoseFileIsGoneOffersToRemoveIt() {
        // gone.wav is never written, so the picked song's file does not exist.
        val (_, music) = musicPanel(File(app.filesDir, "gone.wav"))
        clickable(waitFor { findText(music.requireView(), "song")?.let(::row) })!!.performClick()
        // Idling lets the dialog show before it is read as the latest one.
        idle()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The !! fails the test when the not-found text naming "song" is absent.
        findText(dialog, app.getString(R.string.play_music_file_not_exit, "song"))!!
    }

    @Test
    fun effectPlaysUntilTheEngineReportsItFinished() {
        val room = goLive()
        barItem(room.get(), BottomBarItem.PLAY_EFFECT)
        // The effects panel is found as a fragment.ContentFragment.
        val panel = waitFor { room.get().supportFragmentManager.fragments.firstOrNull { it is fragment.ContentFragment }?.view }
        // the row is tapped once it is laid out, as a person sees it
        val item = ticking { findText(panel, app.getString(R.string.audio_effect_page_name_applaud))?.let(::row)?.takeIf { it.width > 0 && it.height > 0 } }
        // The row's binding holds its EffectItem as viewModel, whose selected flag is watched.
        val effect = field(bound<FollowButtonBinding>(item), "viewModel") as fragment.EffectItem
        clickable(item)!!.performClick()
        // Selected turns true on the tap and back to false once the engine reports the effect
        // done.
        waitFor { if (effect.selected.get() == true) true else null }
        // the engine reports the effect finished after its file's length
        ticking { if (effect.selected.get() == false) true else null }
    }

    @Test
    fun emotionTappedInThePanelShowsInTheFeed() {
        val room = goLive()
        waitForChat()
        barItem(room.get(), BottomBarItem.EMOTION)
        val panel = waitFor { room.get().supportFragmentManager.fragments.firstOrNull { it is EmotionDialog && it.isResumed }?.view }
        // The dice emotion's row is found by its exact name.
        clickable(ticking { findText(panel, LocalEmotion.TOUZI.name!!, exact = true)?.let(::row) })!!.performClick()
        // the host's own emotion comes back through the room's chat: the feed's emotion row shows one of the dice's faces
        val faces = LocalEmotion.TOUZI.finalFrames!!
        // A feed row passes when its shown cover drawable was created from one of those resource
        // ids.
        ticking { allViews(binding<BaseListBinding>(room.get()).listRecycler).firstNotNullOfOrNull { v ->
            (v.getTag(androidx.databinding.library.R.id.dataBinding) as? LottieAvatarBinding)?.coverView
                ?.takeIf { it.isShown && it.drawable?.let { d -> shadowOf(d).createdFromResId } in faces } } }
    }

    @Test
    fun roomManageListsAdminsAndRemovesOne() {
        val room = goLive()
        val fan = listener("fan91")
        val login = host.getAsJsonObject("login")
        // The listener is made an admin through the server before the manage page opens.
        call("POST", "/v1/rooms/${host.get("room_id").asLong}/admin" + auth(login),
            "{\"user_id\":\"${fan.get("id").asString}\",\"name\":\"fan91\",\"status\":\"1\"}")
        // Robolectric records a started activity instead of launching it, so the test builds
        // RoomManageActivity from the recorded intent.
        room.get().activityNavigator.get().openRoomManage()
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        val manage = Robolectric.buildActivity(RoomManageActivity::class.java, intent).setup().get()
        // Clicking fan91's row removes the admin; the test passes once the server's admin list is
        // empty.
        clickable(ticking { findText(manage.window.decorView, "fan91")?.let(::row) })!!.performClick()
        waitFor { if (admins().isEmpty()) true else null }
    }

    @Test
    fun blacklistTabListsMutedListenersAndUnmutesOne() {
        val room = goLive()
        val login = host.getAsJsonObject("login")
        // fan92 is muted for two hours and fan93 for thirty minutes, each through the server's
        // blocks endpoint.
        val muted = listOf("fan92" to 2 * 3600, "fan93" to 30 * 60).map { (nick, seconds) ->
            listener(nick).get("id").asString.also { call("POST", "/v3/fans/$it/blocks" + auth(login),
                "{\"room_id\":\"${host.get("room_id").asLong}\",\"block_type\":\"chat\",\"status\":1,\"seconds\":$seconds}") }
        }
        room.get().activityNavigator.get().openRoomManage()
        val manage = Robolectric.buildActivity(RoomManageActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        clickable(waitFor { findText(manage.window.decorView, app.getString(R.string.blink_list_title), true) })!!.performClick()
        val mute = app.getString(R.string.room_manage_block_chat)
        // Expected labels are 1 hour for the two-hour mute and 29 minutes for the thirty-minute
        // one, each below the full length once some time has passed.
        val (first, _) = listOf("fan92" to app.getString(R.string.room_manage_block_last_hour, mute, 1),
            "fan93" to app.getString(R.string.room_manage_block_last_minute, mute, 29)).map { (nick, left) ->
            ticking { findText(manage.window.decorView, nick, true)?.takeIf { it.isShown }?.let(::row)?.takeIf { findText(it, left, true) != null } }
        }
        // first is fan92's row.
        clickable(first)!!.performClick()
        // The unmute button is found in the latest shown dialog.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { findText(it.window!!.decorView, app.getString(R.string.block_unmute_user), true) } }.performClick()
        val blocked = "/v3/rooms/${host.get("room_id").asLong}/blocks" + auth(login) + "&block_type=chat"
        // Only fan93 may remain blocked: the server's list must equal the muted ids without
        // fan92's.
        waitFor { call("GET", blocked).getAsJsonArray("items").map { it.asJsonObject.get("user_id").asString }.takeIf { it == muted.drop(1) } }
    }

    // ---- helpers

    private fun admins(): List<String> = call("GET", "/v3/rooms/${host.get("room_id").asLong}/admins" + auth(host.getAsJsonObject("login")))
        .getAsJsonArray("items").map { it.asJsonObject.get("user_id").asString }

    /**
     * Clicks the feed row holding text and returns the resumed user card.
     */
    private fun userCard(room: StreamingActivity, text: String): AudienceUserDialog {
        clickable(waitFor { findText(room.window.decorView, text)?.let(::row) })!!.performClick()
        return waitFor { room.supportFragmentManager.fragments.filterIsInstance<AudienceUserDialog>().firstOrNull { it.isResumed } }
    }

    /** The room's menu (as operators publish it) opens the music panel; the songs are picked from the phone's music. */
    private fun musicPanel(song: File, vararg more: File): Pair<StreamingActivity, PlayMusicFragment> {
        // The menu holds a music item and an item whose end_time has passed; the panel must show
        // the first and hide the second.
        call("POST", "/_dev/menu_items", "{\"menu_items\":[{\"id\":1,\"code\":\"bgm\",\"name\":\"背景音乐\",\"action\":\"bgm\"}," +
            "{\"id\":2,\"code\":\"old\",\"name\":\"过期活动\",\"action\":\"redirect\",\"end_time\":\"2020-01-01T00:00:00\"}]}")
        // The room goes live after the menu is published, so it loads that menu.
        val room = goLive().get()
        barItem(room, BottomBarItem.MORE)
        val bar = waitFor { room.supportFragmentManager.fragments.firstOrNull { it is ExpansionBarFragment }?.view }
        assertNull(findText(bar, "过期活动"))
        val bgm = waitFor { findText(bar, "背景音乐")?.let(::row) }
        // an item with no news carries no badge
        assertNotEquals(View.VISIBLE, bound<app.databinding.ListItemBinding2>(bgm).dividerView.visibility)
        clickable(bgm)!!.performClick()
        val music = waitFor { room.supportFragmentManager.fragments.filterIsInstance<PlayMusicFragment>().firstOrNull()?.takeIf { it.isResumed } }
        (field(music, "mBinding") as PlayMusicBinding3).mCoverImage.performClick()
        // Tapping the cover image starts a picker for a result, which Robolectric records.
        val pick = waitFor { shadowOf(room).nextStartedActivityForResult }
        // The result lists the first file as "song" and the others by their names without
        // extension, each 2000 ms long.
        shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("INTENT_SELECTED_MUSICS", ArrayList(listOf(LocalMusic(song.path, "song", 2000L)) + more.map { LocalMusic(it.path, it.nameWithoutExtension, 2000L) })))
        return room to music
    }

    /**
     * Walks from the object's class up its superclasses and returns the first declared field with
     * that name, or null if none has it.
     */
    private fun field(o: Any, name: String): Any? {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            // isAccessible lets a private field be read.
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(o) }
            c = c.superclass
        }
        return null
    }

    /**
     * The cast is unchecked, so a wrong B shows only where a member of the binding is used.
     */
    private fun <B> bound(v: View) = v.getTag(androidx.databinding.library.R.id.dataBinding) as B

    /** As waitFor, letting the main looper's clock run (dialog layouts, engine timers). */
    private fun <T> ticking(block: () -> T?): T = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); block() }

    /** Two seconds of silence, 8 kHz 16-bit mono. */
    private fun writeWav(f: File) = RandomAccessFile(f, "rw").use { o ->
        val data = 32000
        // Writes n little-endian, low byte first: le(16000, 4) writes 0x80, 0x3E, 0, 0.
        fun le(n: Int, bytes: Int) { for (i in 0 until bytes) o.write(n shr (8 * i) and 0xff) }
        // RIFF size 36 + 32000 = 32036; fmt size 16, format 1, one channel, 8000 Hz, byte rate
        // 16000 (8000 × 2), block align 2, 16 bits.
        o.writeBytes("RIFF"); le(36 + data, 4); o.writeBytes("WAVEfmt "); le(16, 4); le(1, 2); le(1, 2); le(8000, 4); le(16000, 4); le(2, 2); le(16, 2)
        // 32000 zero bytes are 16000 samples, two seconds at 8000 Hz, matching the 2000 ms the
        // picker result gives.
        o.writeBytes("data"); le(data, 4); o.write(ByteArray(data))
    }
}
