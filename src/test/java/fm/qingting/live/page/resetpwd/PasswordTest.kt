/*
 * Tests resetting a password by SMS code and changing it while signed in, each against the
 * backend's recorded codes and stored passwords. Every test registers its own phone number, drives
 * the screens through Screens helpers and binding views, and judges the outcome by whether the
 * screen finishes, by the latest toast, and by whether a later login with the new or old password
 * succeeds. reset holds the shared SMS flow and modifyPasswordAs the sign-in before the
 * change-password screen.
 */
package fm.qingting.live.page.resetpwd

import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /**
     * Touches TestBackend.server before each test, so whatever its getter sets up exists before
     * any screen sends a request.
     */
    @Before
    fun server() { TestBackend.server }

    /**
     * code maps the SMS code the server recorded to the one actually typed, so one helper covers
     * both the right code and a wrong one.
     */
    private fun reset(phone: String, code: (String) -> String, password: String): ResetPasswordActivity {
        val screen = Screens.open(ResetPasswordActivity::class.java)
        val b = Screens.binding<app.databinding.ResetPasswordBinding>(screen)
        Screens.type(b.phoneInput, phone)
        b.verifyCodeButton.performClick()
        // The server keys sent codes as "86:" plus the phone; polling until one appears keeps the
        // code from being read before the request lands.
        Screens.waitFor { TestBackend.server.lastSmsCode("86:$phone") != null }
        Screens.type(b.verifyCodeInput, code(TestBackend.server.lastSmsCode("86:$phone")!!))
        Screens.type(b.passwordInput, password)
        // Clearing toasts first means the wait below can only be ended by a toast from this
        // submit, or by the screen finishing.
        ShadowToast.reset()
        b.submitButton.performClick()
        Screens.waitFor { screen.isFinishing || ShadowToast.getTextOfLatestToast() != null }
        return screen
    }

    @Test
    fun smsCodeResetsPasswordAndNewOneLogsIn() {
        Screens.register("13900000001", "oldpass01")
        assertTrue(reset("13900000001", { it }, "newpass01").isFinishing)
        assertTrue(Screens.login("13900000001", "newpass01").isFinishing)
    }

    @Test
    fun wrongSmsCodeKeepsOldPassword() {
        Screens.register("13900000002", "oldpass02")
        // The typed code always differs from the real one: a real "000000" becomes "111111", and
        // any other code becomes "000000".
        val screen = reset("13900000002", { if (it == "000000") "111111" else "000000" }, "newpass02")
        assertEquals("验证码错误", Screens.toast())
        assertEquals(false, screen.isFinishing)
    }

    @Test
    fun signedInUserChangesPassword() {
        Screens.register("13900000003", "oldpass03")
        val (screen, b) = modifyPasswordAs("13900000003", "oldpass03")
        // nameInput takes the old password, and phoneInput and codeInput both take the same new
        // one.
        Screens.type(b.nameInput, "oldpass03")
        Screens.type(b.phoneInput, "newpass03")
        Screens.type(b.codeInput, "newpass03")
        ShadowToast.reset()
        b.submitButton.performClick()
        Screens.waitFor { screen.isFinishing }
        assertEquals(screen.getString(R.string.reset_password_password_reset_hint), Screens.toast())
        assertTrue(Screens.login("13900000003", "newpass03").isFinishing)
    }

    @Test
    fun untouchedOldPasswordIsReportedNotCrashing() {
        Screens.register("13900000004", "oldpass04")
        val (screen, b) = modifyPasswordAs("13900000004", "oldpass04")
        // The old-password field stays empty, so the server must refuse with a toast, leave the
        // screen open and keep the old password working.
        Screens.type(b.phoneInput, "newpass04")
        Screens.type(b.codeInput, "newpass04")
        ShadowToast.reset()
        b.submitButton.performClick()
        Screens.waitFor { Screens.toast() != null }
        assertEquals("原密码错误", Screens.toast())
        assertEquals(false, screen.isFinishing)
        assertTrue(Screens.login("13900000004", "oldpass04").isFinishing)
    }

    /** Signs in as [phone] and opens the change-password screen; gives the screen and its binding. */
    private fun modifyPasswordAs(phone: String, password: String): Pair<ModifyPasswordActivity, app.databinding.ModifyPasswordBinding> {
        Screens.login(phone, password)
        val screen = Screens.open(ModifyPasswordActivity::class.java)
        return Pair(screen, Screens.binding<app.databinding.ModifyPasswordBinding>(screen))
    }
}
