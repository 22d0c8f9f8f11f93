/*
 * Holds the record tests' shared tools and the recorder's own tests. Podcaster registers a host
 * through the app's encrypting client, logs it in and keeps its LoginResponse in user. call uses
 * that user to add auth parameters to plain HTTP requests, so login must run before call.
 * feedToneToMicrophone installs a microphone source that produces a continuous tone at real speed.
 * RecordTest records through the Navigator's recorder and encodes the take. It then drives the
 * publish screen through its title, guide, introduction, label, album and submit steps, checking
 * results in views, the view model and the server's program list.
 */
package fm.qingting.live.page.record

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.RecordBinding
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.LoginActivity
import fm.qingting.live.page.login.Screens
import app.device2.NetworkModule
import app.network.body.Register
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import fm.qingting.live.page.createprogram.CreateProgramActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import kotlin.math.sin

/** A host registered through the app's encrypting client on the replacement server, logged in through UserManager. */
object Podcaster {
    /**
     * Set by login; call and the tests read it, and reading it before it is set throws.
     */
    lateinit var user: app.message2.LoginResponse

    /** A plain call to the replacement server as the logged-in host. */
    fun call(method: String, path: String, body: String? = null): String {
        // Appends the auth parameters with & when path already has a query, so /a?x=1 becomes
        // /a?x=1&user_id=…; otherwise they are appended with ?.
        val sep = if ("?" in path) "&" else "?"
        val c = java.net.URL(TestBackend.server.baseUrl().removeSuffix("/") + path + sep + "user_id=${user.id}&access_token=${user.accessToken}")
            .openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        if (body != null) { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.use { it.write(body.toByteArray()) } }
        // Returns the raw body. An error status of 400 or above makes inputStream throw, which
        // fails the test.
        return c.inputStream.bufferedReader().readText()
    }

    fun login(): LoginActivity {
        val base = TestBackend.server.baseUrl().removeSuffix("/")
        // The app's encrypt interceptor is added so that requests go out in the form the app's
        // client sends them.
        val client = OkHttpClient.Builder().addInterceptor(NetworkModule().provideEncryptInterceptor()).build()
        // A phone number made of 137 and eight digits that vary per run. For example, nanoTime %
        // 89999999 = 12345 gives 10012345 and the phone 13710012345.
        val phone = "137" + (10000000 + (System.nanoTime() % 89999999)).toString()
        client.newCall(Request.Builder().url("$base/auth/get_verify_code").header("QT-ENCRYPT", "Stub")
            .post("""{"area_code":"86","phone":"$phone"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The verify code the server recorded for this area code and phone; !! fails at once if no
        // code was sent.
        val code = TestBackend.server.lastSmsCode("86:$phone")!!
        val response = NetworkModule().providePapiApiService(client)
            .register(Register("rec$phone", "secret123", null, phone, "86", code, "dev", null, null, null, null)).blockingGet()
        // The LoginActivity is returned so that tests can reach its navigator and userManager.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.userManager.onLogin(response)
        user = response
        return login
    }

    /** Idles the main looper until [what] gives a value (server answers and encoding run on real threads). */
    fun <T> waitFor(what: () -> T?): T = TestBackend.waitFor({ "last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }, what)
}

/** Feeds the microphone's shadow a 440 Hz tone (44.1 kHz, 16-bit mono) in real time, [burst] reads at a time (more than one: a reader that fell behind). */
internal fun feedToneToMicrophone(burst: Int = 1) {
    // The sample index is shared by every read, so the tone's phase runs on across buffers.
    var t = 0L
    var reads = 0
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInByteArray(b: ByteArray, off: Int, size: Int, blocking: Boolean): Int {
            // Sleeps for the buffer's real play time on every burst-th read. A 4096-byte read at
            // 88200 bytes/s gives 46 ms with burst 1. With burst 2 the sleep is 92 ms on every
            // other read, so two buffers arrive back to back.
            if (reads++ % burst == 0) Thread.sleep(burst * size * 1000L / 88200)
            for (i in 0 until size / 2) {
                // Amplitude 8000 out of 32767, at 440 Hz over 44100 samples per second.
                val s = (8000 * sin(2 * Math.PI * 440 * t++ / 44100)).toInt()
                // Written little-endian: the low byte first, then the high byte.
                b[off + 2 * i] = s.toByte(); b[off + 2 * i + 1] = (s shr 8).toByte()
            }
            // Reports size rounded down to an even count, which is the number of bytes actually
            // filled.
            return size / 2 * 2
        }
    })
}

/** The recorder reached through the Navigator, fed a 440 Hz tone by the microphone's shadow. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun setUp() {
        TestBackend.server
        // the player's shadow plays any file for 5 s
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        feedToneToMicrophone()
    }

    /**
     * Defaults to a new host; a test that records twice passes the same host in.
     */
    private fun openRecorder(host: LoginActivity = Podcaster.login()): Pair<RecordActivity, RecordBinding> {
        shadowOf(host.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH)
        // openRecord only starts an intent; the application's shadow returns it so RecordActivity
        // can be built with setup.
        val activity = Robolectric.buildActivity(RecordActivity::class.java, host.mActivityNavigator.run { openRecord(); shadowOf(host.application).nextStartedActivity }).setup().get()
        val fragment = Podcaster.waitFor { activity.supportFragmentManager.findFragmentByTag("fragment:recorder") }
        // binding is a private field of BaseDataBindingFragment, so it is read by reflection.
        val field = app.base.BaseDataBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }
        return activity to field.get(fragment) as RecordBinding
    }

    private fun record(binding: RecordBinding, ms: Long): File {
        val rec = binding.root.context.getString(R.string.recording)
        binding.recordActionView.performClick()
        Podcaster.waitFor { binding.actionTextView.text.takeIf { it == rec } }
        // Real time, since the source feeds the microphone at real speed.
        Thread.sleep(ms)
        binding.recordActionView.performClick()
        Podcaster.waitFor { binding.actionTextView.text.takeIf { it != rec } }
        // The file in filesDir that the recorder writes its raw samples to.
        return File(binding.root.context.filesDir, "record_output.pcm")
    }

    @Test
    fun micButtonRecordsPcmAndTimer() {
        val (_, binding) = openRecorder()
        val pcm = record(binding, 1500)
        // More than 88200 bytes means more than one second at 44100 samples per second of 2 bytes
        // each. An even length holds only whole samples.
        assertTrue("pcm bytes ${pcm.length()}", pcm.length() > 88200)
        assertEquals(0L, pcm.length() % 2)
        // The timer must show between 1 and 9 seconds.
        assertTrue(binding.statusText.text.toString(), binding.statusText.text.toString().matches(Regex("00:0[1-9].*")))
    }

    /** The wave shows one bar for every 4900 samples recorded, also when the microphone's buffers arrive two at once. */
    @Test
    fun waveShowsABarForEachStrideOfBurstyAudio() {
        // Replaces setUp's source with one whose reads arrive two at a time.
        feedToneToMicrophone(burst = 2)
        val (_, binding) = openRecorder()
        val pcm = record(binding, 1500)
        var bars = 0L
        // Counts every drawLine call on the canvas as one bar.
        binding.waveView.draw(object : android.graphics.Canvas() {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: android.graphics.Paint) { bars++ }
        })
        // One bar for every 9800 bytes (4900 samples), rounded up. For example, 132300 bytes (1.5
        // s) give (132300 + 9799) / 9800 = 14.
        assertEquals((pcm.length() + 9799) / 9800, bars)
    }

    @Test
    fun finishEncodesToM4aAndOpensPublish() {
        val next = recordAndEncode()
        // The request code that the recorder starts the publish screen with.
        assertEquals(10000, next.requestCode)
        val draft = next.intent.getSerializableExtra("audio_info") as app.audio.draft.AudioDraft
        assertTrue(draft.path!!.endsWith(".m4a") && File(draft.path!!).length() > 1000)
    }

    private fun recordAndEncode(): org.robolectric.shadows.ShadowActivity.IntentForResult =
        openRecorder().let { (activity, binding) -> encode(activity, binding, 1200) }

    /** Records [ms] of tone on the open recorder and confirms the encode; returns the publish screen's request. */
    private fun encode(activity: RecordActivity, binding: RecordBinding, ms: Long): org.robolectric.shadows.ShadowActivity.IntentForResult {
        record(binding, ms)
        // Cancel opens a dialog, and its record_dialog04_cancel text leads on to the encode and
        // the publish screen.
        binding.cancelView.performClick()
        Podcaster.waitFor { ShadowDialog.getLatestDialog() }
        val label = activity.getString(fm.qingting.live.R.string.record_dialog04_cancel)
        fun find(v: View): TextView? = (v as? TextView)?.takeIf { it.text == label }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        // The first request for an activity other than RecordActivity.
        val next = Podcaster.waitFor { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.component!!.className != RecordActivity::class.java.name } }
        assertEquals(CreateProgramActivity::class.java.name, next.intent.component!!.className)
        return next
    }

    private fun <T : View> all(v: View, c: Class<T>): List<T> = (if (c.isInstance(v)) listOf(c.cast(v)) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), c) } } ?: emptyList())

    /** The publish screen's submit button that a person sees (save draft and submit show for a new recording, submit alone for an edit). */
    private fun submit(screen: android.app.Activity) = all(screen.window.decorView, android.widget.Button::class.java).last { it.isShown }

    @Test
    fun publishWithoutTitleIsRefused() {
        val screen = Robolectric.buildActivity(CreateProgramActivity::class.java, recordAndEncode().intent).setup().get()
        // One pass of waitFor with a value that is always ready, before the tap.
        Podcaster.waitFor { true }
        submit(screen).performClick()
        Podcaster.waitFor { true }
        assertEquals(screen.getString(R.string.create_program_empty_title), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun guideAndIntroductionRowsOpenTheirOwnEditors() {
        val screen = Robolectric.buildActivity(CreateProgramActivity::class.java, recordAndEncode().intent).setup().get()
        // Each entry gives a row's id, the hint text to tap, the editor's title and the text to
        // type. hint and title are cast back to Int from Any.
        for ((row, hint, title, text) in listOf(listOf(R.id.layout_guide, R.string.program_guide_hide, R.string.edit_guide_title, "睡前听一听"),
                listOf(R.id.layout_intro, R.string.audio_editor_intro, R.string.edit_intro_title, "一期关于夜晚的节目"))) {
            Screens.click(screen.window.decorView, screen.getString(hint as Int))
            // The editor is the last fragment, once it is a laid-out ProgramIntroFragment.
            val editor = Podcaster.waitFor { (screen.supportFragmentManager.fragments.lastOrNull() as? app.createprogram.label.ProgramIntroFragment)?.view?.takeIf { it.isLaidOut } }
            assertEquals(listOf(0, screen.findViewById<View>(R.id.container)!!.height), listOf(editor.top, editor.height)) // over the form, not below it
            assertTrue(Screens.find(editor, screen.getString(title as Int)) != null)
            all(editor, android.widget.EditText::class.java).single().setText(text as String)
            Screens.click(editor, screen.getString(R.string.save))
            // Waits for the typed text to show on the form and for the editor to be detached.
            val shown = Podcaster.waitFor { Screens.find(screen.window.decorView, text)?.takeIf { !editor.isAttachedToWindow } }
            // The text's parent must be the row the loop iteration started from.
            assertEquals(row, (shown.parent as View).id)
        }
    }

    @Test
    fun labelSearchFindsKeywordAndAddsItsLabel() {
        val screen = Robolectric.buildActivity(CreateProgramActivity::class.java, recordAndEncode().intent).setup().get()
        Screens.click(screen.window.decorView, screen.getString(R.string.record_im_add_label))
        val labels = Podcaster.waitFor { screen.supportFragmentManager.findFragmentByTag("tag_edit_label")?.takeIf { it.isResumed && it.requireView().isLaidOut } }
        // The label page must cover the container from its top, at the container's full height.
        assertEquals(listOf(0, screen.findViewById<View>(R.id.container)!!.height), labels.requireView().let { listOf(it.top, it.height) })
        Screens.click(labels.requireView(), screen.getString(R.string.program_search_hint))
        val search = Podcaster.waitFor { labels.childFragmentManager.findFragmentByTag("tag_search")?.view?.takeIf { it.isShown } }
        val field = all(search, android.widget.EditText::class.java).single()
        field.setText("音")
        // Runs the editor action as the keyboard's search key would.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        Podcaster.waitFor { Screens.find(search, "音乐") }
        Screens.click(search, "音乐")
        // Waits for the picked keyword to show on the label page with no child fragment left,
        // meaning the search page has closed.
        Podcaster.waitFor { Screens.find(labels.requireView(), "音乐")?.takeIf { labels.childFragmentManager.fragments.isEmpty() } }
        Screens.click(labels.requireView(), screen.getString(R.string.record_im_add))
        // The picker is a dialog that holds a WheelView; tapping its confirm adds a label.
        val picker = Podcaster.waitFor { ShadowDialog.getLatestDialog()?.takeIf { d -> all(d.window!!.decorView, com.contrarywind.view.WheelView::class.java).isNotEmpty() } }
        picker.findViewById<View>(R.id.confirm)!!.performClick()
        Screens.click(labels.requireView(), screen.getString(R.string.save))
        val program = androidx.lifecycle.ViewModelProvider(screen)[fm.qingting.live.page.createprogram.CreateProgramViewModel::class.java]
        // The view model's labels, read once the label page is removed, must hold exactly this one
        // title.
        assertEquals(listOf("流行音乐"), Podcaster.waitFor { program.labelsLive.value?.takeIf { !labels.isAdded } }.map { it.titleState.get() })
    }

    /** Taps the album row of the publish screen; returns the album list once it shows a row with [text]. */
    private fun openAlbumList(screen: android.app.Activity, text: String): View {
        Screens.click(screen.window.decorView, screen.getString(R.string.audio_select_album))
        // Polls for a showing dialog whose tree has a view with text, and returns that dialog's
        // decor view.
        return Podcaster.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { Screens.find(it, text) != null } }
    }

    @Test
    fun albumListEndsWithNewAlbumRowThatOpensAlbumCreation() {
        val screen = Robolectric.buildActivity(CreateProgramActivity::class.java, recordAndEncode().intent).setup().get()
        val newAlbum = screen.getString(R.string.album_choice_dialog_create_new_album)
        Screens.click(openAlbumList(screen, newAlbum), newAlbum)
        val next = Podcaster.waitFor { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(10001, next.requestCode)
        assertEquals(fm.qingting.live.page.album.CreateAlbumActivity::class.java.name, next.intent.component!!.className)
    }

    /** Publishes [next] as [title] in the album [album] (picked from the list); returns the publish screen once it closes. */
    private fun publish(next: org.robolectric.shadows.ShadowActivity.IntentForResult, album: String, title: String): android.app.Activity {
        val screen = Robolectric.buildActivity(CreateProgramActivity::class.java, next.intent).setup().get()
        Screens.click(openAlbumList(screen, album), album)
        // Waits for the picked album's name to show on the form before typing the title.
        Podcaster.waitFor { Screens.find(screen.window.decorView, album) }
        all(screen.window.decorView, android.widget.EditText::class.java).first().setText(title)
        submit(screen).performClick()
        // Each pass ends the wait once the screen finishes. Otherwise it taps the last text of any
        // showing dialog and keeps polling.
        Podcaster.waitFor { screen.isFinishing.takeIf { it } ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d ->
            all(d.window!!.decorView, TextView::class.java).lastOrNull()?.performClick(); null } }
        return screen
    }

    @Test
    fun publishUploadsAudioAndCreatesProgramInAlbumPickedFromList() {
        val next = recordAndEncode()
        val audio = File((next.intent.getSerializableExtra("audio_info") as app.audio.draft.AudioDraft).path!!)
        // The album is created after the recording, before the album list is opened in publish.
        val album = org.json.JSONObject(Podcaster.call("POST", "/papi/podcasters/${Podcaster.user.id}/channels",
            """{"title":"Morning talks","cover":"http://x/c.jpg"}""")).let { it.optJSONObject("data") ?: it }
        publish(next, "Morning talks", "First show")
        val program = org.json.JSONObject(Podcaster.call("GET", "/papi/podcasters/${Podcaster.user.id}/stream_programs"))
            .let { it.optJSONObject("data") ?: it }.getJSONArray("items").getJSONObject(0)
        assertEquals("First show", program.getString("title"))
        assertEquals(album.getString("id"), program.getString("channel_id"))
        val seconds = program.getDouble("duration")
        // The recording was 1.2 s of tone, checked here to fall between 1 and 10 s.
        assertTrue("duration $seconds", seconds > 1.0 && seconds < 10.0)
        val link = program.getString("play_link")
        assertTrue(link, link.startsWith(TestBackend.server.baseUrl().removeSuffix("/")))
        // The audio served from play_link must equal the encoded file byte for byte.
        assertTrue(java.net.URL(link).readBytes().contentEquals(audio.readBytes()))
    }

    @Test
    fun secondRecordingInOneRunHoldsOnlyItsOwnTake() {
        val host = Podcaster.login()
        Podcaster.call("POST", "/papi/podcasters/${Podcaster.user.id}/channels", """{"title":"Night talks","cover":"http://x/c.jpg"}""")
        for ((title, ms) in listOf("Long take" to 3000L, "Short take" to 1000L)) {
            // The same host is used for both runs, so both recordings happen under one login.
            val (recorder, binding) = openRecorder(host)
            val next = encode(recorder, binding, ms)
            val screen = publish(next, "Night talks", title)
            // Forwards the publish screen's result to the recorder, which must then finish.
            shadowOf(recorder).receiveResult(next.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            assertTrue(recorder.isFinishing)
        }
        val items = org.json.JSONObject(Podcaster.call("GET", "/papi/podcasters/${Podcaster.user.id}/stream_programs"))
            .let { it.optJSONObject("data") ?: it }.getJSONArray("items")
        val seconds = (0 until items.length()).map { items.getJSONObject(it) }.associate { it.getString("title") to it.getDouble("duration") }
        // The short take must stay within 0.5 to 2.0 s, so it cannot hold the 3 s take recorded
        // before it.
        assertTrue("$seconds", seconds.getValue("Long take") > 2.9 && seconds.getValue("Short take") in 0.5..2.0)
    }
}
