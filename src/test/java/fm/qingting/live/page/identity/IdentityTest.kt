/*
 * Covers the identity pages that settings opens for a logged-in host, with the identity's state
 * moved on the server between visits. fromSettings finds the identity row in the Compose settings
 * screen by its semantics and taps its centre. It then builds IdentityActivity from the intent
 * that tap started. Each test then waits for the top fragment to change and reads its private
 * binding through ManualIdentityTest.binding. Server-side steps such as a rejection or revoked
 * tokens go through dev endpoints between these UI steps.
 */
package fm.qingting.live.page.identity

import android.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.databinding.IdentityBinding
import app.databinding.PersonVerifyBinding5
import app.fragment2.IdentityFormFragment
import app.fragment2.IdentityFragment
import app.fragment2.PersonSubjoinInfoFragment
import app.fragment2.PersonVerifyFragment3
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.binding
import fm.qingting.live.page.messagecenter.TestUsers
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import fm.qingting.live.page.setting.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IdentityTest {
    /**
     * Ends every backend session after each test.
     */
    @After
    fun tearDown() = TestBackend.endAll()

    /** Settings' 实名认证 row, tapped as a finger does; the identity page it opens. */
    private fun fromSettings(host: TestUsers.Host): FragmentActivity {
        // The settings screen is opened through the navigator's openSettings intent for this host.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent(host) { openSettings() }).setup().get()
        // Polls until the Compose root has been attached to the view tree, then reads every merged
        // semantics node.
        val rows = waitFor { (find(settings.window.decorView) { it is RootForTest } as RootForTest?) }.semanticsOwner.getAllSemanticsNodes(true)
        // The row must both be clickable and show the identity text. Plain text nodes with the
        // same words are skipped.
        val row = rows.first { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == settings.getString(R.string.setting_item_identity) } == true }
        // A touch at the centre of the row's window bounds reaches Compose's click handling, as a
        // real tap would.
        TestBackend.tap(settings.window.decorView, row.boundsInWindow.center.x, row.boundsInWindow.center.y)
        // Each call builds a new IdentityActivity, so the page's state comes from the server at
        // that moment.
        return Robolectric.buildActivity(IdentityActivity::class.java, waitFor { shadowOf(host.app).nextStartedActivity }).setup().get()
    }

    /**
     * ID number, then the face check: the server passes the identity and the page moves on. Opened from settings, the page
     * shows the host's identity: no status word before any review, the status page once approved, the rejection and its reason.
     */
    @Test
    fun idNumberAndFaceCheckPassTheIdentity() {
        val host = login("identity")
        val activity = fromSettings(host)
        // The top fragment is polled, since the start page is added after setup returns.
        val start = waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? IdentityFragment }
        // A transparent role text means no status is shown before any review.
        assertEquals(Color.TRANSPARENT, binding<IdentityBinding>(start).roleText.currentTextColor)
        (start.view as ViewGroup).getChildAt(3).performClick()
        val page = waitFor { (find(activity.window.decorView) { it is EditText } as EditText?) }
        // Its last digit is the check digit that the weighted sum in the next test computes for
        // suffix 123.
        page.setText("110105199003071239")
        (find(activity.window.decorView) { it is Button } as Button?)!!.performClick()
        // Reaching the extra-info fragment shows that the page moved on after the check.
        waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? PersonSubjoinInfoFragment }
        // blockingGet waits for the server's answer; approval is read from the server, not from
        // the page.
        assertTrue(host.userManager.fetchIdentity().blockingGet().isApproved())
        // A second visit to the page now shows the approved identity's form fragment.
        val approved = fromSettings(host)
        waitFor { approved.supportFragmentManager.fragments.lastOrNull() as? IdentityFormFragment }
        // status=-1 records a rejection on the server, with a percent-encoded reason.
        call("POST", "/_dev/identity_review?qingting_id=${host.userManager.getUserId()}&status=-1&reason=%E7%85%A7%E7%89%87%E6%A8%A1%E7%B3%8A")
        val rejected = fromSettings(host)
        // The status word and the reason are joined with a space, and a visible color shows that a
        // status is displayed.
        waitFor { (rejected.supportFragmentManager.fragments.lastOrNull() as? IdentityFragment)?.let { binding<IdentityBinding>(it) }
            ?.takeIf { "${it.roleText.text} ${it.nameText.text}" == "个人认证未通过 照片模糊" && it.roleText.currentTextColor != Color.TRANSPARENT } }
    }

    /** The page after the face check: its submit failing (the session ended on the server) shows the error and the not-verified result. */
    @Test
    fun failedExtraInfoSubmitShowsNotVerified() {
        // A different nick from the other test, so the two hosts do not share state on the server.
        val host = login("extrafail")
        val activity = fromSettings(host)
        (waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? IdentityFragment }.view as ViewGroup).getChildAt(3).performClick()
        // 14 fixed digits plus a clock-based three-digit part (100 to 999 for a non-negative
        // nanoTime) form the 17 digits before the check digit.
        val base = "11010519900307" + (100 + System.nanoTime() % 900)
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // Check digit of the resident ID standard: the sum of digit times weight, mod 11, picks
        // from "10X98765432". For suffix 123 the sum is 168 + 8 + 8 + 6 = 190, and 190 % 11 = 3
        // gives '9'.
        waitFor { (find(activity.window.decorView) { it is EditText } as EditText?) }.setText(base + "10X98765432"[base.indices.sumOf { (base[it] - '0') * w[it] } % 11])
        (find(activity.window.decorView) { it is Button } as Button?)!!.performClick()
        val extra = waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? PersonSubjoinInfoFragment }
        // Revoking the host's tokens on the server makes the next authenticated request fail.
        call("POST", "/_dev/revoke_tokens?qingting_id=${host.userManager.getUserId()}")
        // Clears earlier toasts, so the following wait only passes on one raised by this submit.
        ShadowToast.reset()
        (find(extra.requireView()) { it is Button } as Button?)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() }
        // The not-verified result shows only its left button; the right one must be hidden.
        waitFor { (activity.supportFragmentManager.fragments.lastOrNull() as? PersonVerifyFragment3)?.let { binding<PersonVerifyBinding5>(it) }
            ?.takeIf { it.leftButton.visibility == View.VISIBLE && it.rightButton.visibility != View.VISIBLE } }
    }
}
