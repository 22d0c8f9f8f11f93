/*
 * Screens drives the login and register screens through their data bindings, using reflection to
 * reach each activity's binding field. It idles the main looper and polls TestBackend until a
 * condition holds. AccountTest uses it for registration by SMS code, login, a wrong password, a
 * wrong SMS code and an unticked agreement. Each test then checks the started activity, whether
 * the screen finished, and the latest toast.
 */
package fm.qingting.live.page.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.base.BaseDataBindingActivity
import fm.qingting.live.TestBackend
import fm.qingting.live.page.home.HomeActivity
import fm.qingting.live.page.register.RegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Shared steps for the account screens: drive a screen through its own binding and wait for the server. */
object Screens {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (Rx work runs on real threads). */
    fun waitFor(done: () -> Boolean) { TestBackend.waitFor { done().takeIf { it } } }

    /**
     * Reads the binding field declared on BaseDataBindingActivity through reflection. The cast is
     * unchecked, so a wrong B only fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewDataBinding> binding(activity: Activity): B =
        BaseDataBindingActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as B

    /**
     * By default this builds an explicit intent for cls. setup runs create, start and resume, and
     * then the looper is drained.
     */
    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(ApplicationProvider.getApplicationContext(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    fun type(view: TextView, text: String) { view.text = text; idle() }

    /**
     * A depth-first search in child order that returns the first TextView whose text equals the
     * given text exactly.
     */
    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the view showing [text] (or the nearest parent that listens for clicks). */
    fun click(root: View, text: String) {
        waitFor { find(root, text) != null }
        var v = find(root, text)!!
        // Climbs from the text view to the nearest parent with a click listener. If none has one,
        // the cast of the root's non-View parent throws.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Logs in on the login screen; returns the screen once it closes or shows a toast. */
    fun login(account: String, password: String, agree: Boolean = true): LoginActivity {
        // Clears earlier toasts so that an old toast does not end the wait below.
        ShadowToast.reset()
        val screen = open(LoginActivity::class.java)
        val b = binding<app.databinding.LoginBinding>(screen)
        type(b.phoneInput, account)
        type(b.codeInput, password)
        b.agreementCheckBox.isChecked = agree
        b.loginButton.performClick()
        // Returns when the screen either finishes (success) or shows any toast (failure or
        // refusal).
        waitFor { screen.isFinishing || toast() != null }
        return screen
    }

    /** Registers a podcaster on the register screen with an SMS code from the server. */
    fun register(phone: String, password: String, nick: String = "host$phone"): RegisterActivity {
        // Accesses the server before the screen opens.
        TestBackend.server
        val screen = open(RegisterActivity::class.java)
        val b = binding<app.databinding.RegisterBindingBase>(screen)
        type(b.nameInput, nick)
        type(b.codeInput, phone) // the binding's names are crossed: codeInput holds the phone
        type(b.passwordInput, password)
        b.agreeCheck.isChecked = true
        b.errorText.performClick() // "get code"
        // The server records SMS codes by "86:" plus the phone number.
        waitFor { TestBackend.server.lastSmsCode("86:$phone") != null }
        type(b.phoneInput, TestBackend.server.lastSmsCode("86:$phone")!!) // the SMS code
        b.hintIcon.performClick() // "register"
        waitFor { screen.isFinishing }
        return screen
    }
}

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun server() { TestBackend.server }

    @Test
    fun registerWithSmsCodeThenOpensLogin() {
        assertTrue(Screens.register("13800000004", "secret004").isFinishing)
        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun registeredPhoneLogsInAndOpensHome() {
        Screens.register("13800000001", "secret001")
        // Clears the activity that registration started, so the next one read is the one that
        // login starts.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).clearNextStartedActivities()
        val screen = Screens.login("13800000001", "secret001")
        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        Screens.register("13800000002", "secret002")
        Screens.login("13800000002", "wrongpass")
        assertEquals("账号或密码错误", Screens.toast())
    }

    @Test
    fun wrongSmsCodeShowsServerMessageAndKeepsTheForm() {
        val screen = Screens.open(RegisterActivity::class.java)
        val b = Screens.binding<app.databinding.RegisterBindingBase>(screen)
        Screens.type(b.nameInput, "host005")
        Screens.type(b.codeInput, "13800000005") // the phone (crossed names, as in Screens.register)
        Screens.type(b.passwordInput, "secret005")
        b.agreeCheck.isChecked = true
        b.errorText.performClick() // "get code"
        Screens.waitFor { TestBackend.server.lastSmsCode("86:13800000005") != null }
        val code = TestBackend.server.lastSmsCode("86:13800000005")!!
        // Shifts each digit up by one, with 9 wrapping to 0, so every digit differs. For example,
        // "1939" becomes "2040".
        Screens.type(b.phoneInput, code.map { if (it == '9') '0' else it + 1 }.joinToString("")) // a wrong code
        // Clears the toast from the code request, so only the register response is awaited.
        ShadowToast.reset()
        b.hintIcon.performClick() // "register"
        Screens.waitFor { Screens.toast() != null }
        assertEquals("验证码错误", Screens.toast())
        assertEquals(false, screen.isFinishing)
    }

    @Test
    fun untickedAgreementSendsNothing() {
        // This phone is never registered; the unticked box alone must stop the login and show the
        // agreement toast.
        val screen = Screens.login("13800000003", "secret003", agree = false)
        assertEquals(screen.getString(fm.qingting.live.R.string.agree_podcaster_agreement_first), Screens.toast())
        assertEquals(false, screen.isFinishing)
    }
}
