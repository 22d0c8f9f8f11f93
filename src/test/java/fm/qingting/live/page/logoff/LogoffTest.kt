/*
 * Drives account closing end to end on Robolectric against a test backend, after giving the
 * logged-in user an approved identity with `Identity.approve`. `consent` walks from the settings
 * row through the consent page, the status toggle and the confirm dialog. It hands back the
 * `LogoffActivity` at its verify step, and each test takes over there. Which verify fragment comes
 * next depends on the identity the server holds, personal or organisational. `binding` reads each
 * fragment's data binding by reflection so the tests can press the bound views directly.
 */
package fm.qingting.live.page.logoff

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseDataBindingFragment
import app.databinding.CheckBoxScrollBinding
import app.databinding.LogoffSucBinding
import app.databinding.LogoffVerifyBinding
import app.databinding.LogoffVerifyBinding2
import app.databinding.ToggleItemBinding2
import app.dialog.BlockingBindingDialog
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.identity.IdentityActivity
import fm.qingting.live.page.login.LoginActivity
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.messagecenter.TestUsers
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import fm.qingting.live.page.snsbind.SnsBindActivity
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.gallery
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.photo
import fm.qingting.live.page.identity.ManualIdentityTest.Companion.pick
import logoff.LogoffFragment
import logoff.LogoffOrgVerifyFragment
import logoff.LogoffPersonVerifyFragment
import logoff.LogoffSucFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** An approved identity for a logged-in user, as IdentityTest gets one (ID number, then the face check). */
object Identity {
    /**
     * Seeds the three-digit suffix from the clock, so that separate runs are unlikely to reuse an
     * ID number; `next++` below also keeps approvals within one run apart until they cycle after
     * 900 calls.
     */
    private var next = System.nanoTime() % 900

    fun approve(host: TestUsers.Host) {
        // The intent's builder lambda opens the identity page for the given host; `setup()` takes
        // the activity through create, start and resume before the views are searched.
        val id = Robolectric.buildActivity(IdentityActivity::class.java, intent(host) { openIdentityPage() }).setup().get()
        // Waits until the last fragment has a root `ViewGroup`, then clicks its child at index 3,
        // which is how this flow moves on to the ID-number entry.
        waitFor { id.supportFragmentManager.fragments.lastOrNull()?.view as? ViewGroup }.getChildAt(3).performClick()
        // The prefix is 14 digits and `100 + next % 900` always gives three more, so there are 17
        // digits, one for each weight below.
        val digits = "11010519900307" + (100 + next++ % 900)
        // Weighted digit sum: each digit is multiplied by the weight at its own index, and the
        // products are added.
        val sum = digits.mapIndexed { i, c -> (c - '0') * intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)[i] }.sum()
        // The check character is picked from the string by `sum % 11`; for example, a remainder of
        // 2 appends 'X', which makes the number 18 characters long.
        waitFor { find(id.window.decorView) { it is EditText } as EditText? }.setText(digits + "10X98765432"[sum % 11])
        (find(id.window.decorView) { it is Button } as Button).performClick()
        // The first lambda only describes the latest toast and page for the failure message. The
        // poll treats a fetch that throws, or an identity not yet approved, as "keep waiting".
        waitFor({ "toast: " + ShadowToast.getTextOfLatestToast() + ", page: " + id.supportFragmentManager.fragments.lastOrNull() }) {
            runCatching { host.userManager.fetchIdentity().blockingGet() }.getOrNull()?.takeIf { it.isApproved() } }
    }
}

/**
 * `tearDown` runs `TestBackend.endAll()` after every test.
 */
@RunWith(RobolectricTestRunner::class)
class LogoffTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /**
     * Precondition: `f` must extend `BaseDataBindingFragment`. Because the cast to `B` is erased,
     * a wrong `B` fails with a `ClassCastException` at the caller's use of the result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(f: Fragment): B =
        BaseDataBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(f) as B

    /** From the settings row: consent, the status check, the confirm dialog; gives the screen at its verify step. */
    private fun consent(host: TestUsers.Host): LogoffActivity {
        // The settings screen that holds the log-off row.
        val sns = Robolectric.buildActivity(SnsBindActivity::class.java, intent(host) { openSnsBind() }).setup().get()
        // Clears the recorded starts so that the wait below picks up the activity launched by the
        // log-off click and not an earlier one.
        shadowOf(host.app).clearNextStartedActivities()
        Screens.click(sns.window.decorView, sns.getString(R.string.setting_page_log_off))
        // Builds the log-off screen from the exact intent the click started, so any extras it
        // carries reach the activity.
        val screen = Robolectric.buildActivity(LogoffActivity::class.java, waitFor { shadowOf(host.app).nextStartedActivity }).setup().get()
        // A lambda rather than a value, because each step replaces the fragments and every read
        // has to see the current list.
        val frags = { screen.supportFragmentManager.fragments }

        val consent = binding<CheckBoxScrollBinding>(waitFor { frags().lastOrNull() })
        // The box is ticked before confirming, as a user would, so the click below goes ahead.
        consent.agreeCheckBox.isChecked = true
        consent.confirmButton.performClick()
        // Waits until the status fragment is on top and its toggle's `checked` is no longer null,
        // so the tap does not land before the status has arrived.
        val status = waitFor { (frags().last() as? LogoffFragment)?.let { binding<ToggleItemBinding2>(it) }?.takeIf { it.checked != null } }
        status.valueText.performClick()
        // The confirm dialog is the latest one shown; its submit button is found by text.
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, screen.getString(R.string.submit))
        return screen
    }

    /** Consent, the status check, the SMS code, a reason: the account is closed and the app returns to login. */
    @Test
    fun personClosesAccountWithSmsCodeAndReason() {
        val host = TestUsers.login("logoff")
        // An approved personal identity is what leads this user to the person verify step below.
        Identity.approve(host)
        val screen = consent(host)
        val frags = { screen.supportFragmentManager.fragments }

        val verify = binding<LogoffVerifyBinding2>(waitFor { frags().last() as? LogoffPersonVerifyFragment })
        // "Get code" is red while it can be asked for, grey while the countdown runs.
        assertEquals(screen.getColor(R.color.logoff_get_code_text), verify.mCodeHintText.currentTextColor)
        // Before this click the hint shows the "can ask" colour asserted above.
        verify.mCodeHintText.performClick() // sends the code
        // The dev endpoint answers with the code that was sent. The call is retried while it
        // throws, so a code not yet issued just means "keep waiting".
        val code = waitFor { runCatching { TestUsers.call("GET", "/_dev/sms?qingting_id=${host.userManager.userId}") }.getOrNull() }
        // The switch to the "off" colour shows that the countdown has started, so the request went
        // out before the code is typed.
        waitFor { verify.mCodeHintText.takeIf { it.currentTextColor == screen.getColor(R.color.logoff_button_text_off) } }
        verify.mCodeInput.setText(code["data"].asJsonObject["code"].asString)
        verify.mHintText.performClick() // submits

        val reasons = binding<LogoffSucBinding>(waitFor { frags().last() as? LogoffSucFragment })
        // Waits for the reason list to fill, then ticks the reason whose label matches exactly.
        waitFor { find(reasons.reasonView) { it is CheckBox && it.text == "不再直播" } as CheckBox? }.isChecked = true
        // Cleared again so that the assertion reads the start caused by the action button alone.
        shadowOf(host.app).clearNextStartedActivities()
        reasons.actionText.performClick()
        val next = waitFor { shadowOf(host.app).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    /** An organisation's host is on the phone; a person logs in after it: closing the person's account asks for the SMS code. */
    @Test
    fun personLoggingInAfterAnOrganisationClosesAsAPerson() {
        val org = TestUsers.login("orgfirst")
        // The organisation's identity is set through the dev endpoint and then fetched, so the
        // client holds it before the second login.
        TestUsers.call("POST", "/_dev/org_identity?qingting_id=${org.userManager.userId}&org_name=Org&code=91110000MA01&name=Li")
        org.userManager.fetchIdentity().blockingGet()
        val host = TestUsers.login("personnext")
        // Sets a personal identity for the second user. The number's tail comes from the clock, so
        // different runs get different numbers.
        TestUsers.call("POST", "/_dev/identity?qingting_id=${host.userManager.userId}&name=Li&num=3301061990${System.nanoTime() % 100000000}")
        val screen = consent(host)
        // Waits for either verify fragment, so that landing on the wrong one fails the assertion
        // below and does not time out.
        val step = waitFor { screen.supportFragmentManager.fragments.last().takeIf { it is LogoffPersonVerifyFragment || it is LogoffOrgVerifyFragment } }
        assertTrue(step is LogoffPersonVerifyFragment)
    }

    /** An organisation's host fills the form, uploads the five pictures, types the SMS code: the request is taken. */
    @Test
    fun organisationSubmitsFormWithUploads() {
        val host = TestUsers.login("orgoff")
        TestUsers.call("POST", "/_dev/org_identity?qingting_id=${host.userManager.userId}&org_name=Org&code=91110000MA01&name=Li")
        host.userManager.fetchIdentity().blockingGet()
        // Set up before the log-off screen opens; the `pick` calls below come later.
        gallery(host.app)
        val screen = consent(host)
        val form = binding<LogoffVerifyBinding>(waitFor { screen.supportFragmentManager.fragments.last() as? LogoffOrgVerifyFragment })
        // The label over each slot names what the slot is sent as: id_card_img, id_card_front, id_card_back.
        for ((slot, label) in listOf(form.idFrontImage to "法人手持证件照", form.idBackImage to "证件正面", form.identityImage to "证件背面")) {
            // Each slot sits in a frame, and its label is the box child just before that frame.
            val frame = slot.parent as View; val box = frame.parent as ViewGroup
            assertEquals(label, (find(box.getChildAt(box.indexOfChild(frame) - 1)) { it is TextView } as TextView).text.toString())
        }
        // All text fields are filled before the pictures are picked and the code is typed.
        form.nameTxt.setText("Org"); form.certTxt.setText("91110000MA01"); form.phoneInputTxt.setText("李四"); form.cardNumberTxt.setText("110105199003071234")
        // Each of the five slots gets an org photo through `pick`.
        for (v in listOf(form.idFrontImage, form.idBackImage, form.identityImage, form.orgClearImage, form.personAgreementImage)) pick(screen, v, photo("org"))
        form.personCodeAction.performClick() // sends the code
        val code = waitFor { runCatching { TestUsers.call("GET", "/_dev/sms?qingting_id=${host.userManager.userId}") }.getOrNull() }
        form.codeTxt.setText(code["data"].asJsonObject["code"].asString)
        // Submit is enabled only once the form is complete, so the click waits for that.
        waitFor { form.orgSubmitText.takeIf { it.isEnabled } }.performClick()
        waitFor { screen.supportFragmentManager.fragments.last() as? LogoffSucFragment }
        // the loading dialog that the submit showed is the one its result dismisses
        waitFor { ShadowDialog.getShownDialogs().none { it is BlockingBindingDialog && it.isShowing }.takeIf { it } }
    }
}
