/*
 * Reproduces a first launch under the manifest's application class. SplashActivity must show a
 * PrivacyDialog, and agreeing must start LoginActivity. That login screen is then built from the
 * captured intent. The texts helper prints what each screen shows, as output for reading rather
 * than as an assertion.
 */
package fm.qingting.live

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import fm.qingting.live.page.login.LoginActivity
import fm.qingting.live.page.splash.PrivacyDialog
import fm.qingting.live.page.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program's start (the README's start command): the launcher under the manifest's application, on a first run. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /** The texts a person sees on the screen: every shown TextView (buttons and fields too), in layout order. */
    private fun texts(view: View): List<String> = when {
        // Hidden views contribute nothing, and neither do their children.
        !view.isShown -> emptyList()
        // Blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun firstStartAsksForPrivacyThenOpensLogin() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Fails unless the manifest's application class is the one in use.
        assertTrue(app is LiveApplication)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The cast fails unless the latest dialog is the privacy dialog.
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        println("screen: ${splash.javaClass.simpleName} with ${dialog.javaClass.simpleName}: " + texts(dialog.window!!.decorView))
        dialog.findViewById<TextView>(R.id.btn_agree)!!.performClick()
        // Polls until an activity start has been recorded and returns its intent.
        val next = TestBackend.waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Building the activity from the captured intent gives it the same extras the splash sent.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        println("screen: ${login.javaClass.simpleName}: " + texts(login.window.decorView))
    }
}
