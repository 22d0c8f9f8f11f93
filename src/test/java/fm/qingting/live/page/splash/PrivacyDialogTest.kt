/*
 * Checks the first run's privacy dialog and the agreement flag under Robolectric. showDialog
 * builds a bare AppCompatActivity and themes it. It then hooks each of the dialog's four callbacks
 * to add a label to the shared clicks list, and shows the dialog. One test presses back, clicks
 * both links in the content text and then both buttons, and compares the labels in order. The
 * other saves the agreement through SharedPreferencesManager and checks that PrivacyChecker reads
 * the same flag.
 */
package fm.qingting.live.page.splash

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.util5.SharedPreferencesManager
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import privacy.PrivacyChecker

/** The first run's privacy dialog, and the flag that the next run reads before injection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyDialogTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /**
     * Filled by the callbacks in the order they run. JUnit builds a new test instance for each
     * test method, so this list starts empty in every test.
     */
    private val clicks = mutableListOf<String>()

    private fun showDialog(): PrivacyDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before PrivacyDialog is built from this activity.
        activity.setTheme(R.style.AppTheme)
        val dialog = PrivacyDialog(activity)
        dialog.setOnPositiveClick { clicks += "agree" }
            .setOnNegativeClick { clicks += "disagree" }
            .setOnPrivacyPolicyClick { clicks += "terms" }
            .setOnUserAgreementClick { clicks += "disclaimer" }
            .show()
        return dialog
    }

    @Test
    fun buttonsAndLinksReachTheirCallbacks() {
        val dialog = showDialog()
        // Back must not close the dialog: it is still showing afterwards, so the user has to pick
        // a button.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        val content = dialog.findViewById<TextView>(R.id.tv_content)!!
        val text = content.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The test expects exactly two clickable spans, read in this order, covering these two
        // link texts.
        assertEquals(listOf("《服务协议》", "《免责声明》"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Clicking the spans in that order must give "terms" then "disclaimer". So the first link
        // runs the privacy-policy callback and the second runs the user-agreement callback.
        links.forEach { it.onClick(content) }
        dialog.findViewById<TextView>(R.id.btn_disagree)!!.performClick()
        dialog.findViewById<TextView>(R.id.btn_agree)!!.performClick()
        assertEquals(listOf("terms", "disclaimer", "disagree", "agree"), clicks)
    }

    @Test
    fun agreementSavedByThePreferencesIsWhatTheNextStartReads() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A fresh application has no flag stored, so the check starts false.
        assertFalse(PrivacyChecker.isAgreed(app))
        // With Dispatchers.Unconfined, the manager's coroutines start on the calling thread. The
        // write may still finish later, so the flag is polled below.
        val prefs = SharedPreferencesManager(app, CoroutineScope(Dispatchers.Unconfined))
        prefs.setUserAgreeProtocol()
        // The block gives null while the flag is false, because takeIf drops a false value, and
        // gives a value once the flag is set.
        TestBackend.waitFor { prefs.isUserAgreeProtocol().takeIf { it } }
        assertTrue(PrivacyChecker.isAgreed(app))
    }
}
