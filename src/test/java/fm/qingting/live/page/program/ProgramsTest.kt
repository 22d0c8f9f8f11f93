/*
 * Drives the programs list and the program editor against the replacement server. Programs are
 * created by direct HTTP calls made as the logged-in host, and the list is opened through
 * Navigator.openPrograms. openEditor walks from a row's click through its dialog to the editor
 * request. The tests then build CreateProgramActivity from that request, act on it and check the
 * server's program list or the list screen.
 */
package fm.qingting.live.page.program

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.createprogram.CreateProgramActivity
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.record.Podcaster
import fm.qingting.live.page.record.Podcaster.waitFor
import org.json.JSONObject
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
import java.util.concurrent.TimeUnit

/** The programs tab (ProgramsActivity via Navigator.openPrograms) and editing a published program from its row. */
@RunWith(RobolectricTestRunner::class)
class ProgramsTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun setUp() {
        TestBackend.server
        // the player's shadow plays any source for 5 s
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
    }

    /**
     * Every view under v, v included, that is an instance of c, in depth-first order with each
     * parent before its children.
     */
    private fun <T : View> all(v: View, c: Class<T>): List<T> = (if (c.isInstance(v)) listOf(c.cast(v)) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), c) } } ?: emptyList())

    /**
     * Climbs from v through its parents to the first view that has a click listener, and clicks
     * that one. If no view has one, the climb reaches a parent that is not a View and the cast
     * throws.
     */
    private fun tap(v: View) { var c = v; while (!c.hasOnClickListeners()) c = c.parent as View; c.performClick() }

    /** Logs in, publishes [program] (the body's programs object) in a new album, and taps its row's edit; returns the list and the edit request. */
    private fun openEditor(title: String, program: String): Pair<ProgramsActivity, org.robolectric.shadows.ShadowActivity.IntentForResult> {
        val host = Podcaster.login()
        val album = JSONObject(Podcaster.call("POST", "/papi/podcasters/${Podcaster.user.id}/channels",
            """{"title":"Evening talks","cover":"http://x/c.jpg"}""")).let { it.optJSONObject("data") ?: it }
        // program is spliced raw into the JSON, so callers pass comma-separated fields such as the
        // url.
        Podcaster.call("POST", "/papi/v2/channels/${album.getString("id")}/programs", """{"programs":{"title":"$title",$program}}""")
        host.mActivityNavigator.openPrograms(0)
        val list = Robolectric.buildActivity(ProgramsActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
        var row: View = waitFor { Screens.find(list.window.decorView, title) }
        // Climbs from the matched text to the RecyclerView's direct child, which is the whole row.
        while (row.parent !is RecyclerView) row = row.parent as View
        // The first clickable view in the row opens the row's menu dialog; this is the row itself
        // when the row has a listener.
        all(row, View::class.java).first { it.hasOnClickListeners() }.performClick()
        tap(waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { Screens.find(it, list.getString(R.string.edit_program_info)) } })
        return list to waitFor { shadowOf(list).nextStartedActivityForResult }
    }

    @Test
    fun programsTabListsProgramAndEditRenamesIt() {
        val (list, edit) = openEditor("Tuesday show", """"url":"http://x/a.m4a"""")
        assertEquals(10003, edit.requestCode)
        val screen = Robolectric.buildActivity(CreateProgramActivity::class.java, edit.intent).setup().get()
        // Polls until the first EditText holds the old title, so the new title is typed only after
        // the old one has loaded.
        val title = waitFor { all(screen.window.decorView, EditText::class.java).firstOrNull()?.takeIf { it.text.toString() == "Tuesday show" } }
        title.setText("Friday show")
        // The last shown button is the submit one, as in RecordTest's submit helper.
        all(screen.window.decorView, Button::class.java).last { it.isShown }.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        val programs = Podcaster.call("GET", "/papi/podcasters/${Podcaster.user.id}/stream_programs")
        assertTrue(programs, programs.contains("Friday show") && !programs.contains("Tuesday show"))
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Hands the editor's result back to the list, which must then show the new title.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, result.resultIntent)
        waitFor { Screens.find(list.window.decorView, "Friday show") }
    }

    @Test
    fun editShowsLabelNamesAndOneBackLeavesAfterSavingLabels() {
        val edit = openEditor("Folk night", """"url":"http://x/a.m4a","program_tags":["3002","3012"]""").second
        val screen = Robolectric.buildActivity(CreateProgramActivity::class.java, edit.intent).setup().get()
        // Both label names must appear on the form, one for each of the two tags the program was
        // published with.
        waitFor { Screens.find(screen.window.decorView, "民谣")?.takeIf { Screens.find(screen.window.decorView, "夜听") != null } }
        Screens.click(screen.window.decorView, screen.getString(R.string.record_im_add_label))
        val labels = waitFor { screen.supportFragmentManager.findFragmentByTag("tag_edit_label")?.takeIf { it.isResumed } }
        Screens.click(labels.requireView(), screen.getString(R.string.save))
        // Waits until the label page is removed, so that a single back press below reaches the
        // form and finishes it.
        waitFor { (!labels.isAdded).takeIf { it } }
        screen.onBackPressed()
        waitFor { screen.isFinishing.takeIf { it } }
    }

    @Test
    fun deleteForTheUserCompletesAndTheProgramIsGone() {
        val host = Podcaster.login()
        val album = JSONObject(Podcaster.call("POST", "/papi/podcasters/${Podcaster.user.id}/channels",
            """{"title":"Morning talks","cover":"http://x/c.jpg"}""")).let { it.optJSONObject("data") ?: it }
        val created = Podcaster.call("POST", "/papi/v2/channels/${album.getString("id")}/programs", """{"programs":{"title":"Monday show","url":"http://x/a.m4a"}}""")
        // The program id is taken from the raw answer with a regex that captures the digits of the
        // program_id field.
        val pid = Regex("\"program_id\":\"(\\d+)\"").find(created)!!.groupValues[1]
        host.mActivityNavigator.openPrograms(0)
        val list = Robolectric.buildActivity(ProgramsActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
        waitFor { Screens.find(list.window.decorView, "Monday show") }
        // the programs screen's own api, as the app wires it
        val fragment = list.supportFragmentManager.fragments.first { it is ProgramsFragment }
        // ViewModelProvider(fragment) returns the instance stored for that class when one exists.
        // Its private api field is read by reflection, so the delete goes through the app's own
        // wiring.
        val api = ProgramsViewModel::class.java.getDeclaredField("mPapiApiService").apply { isAccessible = true }
            .get(ViewModelProvider(fragment)[ProgramsViewModel::class.java]) as api2.PodcasterApi
        // test() subscribes a TestObserver, and await allows 10 s for the server's answer before
        // the completion checks.
        api.deleteProgram(album.getString("id"), pid, Podcaster.user.id!!).test().apply { await(10, TimeUnit.SECONDS) }
            .assertNoErrors().assertComplete()
        assertTrue(!Podcaster.call("GET", "/papi/podcasters/${Podcaster.user.id}/stream_programs").contains("Monday show"))
    }
}
