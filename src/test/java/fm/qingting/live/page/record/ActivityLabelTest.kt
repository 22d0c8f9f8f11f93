/*
 * Checks activity labels end to end. Activities are created on the replacement server through its
 * /_dev route, and a program is recorded and encoded from the tone-fed microphone. The publish
 * screen's label page is then expected to offer only the activities still running. The picked
 * label is published with the program and read back from the server's program list. Before each
 * test, setUp installs the tone source and the player's 5 s media info.
 */
package fm.qingting.live.page.record

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.RecordBinding
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.createprogram.CreateProgramActivity
import fm.qingting.live.page.login.LoginActivity
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.record.Podcaster.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** Activity labels: operators run activities; the publish screen's label page lists those in progress, and a program keeps the one picked. */
@RunWith(RobolectricTestRunner::class)
class ActivityLabelTest {
    @Before
    fun setUp() {
        TestBackend.server
        // the player's shadow plays any file for 5 s
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        feedToneToMicrophone()
    }

    @After
    fun tearDown() = TestBackend.endAll()

    /**
     * Builds cls with intent and runs it through setup, so the activity is created, started and
     * resumed.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    private fun <T : View> all(v: View, c: Class<T>): List<T> = (if (c.isInstance(v)) listOf(c.cast(v)) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), c) } } ?: emptyList())


    /**
     * The data object of a server answer, or the answer itself when it has none.
     */
    private fun data(json: String) = JSONObject(json).let { it.optJSONObject("data") ?: it }

    @Test
    fun labelPageListsActivitiesInProgressAndPublishedProgramHoldsThePickedOne() {
        Podcaster.user = TestBackend.register()
        // Logging in on a LoginActivity gives a navigator from which to reach the recorder.
        val host = open(LoginActivity::class.java, Intent(Intent.ACTION_MAIN)).apply { userManager.onLogin(Podcaster.user) }
        Podcaster.call("POST", "/papi/podcasters/${Podcaster.user.id}/channels", """{"title":"春天的歌","cover":"http://x/c.jpg"}""")
        // Three activities are created. The second has a start time in the past and an aggregation
        // title, and the third has an end time in the past. The label page is expected to show the
        // first two and hide the third.
        val set = data(Podcaster.call("POST", "/_dev/activities", """{"items":[{"title":"春日音乐节","tags":["春日民谣"]},
            {"title":"夜读计划","aggregation_title":"夜读","tags":["夜读散文","夜读诗歌"],"start_time":"2020-01-01T00:00:00+08:00"},
            {"title":"冬日故事会","tags":["冬日故事"],"end_time":"2020-01-01T00:00:00+08:00"}]}""")).getJSONArray("items")
        // the recorder, from the home screen's Navigator: 1.2 s of tone, then finish and encode
        shadowOf(host.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH)
        // openRecord only starts an intent, which the application's shadow hands back to build
        // RecordActivity.
        val recorder = open(RecordActivity::class.java, host.mActivityNavigator.run { openRecord(); shadowOf(host.application).nextStartedActivity })
        val rec = app.base.BaseDataBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }
            .get(waitFor { recorder.supportFragmentManager.findFragmentByTag("fragment:recorder") }) as RecordBinding
        val recording = recorder.getString(R.string.recording)
        rec.recordActionView.performClick()
        waitFor { rec.actionTextView.text.takeIf { it == recording } }
        // A real sleep, since the microphone source feeds samples in real time.
        Thread.sleep(1200)
        rec.recordActionView.performClick()
        waitFor { rec.actionTextView.text.takeIf { it != recording } }
        rec.cancelView.performClick()
        // Tapping the dialog's record_dialog04_cancel text is what leads on to
        // CreateProgramActivity below.
        Screens.click(waitFor { ShadowDialog.getLatestDialog() }.window!!.decorView, recorder.getString(R.string.record_dialog04_cancel))
        val next = waitFor { shadowOf(recorder).nextStartedActivityForResult?.takeIf { it.intent.component!!.className == CreateProgramActivity::class.java.name } }
        // the publish screen's label page lists the two activities in progress, not the ended one
        val screen = open(CreateProgramActivity::class.java, next.intent)
        Screens.click(screen.window.decorView, screen.getString(R.string.record_im_add_label))
        val labels = waitFor { screen.supportFragmentManager.findFragmentByTag("tag_edit_label")?.takeIf { it.isResumed && it.requireView().isLaidOut } }
        // The second activity is looked for by its aggregation title, not by its own title.
        waitFor { Screens.find(labels.requireView(), "春日民谣")?.takeIf { Screens.find(labels.requireView(), "夜读") != null } }
        assertNull(Screens.find(labels.requireView(), "冬日故事"))
        Screens.click(labels.requireView(), "春日民谣")
        Screens.click(labels.requireView(), screen.getString(R.string.save))
        // Waits for the picked label to show on the form and for the label page to be removed.
        waitFor { Screens.find(screen.window.decorView, "春日民谣")?.takeIf { !labels.isAdded } }
        // publish it in the album, titled
        Screens.click(screen.window.decorView, screen.getString(R.string.audio_select_album))
        Screens.click(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { Screens.find(it, "春天的歌") != null } }, "春天的歌")
        all(screen.window.decorView, android.widget.EditText::class.java).first().setText("春天第一首")
        all(screen.window.decorView, android.widget.Button::class.java).last { it.isShown }.performClick()
        // Each pass ends the wait once the screen is finishing. Otherwise it taps the last text of
        // any showing dialog, gives null and keeps polling.
        waitFor { screen.isFinishing.takeIf { it } ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d ->
            all(d.window!!.decorView, TextView::class.java).lastOrNull()?.performClick(); null } }
        val program = data(Podcaster.call("GET", "/papi/podcasters/${Podcaster.user.id}/stream_programs")).getJSONArray("items").getJSONObject(0)
        assertEquals("春天第一首", program.getString("title"))
        val tag = set.getJSONObject(0).getJSONArray("tags").getJSONObject(0)
        // The activity was posted with its tags as strings, but the server's answer holds them as
        // objects. The expected value is therefore the first tag object of that answer, compared
        // as JSON text.
        assertEquals(tag.toString(), program.getJSONObject("activity_tag").toString())
    }
}
