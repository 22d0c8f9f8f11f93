/*
 * Checks that the privacy-collection screen's basic-info page shows the logged-in host's own
 * account data, fetched from the replacement server. The test registers and logs in a host and has
 * a second user send the host a reward, so the account has trade data as well. It then opens the
 * screen through the Navigator, taps into the basic page and reads texts off that page's view
 * tree.
 */
package fm.qingting.live.page.privacy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.databinding.StatusBarBinding
import app.privacy.PrivacyCollectFragment
import app.privacy.PrivacyPageFragment
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.messagecenter.TestUsers
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyCollectTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun server() { TestBackend.server }

    @Test
    fun basicInfoPageListsTheAccountsDataFromServer() {
        Screens.register("13800000031", "secret031", nick = "privacyHost")
        // Shadow of the application, read below for the activity that the Navigator starts.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val login = Screens.login("13800000031", "secret031")
        // a listener's gift is the host's trade data, listed on that page and not on the basic one
        TestUsers.call("POST", "/_dev/reward?from=${TestBackend.register("privacyFan").id}&to=${login.userManager.getUserId()}&amount=2")
        // Cleared so that nextStartedActivity below returns the privacy screen's intent and not
        // one queued during login.
        app.clearNextStartedActivities()
        login.mActivityNavigator.openPrivacyCollect()
        val screen = Robolectric.buildActivity(PrivacyCollectActivity::class.java, app.nextStartedActivity).setup().get()
        Screens.idle()
        val menu = screen.supportFragmentManager.fragments.filterIsInstance<PrivacyCollectFragment>().single()
        (menu.binding as StatusBarBinding).moreIcon.performClick() // "basic info"
        Screens.idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<PrivacyPageFragment>().single()
        // Server answers arrive on real threads, so the page is polled until the nick shows before
        // anything is asserted.
        Screens.waitFor { Screens.find(page.requireView(), "privacyHost") != null }
        // a text row shows its detail column (only a "links" cell takes its place)
        assertTrue(Screens.find(page.requireView(), "+86 13800000031")!!.isShown)
        assertNotNull(Screens.find(page.requireView(), "privacyHost"))
        // The reward's text must stay off this page.
        assertNull(Screens.find(page.requireView(), "收到的礼物"))
    }
}
