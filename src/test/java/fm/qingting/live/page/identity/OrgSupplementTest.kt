/*
 * Tests the supplement flow for an approved organisation host that lacks documents. openForm
 * creates that identity through a dev endpoint and opens the help page in WebViewActivity. It
 * calls the page's bridge check, taps the dialog's button and builds the supplement activity from
 * the intent that tap started. The tests then pick photos into the form and either submit and read
 * the stored files back from the server, or check that the send button stays off.
 */
package fm.qingting.live.page.identity

import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.databinding.OrgSupplementBinding
import app.fragment2.OrgSupplementFragment
import app.headframe.LiveShowUrls
import app.util5.JsBridge
import fm.qingting.live.LiveApplication
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.binding
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.gallery
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.photo
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.pick
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.stored
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.tapInDialog
import fm.qingting.live.page.messagecenter.TestUsers
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import fm.qingting.live.page.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An organisation host asked (through the web page's bridge) for the documents its approval lacked. */
@RunWith(RobolectricTestRunner::class)
class OrgSupplementTest {
    /**
     * Ends every backend session after each test.
     */
    @After
    fun tearDown() = TestBackend.endAll()

    /** The bridge's check opens the supplement for an approved organisation missing its documents; the form shows. */
    private fun openForm(nick: String): Triple<TestUsers.Host, FragmentActivity, OrgSupplementBinding> {
        // Each test passes its own nick, so each gets its own host.
        val host = login(nick)
        // Creates an organisation identity for the host on the server, with a clock-based code so
        // it changes between runs.
        call("POST", "/_dev/org_identity?qingting_id=${host.userManager.getUserId()}&org_name=Org&code=9131${System.nanoTime() % 100000000}&name=Li")
        // The fake gallery must be registered before any pick on the form.
        gallery(host.app)
        val prefs = (host.app as LiveApplication).sharedPreferencesManager
        // The agreement is set and read back before the web page is opened.
        prefs.setUserAgreeProtocol()
        waitFor { prefs.isUserAgreeProtocol().takeIf { it } }
        // The help page under the podcaster tool URL is loaded in the app's web view activity.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent(host) { openWebUrl(LiveShowUrls.podcasterToolUrl + "/help") }).setup().get()
        // Polls until the bridge is attached, then calls its identity check with a callback name,
        // as the page's script would.
        waitFor { shadowOf(web.findViewById<WebView>(R.id.web_view)!!).getJavascriptInterface("QtJsBridge") as? JsBridge }.checkIdentityImage(null, "onIdentity")
        // The check shows a dialog; tapping its error button starts the supplement activity.
        tapInDialog(web.getString(R.string.identity_status_error_button))
        val page: FragmentActivity = Robolectric.buildActivity(SupplementActivity::class.java, waitFor { shadowOf(host.app).nextStartedActivity }).setup().get()
        // The form is reached through the top fragment's private binding.
        val form = binding<OrgSupplementBinding>(waitFor { page.supportFragmentManager.fragments.lastOrNull() as? OrgSupplementFragment })
        // This input's text is stored as the organisation's name, which the first test's assertion
        // checks.
        form.mobileInput.setText("青蜓文化")
        return Triple(host, page, form)
    }

    @Test
    fun orgDocumentsAreStoredAndThePageCloses() {
        // Every test starts from the same open form, with the name already typed.
        val (host, page, form) = openForm("orgsupp")
        val licence = photo("licence"); val auth = photo("auth"); val front = photo("front"); val back = photo("back")
        // The four picks are made in the form's order; each waits for its own sheet and result.
        pick(page, form.idCardImgView, licence)
        pick(page, form.certImgView, auth)
        pick(page, form.idCardFrontView, front)
        pick(page, form.idCardBackView, back)
        // Submit becomes enabled only once every document is set.
        waitFor { find(form.root) { it is Button && it.isEnabled } }.performClick()
        // The page finishes after a successful submit.
        waitFor { page.takeIf { it.isFinishing } }
        val identity = host.userManager.fetchIdentity().blockingGet()
        // After the submit the server no longer reports that documents are missing.
        assertFalse(identity.isNeedSupplement())
        assertEquals("青蜓文化", identity.orgName)
        // Each view's photo must be stored under the key the assertions name; a mix-up fails on
        // the bytes.
        assertArrayEquals(licence.readBytes(), stored(identity.idCardImg))
        assertArrayEquals(auth.readBytes(), stored(identity.orgAuthorizationImg))
        assertArrayEquals(front.readBytes(), stored(identity.idCardFront))
        assertArrayEquals(back.readBytes(), stored(identity.idCardBack))
    }

    /** With the card's back still missing the form can't be sent: the button stays off and nothing is stored. */
    @Test
    fun missingDocumentKeepsSubmitOff() {
        // Only three of the four documents are picked; the card's back is left out.
        val (host, page, form) = openForm("orgmiss")
        pick(page, form.idCardImgView, photo("licence"))
        pick(page, form.certImgView, photo("auth"))
        pick(page, form.idCardFrontView, photo("front"))
        // Waits until the view model holds the card front and no bindings are pending, so the
        // button reflects the last pick.
        waitFor { form.viewModel!!.idCardFront.value?.takeIf { !form.hasPendingBindings() } }
        // find returns the form's first button, and the !! throws if the form has none.
        assertFalse(find(form.root) { it is Button }!!.isEnabled)
        // The card front is still empty on the server, which shows nothing was posted.
        assertNull(host.userManager.fetchIdentity().blockingGet().idCardFront)
    }
}
