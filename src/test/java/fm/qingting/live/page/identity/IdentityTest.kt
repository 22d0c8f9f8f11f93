package fm.qingting.live.page.identity

import android.view.View
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.fragment2.PersonSubjoinInfoFragment
import fm.qingting.live.TestBackend
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IdentityTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /** ID number, then the face check: the server passes the identity and the page moves on. */
    @Test
    fun idNumberAndFaceCheckPassTheIdentity() {
        val host = login("identity")
        val activity: FragmentActivity = Robolectric.buildActivity(IdentityActivity::class.java, intent(host) { openIdentityPage() }).setup().get()
        val start = waitFor { activity.supportFragmentManager.fragments.lastOrNull()?.view as? ViewGroup }
        start.getChildAt(3).performClick()
        val page = waitFor { (find(activity.window.decorView) { it is EditText } as EditText?) }
        page.setText("110105199003071239")
        (find(activity.window.decorView) { it is Button } as Button?)!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? PersonSubjoinInfoFragment }
        assertTrue(host.userManager.fetchIdentity().blockingGet().isApproved())
    }
}
