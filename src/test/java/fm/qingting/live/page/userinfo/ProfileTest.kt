/*
 * Robolectric tests of the user info screen, opened from a logged-in home through its navigator.
 * The tests drive it only through what is on screen: they find a TextView by its exact text in the
 * window's view tree and click its nearest clickable ancestor. Nickname changes go through the
 * separately started EditProfileActivity, gender through an ActionSheet dialog, and a picture pick
 * through the gallery-or-camera sheet. Each result is checked by fetching the user info back from
 * the user manager. The test backend server is touched before each test and all of it is ended
 * after.
 */
package fm.qingting.live.page.userinfo

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.media.getPictureFromGalleryOrCamera
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.home.HomeActivity
import fm.qingting.live.page.home.Host
import fm.qingting.live.page.profile.EditProfileActivity
import fm.qingting.live.view.QtWebView
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.bottomsheet.ActionSheet

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun server() { TestBackend.server }

    /**
     * Depth-first, so the list follows view-tree order; a view that is neither a TextView nor a
     * ViewGroup adds nothing. EditText is a TextView, so inputs are included, which editNickname
     * relies on.
     */
    private fun texts(v: View): List<TextView> = (v as? TextView)?.let { listOf(it) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /** Taps the row that shows [text] (the text or its nearest clickable parent). */
    private fun tapText(root: View, text: String) {
        // first throws if no TextView shows exactly this text, which fails the test.
        var v: View? = texts(root).first { it.text == text }
        // Climbs from the label to its parents until one has a click listener. If none has one, v
        // ends up null and the next line throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        Host.idle()
    }

    /**
     * Set by openUserInfo; editNickname reads it, so openUserInfo has to run first.
     */
    private lateinit var home: HomeActivity

    /** The user info screen as Home's navigator opens it. */
    private fun openUserInfo(): UserInfoActivity {
        home = Host.start(Host.login())
        home.mActivityNavigator.openUserInfo()
        return Host.start(shadowOf(Host.app).nextStartedActivity)
    }

    /** Opens the nickname editor from the nickname row, types [name] and taps confirm. */
    private fun editNickname(info: UserInfoActivity, name: String): EditProfileActivity {
        val nick = home.mUserManager.userProfile!!.nickName!!
        // The nickname row only shows the nickname once the profile has loaded, so the test polls
        // before tapping.
        Host.waitFor { texts(info.window.decorView).any { it.text == nick } }
        tapText(info.window.decorView, nick)
        val edit = Host.start<EditProfileActivity>(shadowOf(Host.app).nextStartedActivity)
        val input = texts(edit.window.decorView).filterIsInstance<EditText>().first()
        // The editor opens already holding the current nickname.
        assertEquals(nick, input.text.toString())
        input.setText(name)
        Host.idle()
        tapText(edit.window.decorView, edit.getString(R.string.confirmed))
        return edit
    }

    @Test
    fun nicknameIsSavedAndReadBack() {
        val edit = editNickname(openUserInfo(), "新的昵称")
        Host.waitFor { edit.isFinishing }
        assertEquals("新的昵称", home.mUserManager.fetchUserInfo().blockingGet().nickName)
    }

    @Test
    fun emptyNicknameIsNotSent() {
        val edit = editNickname(openUserInfo(), "")
        // the confirm stays greyed out: the tap sent nothing
        val confirm = texts(edit.window.decorView).first { it.text == edit.getString(R.string.confirmed) }
        // Polls until the confirm label shows the greyed colour.
        Host.waitFor { confirm.currentTextColor == edit.getColor(R.color.tx_b4_primary_3) }
        assertFalse(edit.isFinishing)
        // The stored nickname stayed non-empty, so nothing was saved.
        assertTrue(home.mUserManager.fetchUserInfo().blockingGet().nickName!!.isNotEmpty())
    }

    @Test
    fun genderIsChosenFromTheSheetAndSaved() {
        val info = openUserInfo()
        val gender = info.getString(R.string.user_info_page_item_gender)
        Host.waitFor { texts(info.window.decorView).any { it.text == gender } }
        tapText(info.window.decorView, gender)
        // Takes the newest ActionSheet that is still showing, since other dialogs may have shown
        // too.
        val sheet = TestBackend.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is ActionSheet && it.isShowing } }
        tapText(sheet.window!!.decorView, info.getString(R.string.female))
        // Choosing female is stored as the gender code "f".
        Host.waitFor { home.mUserManager.fetchUserInfo().blockingGet().gender == "f" }
    }

    /** Cancelling the picture sheet ends the pick with no picture. */
    @Test
    fun cancellingThePictureSheetEndsThePick() {
        val info = openUserInfo()
        val picks = mutableListOf<String?>()
        // The pick suspends in the activity's scope until the sheet is answered; its result is
        // then appended to picks.
        info.lifecycleScope.launch { picks += getPictureFromGalleryOrCamera(info) }
        val sheet = TestBackend.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is ActionSheet && it.isShowing } }
        tapText(sheet.window!!.decorView, info.getString(R.string.cancel))
        Host.waitFor { picks.isNotEmpty() }
        // Exactly one result, and that result is null.
        assertEquals(listOf(null), picks)
    }
}
