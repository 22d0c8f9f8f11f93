/*
 * Covers the recorder's crop and preview pages. recorded logs a host in, opens the recorder
 * through the Navigator and records real time of the tone. Some tests go on to the crop page and
 * check the PCM file's new length. Others go through the preview page to the publish screen and
 * use its request to check the encoded draft, the recorder's closing, and the saved draft's
 * listing in the drafts tab.
 */
package fm.qingting.live.page.record

import android.Manifest
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.audio.draft.AudioDraft
import app.databinding.RecordBinding
import app.databinding.RecordCropBinding
import app.databinding.RecordPlayBinding
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.createprogram.CreateProgramActivity
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.record.Podcaster.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** Crop and preview: the recorder's later pages, reached from the Navigator's recorder with a 440 Hz tone on the mic. */
@RunWith(RobolectricTestRunner::class)
class RecordEditTest {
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
     * Reads BaseDataBindingFragment's private binding field by reflection. The cast to T is
     * unchecked, so a wrong T fails only where the value is used.
     */
    private fun <T> binding(f: Fragment): T =
        @Suppress("UNCHECKED_CAST") (app.base.BaseDataBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(f) as T)

    /** Opens the recorder and records [ms] of tone; returns the activity and the recorder's binding. */
    private fun recorded(ms: Long): Pair<RecordActivity, RecordBinding> {
        val host = Podcaster.login()
        shadowOf(host.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH)
        val activity = Robolectric.buildActivity(RecordActivity::class.java, host.mActivityNavigator.run { openRecord(); shadowOf(host.application).nextStartedActivity }).setup().get()
        val b = binding<RecordBinding>(waitFor { activity.supportFragmentManager.findFragmentByTag("fragment:recorder") })
        val rec = activity.getString(R.string.recording)
        b.recordActionView.performClick()
        waitFor { b.actionTextView.text.takeIf { it == rec } }
        Thread.sleep(ms)
        b.recordActionView.performClick()
        waitFor { b.actionTextView.text.takeIf { it != rec } }
        return activity to b
    }

    /**
     * Waits for a showing dialog with a TextView whose text equals label and clicks it. It then
     * passes once more through waitFor with a value that is always ready.
     */
    private fun clickInDialog(label: String) {
        fun find(v: View): TextView? = (v as? TextView)?.takeIf { it.text == label }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { find(it) } }.performClick()
        waitFor { true }
    }

    /**
     * Dispatches a touch at x with a fixed y of 10 px; the down time and event time are both 0.
     */
    private fun touch(v: View, action: Int, x: Float) = MotionEvent.obtain(0, 0, action, x, 10f, 0).also { v.dispatchTouchEvent(it) }

    @Test
    fun cropConfirmCutsPcmToChosenLength() {
        val (activity, rec) = recorded(5600)
        // The recorder's raw 16-bit mono samples are written to this file in filesDir.
        val pcm = File(activity.filesDir, "record_output.pcm")
        val before = pcm.length()
        rec.stopView.performClick()
        val crop = binding<RecordCropBinding>(waitFor { activity.supportFragmentManager.findFragmentByTag("fragment:crop") })
        // Waits until the indicator sits to the right of 100 px, so that dragging it to 100 px
        // actually moves it.
        val x = waitFor { crop.waveIndicator.indicatorX.takeIf { it > 100f } }
        touch(crop.waveIndicator, MotionEvent.ACTION_DOWN, x)
        touch(crop.waveIndicator, MotionEvent.ACTION_MOVE, 100f)
        touch(crop.waveIndicator, MotionEvent.ACTION_UP, 100f)
        // The expected crop length is the time that the wave maps 100 px to.
        val millis = crop.wave.pixelToMillis(100f)
        crop.cropButton.performClick()
        clickInDialog(activity.getString(R.string.button_ok))
        // The crop has been applied once the file is shorter than it was before.
        waitFor { pcm.length().takeIf { it < before } }
        // Bytes for millis at 44100 samples per second and 2 bytes per sample, with any odd byte
        // dropped so only whole samples count. For example, 2500 ms gives 2.5 × 44100 × 2 = 220500
        // bytes.
        val expected = (millis / 1000f * 44100 * 2).toLong().let { it - it % 2 }
        assertEquals(expected, pcm.length())
        // Gives true only once the crop fragment is gone; while the fragment is found the block
        // gives null and waitFor keeps polling.
        waitFor { activity.supportFragmentManager.findFragmentByTag("fragment:crop")?.let { null } ?: true }
        assertEquals(app.util5.DateUtils.formatMillis(millis), rec.statusText.text.toString())
    }

    /** Records, opens the preview page, confirms the encode; returns the recorder and the publish screen's request. */
    private fun previewEncoded(): Pair<RecordActivity, org.robolectric.shadows.ShadowActivity.IntentForResult> {
        val (activity, rec) = recorded(1200)
        rec.finishView.performClick()
        val play = binding<RecordPlayBinding>(waitFor { activity.supportFragmentManager.findFragmentByTag("fragment:play") })
        // Waits until endsX is below Float.MAX_VALUE before tapping next.
        waitFor { play.indicatorView.endsX.takeIf { it < Float.MAX_VALUE } }
        play.nextButton.performClick()
        clickInDialog(activity.getString(R.string.ok))
        // The first request for an activity other than RecordActivity is the one the encode leads
        // to.
        return activity to waitFor { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.component!!.className != RecordActivity::class.java.name } }
    }

    @Test
    fun previewConfirmEncodesAndOpensPublishThenResultClosesRecorder() {
        val (activity, next) = previewEncoded()
        assertEquals(CreateProgramActivity::class.java.name, next.intent.component!!.className)
        val draft = next.intent.getSerializableExtra("audio_info") as AudioDraft
        assertTrue(draft.path!!, draft.path!!.endsWith(".m4a") && File(draft.path!!).length() > 1000)
        // An OK result from the publish screen must close the recorder.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savedDraftIsListedInDraftsTabAndReopens() {
        val screen = Robolectric.buildActivity(CreateProgramActivity::class.java, previewEncoded().second.intent).setup().get()
        waitFor { true }
        fun <T : View> all(v: View, c: Class<T>): List<T> = (if (c.isInstance(v)) listOf(c.cast(v)) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), c) } } ?: emptyList())
        all(screen.window.decorView, android.widget.EditText::class.java).first().setText("Night draft")
        // The first Button in tree order. The test then expects the screen to finish and
        // ProgramsActivity to open with fragment_index 1.
        all(screen.window.decorView, android.widget.Button::class.java)[0].performClick()
        val open = waitFor { shadowOf(screen).nextStartedActivity?.takeIf { it.component!!.className.endsWith("ProgramsActivity") } }
        assertTrue(screen.isFinishing)
        assertEquals(1, open.getIntExtra("fragment_index", -1))
        val list = Robolectric.buildActivity(fm.qingting.live.page.program.ProgramsActivity::class.java, open).setup().get()
        var row: View = waitFor { Screens.find(list.window.decorView, "Night draft") }
        // Climbs to the RecyclerView's direct child, which is the row, and clicks its first
        // clickable view to open its menu dialog.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        all(row, View::class.java).first { it.hasOnClickListeners() }.performClick()
        // From the edit_program text, climbs to the first ancestor with a click listener and
        // clicks it.
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { Screens.find(it, list.getString(R.string.edit_program)) } }.let { v ->
            var c = v; while (!c.hasOnClickListeners()) c = c.parent as View; c.performClick() }
        // The editor is the started intent that carries the draft's audio_info.
        val editor = waitFor { shadowOf(list).nextStartedActivity?.takeIf { it.hasExtra("audio_info") } }
        val reopened = Robolectric.buildActivity(CreateProgramActivity::class.java, editor).setup().get()
        // Reopening must restore the saved title into the first EditText.
        waitFor { all(reopened.window.decorView, android.widget.EditText::class.java).first().text.toString().takeIf { it == "Night draft" } }
    }
}
