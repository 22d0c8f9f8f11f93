/*
 * Tests the SNS binding screen: binding Weibo through the initialised SNS SDKs and unbinding it
 * after a confirm dialog, and log-off for a user without identity leading to the identity page.
 * start reads TestBackend.server and runs BeforePermissionInitializer before every test. Each test
 * registers and logs in its own phone number, then drives the screen by visible text through
 * Screens helpers, with toasts and dialogs checked through Robolectric shadows.
 */
package fm.qingting.live.page.snsbind

import fm.qingting.live.R
import androidx.startup.AppInitializer
import fm.qingting.live.TestBackend
import fm.qingting.live.initializer.BeforePermissionInitializer
import fm.qingting.live.page.identity.IdentityActivity
import fm.qingting.live.page.login.Screens
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SnsBindTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun start() {
        TestBackend.server
        // As LiveApplication does on a start after the privacy terms were agreed (this sets up the SNS SDKs).
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext()).initializeComponent(BeforePermissionInitializer::class.java)
    }

    @Test
    fun weiboAuthorisesAndBindsThenUnbindsAfterAsking() {
        Screens.register("13600000001", "snspass01")
        Screens.login("13600000001", "snspass01")
        val screen = Screens.open(SnsBindActivity::class.java)
        ShadowToast.reset()
        // Clicking the Weibo row binds it, and a bind-success toast is the signal that it worked.
        Screens.click(screen.window.decorView, screen.getString(R.string.weibo))
        Screens.waitFor { Screens.toast() != null }
        assertEquals(screen.getString(R.string.sns_bind_page_bind_success), Screens.toast())
        ShadowToast.reset()
        // A row takes one click per 600 ms (a timer thread reopens it): click until the question shows.
        Screens.waitFor {
            Screens.click(screen.window.decorView, screen.getString(R.string.weibo))
            ShadowDialog.getLatestDialog()?.isShowing == true
        }
        val ask = ShadowDialog.getLatestDialog()
        // Confirming in the dialog unbinds, and the test waits for that exact toast because other
        // toasts may show first.
        Screens.click(ask.window!!.decorView, screen.getString(R.string.sns_bind_page_unbind_dialog_confirm))
        Screens.waitFor { Screens.toast() == screen.getString(R.string.sns_bind_page_unbind_success) }
        assertEquals(screen.getString(R.string.sns_bind_page_unbind_success), Screens.toast())
    }

    @Test
    fun logOffWithoutIdentityOffersIdentityPage() {
        Screens.register("13600000002", "snspass02")
        Screens.login("13600000002", "snspass02")
        val screen = Screens.open(SnsBindActivity::class.java)
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Clearing the queue means the started activity read below can only come from the log-off
        // flow.
        app.clearNextStartedActivities()
        Screens.click(screen.window.decorView, screen.getString(R.string.setting_page_log_off))
        Screens.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Pressing OK in the log-off dialog must start IdentityActivity, because this user has no
        // identity.
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, screen.getString(R.string.action_ok))
        assertEquals(IdentityActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
