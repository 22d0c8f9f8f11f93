/*
 * Drives the fan club name edit from a live room. The room's fan club entry opens FanClubFragment,
 * and its button starts EditProfileActivity. The name typed there is confirmed and then read back
 * from the server. goLive, waitFor, call, app and host come from LiveRoomTestBase.
 */
package fm.qingting.live.page.profile

import android.view.View
import android.widget.EditText
import app.databinding.FanClubFragmentBinding
import app.rank.model.BaseBindingFragment
import app.rank.model.FanClubFragment
import fm.qingting.live.R
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.messagecenter.TestUsers
import fm.qingting.live.page.streaming.LiveRoomTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FanClubNameTest : LiveRoomTestBase() {
    /** The room's fan club opens the name editor; the confirmed name is saved (putFanClubName) and read back. */
    @Test
    fun fanClubNameIsEditedFromTheRoom() {
        val room = goLive()
        room.get().findViewById<View>(R.id.txt_fan_club)!!.performClick()
        val club = waitFor { room.get().supportFragmentManager.fragments.filterIsInstance<FanClubFragment>().firstOrNull()?.takeIf { it.view != null } }
        // binding is a declared field of BaseBindingFragment, so it is read by reflection and cast
        // to this fragment's binding type.
        val clubBinding = BaseBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(club) as FanClubFragmentBinding
        // Clears earlier started intents so that the waitFor below picks up the editor that this
        // click starts.
        shadowOf(app).clearNextStartedActivities()
        clubBinding.shareButton.performClick()
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        val input = waitFor { TestUsers.find(edit.window.decorView) { it is EditText } as EditText? }
        // Reset so that getLatestDialog only sees a dialog shown during the loop.
        ShadowDialog.reset()
        // The current name loads over the field at some point: type, confirm and answer the question until the page closes.
        waitFor {
            input.setText("星光团")
            Screens.click(edit.window.decorView, edit.getString(R.string.confirmed))
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { Screens.click(it.window!!.decorView, edit.getString(R.string.confirm)) }
            // Gives a value only once the page is finishing; until then waitFor runs the whole
            // block again.
            edit.isFinishing.takeIf { it }
        }
        assertEquals("星光团", call("GET", "/v3/fan_clubs/${host.get("qingting_id").asString}/name").get("name").asString)
    }
}
