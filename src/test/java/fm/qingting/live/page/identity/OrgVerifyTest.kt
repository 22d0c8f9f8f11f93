/*
 * Runs the organisation route from the identity start page to a finished submit. The icon on the
 * start page opens OrgVerifyFragment, whose four inputs are typed and five images picked through
 * the shared gallery helpers. After the button is enabled and tapped, the activity finishes. The
 * identity read back from the server must then hold each input, and each image's bytes under its
 * own key.
 */
package fm.qingting.live.page.identity

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.databinding.IdentityBinding
import app.databinding.OrgVerifyBinding
import app.fragment2.IdentityFragment
import app.fragment2.OrgVerifyFragment
import fm.qingting.live.TestBackend
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.binding
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.gallery
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.photo
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.pick
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.stored
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The organisation route: the start page's org entry opens the form; its five uploads and inputs are posted. */
@RunWith(RobolectricTestRunner::class)
class OrgVerifyTest {
    /**
     * Ends every backend session after each test.
     */
    @After
    fun tearDown() = TestBackend.endAll()

    @Test
    fun orgFormStoresEachImageUnderItsKey() {
        val host = login("orgverify")
        gallery(host.app)
        val activity: FragmentActivity = Robolectric.buildActivity(IdentityActivity::class.java, intent(host) { openIdentityPage() }).setup().get()
        // Tapping the icon image on the start page opens the organisation form.
        binding<IdentityBinding>(waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? IdentityFragment }).iconImage.performClick()
        val form = binding<OrgVerifyBinding>(waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? OrgVerifyFragment })
        // Eight fixed characters plus a ten-digit clock-based number give an 18-character credit
        // code that changes between runs.
        val code = "91310000" + (1000000000L + System.nanoTime() % 8999999999L)
        // The assertion below ties each input to a field: third to the organisation's name, second
        // to its code, fourth to the person's name.
        form.thirdInput.setText("青蜓文化")
        form.secondInput.setText(code)
        form.fourthInput.setText("李四")
        form.firstInput.setText("3201021990" + (10000000 + System.nanoTime() % 89999999))
        val licence = photo("licence"); val auth = photo("auth"); val card = photo("card"); val front = photo("front"); val back = photo("back")
        // Five picks in order, first image through fifth; each is checked against its own stored
        // key below.
        pick(activity, form.firstImage, licence)
        pick(activity, form.secondImage, auth)
        pick(activity, form.thirdImage, card)
        pick(activity, form.fourthImage, front)
        pick(activity, form.fifthImage, back)
        // Submit is enabled only once all inputs and images are set.
        waitFor { find(form.root) { it is Button && it.isEnabled } }.performClick()
        // The activity finishing after the submit marks the route's end.
        waitFor { activity.isFinishing.takeIf { it } }
        val identity = host.userManager.fetchIdentity().blockingGet()
        // Compares the three text fields as one list, so a failure shows all of them together.
        assertEquals(listOf("青蜓文化", code, "李四"), listOf(identity.orgName, identity.orgCreditCode, identity.idCardName))
        assertArrayEquals(licence.readBytes(), stored(identity.orgBusinessLicenceImg))
        assertArrayEquals(auth.readBytes(), stored(identity.orgAuthorizationImg))
        assertArrayEquals(card.readBytes(), stored(identity.idCardImg))
        assertArrayEquals(front.readBytes(), stored(identity.idCardFront))
        assertArrayEquals(back.readBytes(), stored(identity.idCardBack))
    }
}
