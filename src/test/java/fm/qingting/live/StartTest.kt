package fm.qingting.live

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import fm.qingting.live.page.login.LoginActivity
import fm.qingting.live.page.splash.PrivacyDialog
import fm.qingting.live.page.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program's start: the launcher screen under the manifest's application, on a first run. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartAsksForPrivacyThenOpensLogin() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is LiveApplication)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        println("splash: " + dialog.findViewById<TextView>(R.id.tv_content)!!.text)
        dialog.findViewById<TextView>(R.id.btn_agree)!!.performClick()
        Thread.sleep(2500)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
    }
}
