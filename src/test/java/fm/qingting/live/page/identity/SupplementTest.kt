/*
 * Robolectric tests that walk the identity supplement flow end to end against TestBackend. Each
 * test logs a host in, seeds an identity through the backend's dev endpoint and prepares a
 * gallery. It then reaches SupplementActivity by one of two routes: the web page's JS bridge, or
 * home's dialog. It picks a front and a back card photo into the form and submits. Finally it
 * fetches the identity again and compares the stored bytes with the picked files.
 */
package fm.qingting.live.page.identity

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.databinding.PersonSupplementBinding
import app.fragment2.PersonSupplementFragment
import app.headframe.LiveShowUrls
import app.util5.JsBridge
import fm.qingting.live.LiveApplication
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.home.HomeActivity
import fm.qingting.live.page.webview.WebViewActivity
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.binding
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.gallery
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.photo
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.pick
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.stored
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.tapInDialog
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class SupplementTest {
    /**
     * Runs after every test so that the backend state of one test is not seen by the next.
     */
    @After
    fun tearDown() = TestBackend.endAll()

    /** A web page asks the bridge to check the identity's images; the card photos are supplied, PUT, and the page closes. */
    @Test
    fun bridgeOpensSupplementAndCardPhotosAreStored() {
        val host = login("supplement")
        // The id number is a fixed prefix plus nanoTime modulo 100000000, so each run posts a
        // different number. For example, nanoTime 123456789012 gives 56789012 and the number
        // 330106199056789012.
        call("POST", "/_dev/identity?qingting_id=${host.userManager.getUserId()}&name=Li&num=3301061990${System.nanoTime() % 100000000}")
        gallery(host.app)
        val prefs = (host.app as LiveApplication).sharedPreferencesManager
        prefs.setUserAgreeProtocol()
        // waitFor keeps polling until its block yields a non-null value and returns that value.
        // takeIf turns a false into null, so this waits until the agreement flag reads back true.
        waitFor { prefs.isUserAgreeProtocol().takeIf { it } }
        val web: Activity = Robolectric.buildActivity(WebViewActivity::class.java, intent(host) { openWebUrl(LiveShowUrls.podcasterToolUrl + "/help") }).setup().get()
        // The cast with as? yields null until the web view has a "QtJsBridge" interface
        // registered, so waitFor retries until the bridge exists.
        val bridge = waitFor { shadowOf(web.findViewById<WebView>(R.id.web_view)!!).getJavascriptInterface("QtJsBridge") as? JsBridge }
        bridge.checkIdentityImage(null, "onIdentity")
        // The dialog that follows the bridge call is answered with its error-status button, which
        // starts the supplement page.
        tapInDialog(web.getString(R.string.identity_status_error_button))
        // Takes the intent that the tap started and builds the supplement screen from it.
        val page: FragmentActivity = Robolectric.buildActivity(SupplementActivity::class.java, waitFor { shadowOf(host.app).nextStartedActivity }).setup().get()
        // The form fragment is attached asynchronously, so this waits until the last fragment is a
        // PersonSupplementFragment.
        val form = binding<PersonSupplementBinding>(waitFor { page.supportFragmentManager.fragments.lastOrNull() as? PersonSupplementFragment })
        val front = photo("front"); val back = photo("back")
        // In this form, genderIcon takes the front photo and arrowIcon the back one.
        pick(page, form.genderIcon, front)
        pick(page, form.arrowIcon, back)
        // Waits until some Button in the form is enabled, then submits with it.
        waitFor { find(form.root) { it is android.widget.Button && it.isEnabled } }.performClick()
        // The page finishing marks the end of the submission, after which the stored identity can
        // be read.
        waitFor { page.takeIf { it.isFinishing } }
        val identity = host.userManager.fetchIdentity().blockingGet()
        assertFalse(identity.isNeedSupplement())
        assertArrayEquals(front.readBytes(), stored(identity.idCardFront))
        assertArrayEquals(back.readBytes(), stored(identity.idCardBack))
    }

    /** Home's prompt opens the supplement; each side's slot (its picture area or its "+") takes that side's picture, shows it, and stores it under its key. */
    @Test
    fun homePromptOpensSupplementAndEachSlotKeepsItsSide() {
        val host = login("slots")
        call("POST", "/_dev/identity?qingting_id=${host.userManager.getUserId()}&name=Li&num=3301061990${System.nanoTime() % 100000000}")
        gallery(host.app)
        val home: Activity = Robolectric.buildActivity(HomeActivity::class.java, intent(host) { openHome() }).setup().get()
        // The dialog on home is answered with its edit-profile button, which starts the supplement
        // page.
        tapInDialog(home.getString(R.string.voice_page_dialog_goto_edit_profile))
        val page: FragmentActivity = Robolectric.buildActivity(SupplementActivity::class.java, waitFor { shadowOf(host.app).nextStartedActivity }).setup().get()
        val form = binding<PersonSupplementBinding>(waitFor { page.supportFragmentManager.fragments.lastOrNull() as? PersonSupplementFragment })
        // The two slots as laid out: the 人像面 one first, each a picture with its "+" over it.
        val frontSlot = find(form.root) { it.javaClass == FrameLayout::class.java } as ViewGroup
        // The exact-class check skips FrameLayout subclasses. The second slot is the next plain
        // FrameLayout that is not the first.
        val backSlot = find(form.root) { it.javaClass == FrameLayout::class.java && it != frontSlot } as ViewGroup
        // The two pictures have different widths, 40 and 30, so each slot's shown drawable can be
        // told apart by width alone.
        val front = png("front", 40, 20); val back = png("back", 30, 60)
        pick(page, frontSlot.getChildAt(0), front)
        // The front side is picked through its picture (child 0) and the back side through its "+"
        // (child 1), so both kinds of entry are exercised.
        pick(page, backSlot.getChildAt(1), back)
        for ((slot, size) in listOf(frontSlot to 40, backSlot to 30))
            // For each slot, this waits until its picture is that side's image (intrinsic width 40
            // for front, 30 for back) and its "+" is hidden.
            waitFor { (slot.getChildAt(0) as ImageView).drawable?.intrinsicWidth?.takeIf { it == size && !slot.getChildAt(1).isShown } }
        waitFor { find(form.root) { it is android.widget.Button && it.isEnabled } }.performClick()
        waitFor { page.takeIf { it.isFinishing } }
        val identity = host.userManager.fetchIdentity().blockingGet()
        assertArrayEquals(front.readBytes(), stored(identity.idCardFront))
        assertArrayEquals(back.readBytes(), stored(identity.idCardBack))
    }

    /** A picture [w] by [h] pixels, as a phone's gallery holds it. */
    private fun png(name: String, w: Int, h: Int) = File.createTempFile(name, ".png").apply { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", this) }
}
