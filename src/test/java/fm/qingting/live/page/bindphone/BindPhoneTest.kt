/*
 * Covers binding a phone to a signed-in account under Robolectric, reading TestBackend.server
 * before each test and calling TestBackend.endAll after it. signedInBindScreen registers and logs
 * in a number, opens BindPhoneActivity, and returns the screen with its binding. Each test passes
 * a different number. The area-code tests take the AreaCodeActivity intent from the application
 * shadow, run the picker as a real activity, and hand its result back to the screen with
 * receiveResult.
 */
package fm.qingting.live.page.bindphone

import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.areacode.AreaCode
import app.media.pickAreaCode
import fm.qingting.live.TestBackend
import fm.qingting.live.page.areacode.AreaCodeActivity
import fm.qingting.live.page.login.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class BindPhoneTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun server() { TestBackend.server }

    private fun signedInBindScreen(phone: String): Pair<BindPhoneActivity, app.databinding.BindPhoneBinding> {
        Screens.register(phone, "bindpass1")
        Screens.login(phone, "bindpass1")
        val screen = Screens.open(BindPhoneActivity::class.java)
        return screen to Screens.binding<app.databinding.BindPhoneBinding>(screen)
    }

    @Test
    fun smsCodeBindsNewPhoneWhichThenLogsIn() {
        val (screen, b) = signedInBindScreen("13700000001")
        Screens.type(b.phoneInput, "13700000011")
        b.labelSeven.performClick() // get code
        // The backend keeps the last SMS code sent to each number, keyed by the same string the
        // test reads back. The wait lasts until one is there.
        Screens.waitFor { TestBackend.server.lastSmsCode("86:13700000011") != null }
        Screens.type(b.codeInput, TestBackend.server.lastSmsCode("86:13700000011")!!)
        b.labelFive.performClick() // bind
        Screens.waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // Logging in with the new number and the account's password must finish the login screen,
        // showing the account now answers to the bound number.
        assertTrue(Screens.login("13700000011", "bindpass1").isFinishing)
    }

    @Test
    fun pickedAreaCodeComesBackFromTheList() {
        val (screen, b) = signedInBindScreen("13700000002")
        b.labelThree.performClick() // area code
        Screens.idle()
        val request = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(AreaCodeActivity::class.java.name, request.component!!.className)
        val picker = Robolectric.buildActivity(AreaCodeActivity::class.java, request).setup().get()
        // Clicking the 澳大利亚 row must finish the picker, which the next line asserts.
        Screens.click(picker.window.decorView, "澳大利亚")
        assertTrue(picker.isFinishing)
        shadowOf(screen).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Screens.idle()
        assertEquals("澳大利亚", b.labelThree.text.toString())
    }

    /** Backing out of the area code list ends the pick with no code. */
    @Test
    fun backingOutOfTheAreaCodeListEndsThePick() {
        val (screen, _) = signedInBindScreen("13700000004")
        val picks = mutableListOf<AreaCode?>()
        // pickAreaCode suspends until the picker's result arrives. Launching it in the screen's
        // scope and collecting into picks lets the test see what it returns.
        screen.lifecycleScope.launch { picks += pickAreaCode(screen) }
        Screens.idle()
        val request = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val picker = Robolectric.buildActivity(AreaCodeActivity::class.java, request).setup().get()
        // Backing out without a selection leaves whatever result code and intent the picker holds,
        // and these are handed back unchanged.
        picker.onBackPressed()
        shadowOf(screen).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Screens.waitFor { picks.isNotEmpty() }
        // A single null entry means the pick completed exactly once, with no code.
        assertEquals(listOf(null), picks)
    }

    @Test
    fun bindStaysOffWithoutACode() {
        val (_, b) = signedInBindScreen("13700000003")
        Screens.type(b.phoneInput, "13700000033")
        assertEquals(false, b.labelFive.isEnabled) // "bind" waits for the SMS code
        Screens.type(b.codeInput, "1234")
        assertEquals(true, b.labelFive.isEnabled)
    }
}
