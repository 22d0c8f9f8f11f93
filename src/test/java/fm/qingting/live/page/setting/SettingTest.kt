/*
 * Checks the Compose settings screen: each row starts its screen, the agreement rows open server
 * pages titled like the row, logout goes back to login, the privilege row runs its agreement, and
 * the service row opens a chat. composeRoot finds the Compose host view, find walks its semantics
 * tree for a clickable node with the row's text, and tap invokes that node's click action and
 * stores the next started intent in started. openSettings reaches the settings screen the way Home
 * does, through its navigator.
 */
package fm.qingting.live.page.setting

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.home.HomeActivity
import fm.qingting.live.page.home.Host
import fm.qingting.live.page.login.LoginActivity
import fm.qingting.live.page.webview.WebViewActivity
import fm.qingting.live.view.QtWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.dialog.WebViewDialog
import fm.qingting.live.page.im.ConversationActivity
import fm.qingting.live.page.logoff.Identity
import fm.qingting.live.page.messagecenter.TestUsers

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun server() { TestBackend.server }

    /**
     * Depth-first search of the view tree for the first view that is a Compose RootForTest; null
     * if none is attached.
     */
    private fun composeRoot(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /**
     * A node matches when it has a click action and either one of its Text entries equals text or,
     * only when it has no Text at all, its content description is exactly [text]; otherwise its
     * children are searched in order.
     */
    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsActions.OnClick) != null && (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text }
                ?: (n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(text)))) n
        else n.children.firstNotNullOfOrNull { find(it, text) }

    /** Taps the Compose row showing [text], as a finger would, and returns the next screen's class name. */
    private fun tap(activity: SettingActivity, text: String): String? {
        // Idling before the semantics tree is read lets composition finish; idling after the click
        // lets the click's work run before the started intent is read.
        Host.idle()
        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode
        find(root, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        Host.idle()
        // nextStartedActivity takes the intent off Robolectric's queue, so started is null when
        // the tap starts nothing.
        started = shadowOf(Host.app).nextStartedActivity
        return started?.component?.className
    }

    /** The intent the last tap started. */
    private var started: android.content.Intent? = null

    /** The settings screen as Home's navigator opens it. */
    private fun openSettings(): SettingActivity {
        val home = Host.start<HomeActivity>(Host.login())
        home.mActivityNavigator.openSettings()
        return Host.start(shadowOf(Host.app).nextStartedActivity)
    }

    @Test
    fun rowsOpenTheirScreensAndLogoutReturnsToLogin() {
        val settings = openSettings()
        val s = { id: Int -> settings.getString(id) }
        assertEquals("fm.qingting.live.page.snsbind.SnsBindActivity", tap(settings, s(R.string.setting_item_bindsns)))
        assertEquals("fm.qingting.live.page.resetpwd.ModifyPasswordActivity", tap(settings, s(R.string.setting_item_modify_password)))
        assertEquals("fm.qingting.live.page.identity.IdentityActivity", tap(settings, s(R.string.setting_item_identity)))
        assertEquals("fm.qingting.live.page.law.LawActivity", tap(settings, s(R.string.setting_item_law)))
        // The agreement rows open the server's pages, each titled as its row.
        for (row in listOf(R.string.setting_item_privacy_abstract, R.string.setting_item_other_sdk)) {
            assertEquals(WebViewActivity::class.java.name, tap(settings, s(row)))
            // The URL extra of the started WebViewActivity is resolved by the backend to a page
            // title, which must equal the row text.
            assertEquals(s(row), TestBackend.pageTitle(started!!.getStringExtra("INTENT_KEY_URL")!!))
        }
        // The logout image has an empty description; the login screen opens once the server's logout answers.
        tap(settings, "")
        // Logout waits for the server, so the login intent may arrive after tap returns; polling
        // stores it in started as soon as it appears.
        Host.waitFor { started != null || shadowOf(Host.app).nextStartedActivity?.also { started = it } != null }
        assertEquals(LoginActivity::class.java.name, started!!.component!!.className)
    }

    /** An identified host without the live privilege: the row offers it, the agreement opens it. */
    @Test
    fun privilegeToOpenShowsAgreementThenOpensLive() {
        val home = Host.start<HomeActivity>(Host.login())
        // Approves the identity of the logged-in host through the home screen's user manager and
        // navigator before settings opens.
        Identity.approve(TestUsers.Host(home.mUserManager, home.mActivityNavigator, Host.app))
        home.mActivityNavigator.openSettings()
        val settings = Host.start<SettingActivity>(shadowOf(Host.app).nextStartedActivity)
        val root = { composeRoot(settings.window.decorView)!!.semanticsOwner.rootSemanticsNode }
        // The row shows the to-open text only after user info loads, so the test waits for it
        // before tapping the privilege row.
        Host.waitFor { find(root(), settings.getString(R.string.setting_item_privilege_toopen)) != null }
        tap(settings, settings.getString(R.string.setting_item_privilege))
        val agreement = TestBackend.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is WebViewDialog && it.isShowing } }
        agreement.findViewById<ViewGroup>(R.id.web_view_buttons)!!.getChildAt(0).performClick() // agree
        // Agreeing must grant the live permission on the cached user info and close the dialog.
        Host.waitFor { home.mUserManager.userInfo?.zhibo?.hasPermission == true }
        assertEquals(false, agreement.isShowing)
    }

    @Test
    fun serviceRowOpensTheServiceChat() {
        val settings = openSettings()
        Host.idle()
        val root = composeRoot(settings.window.decorView)!!.semanticsOwner.rootSemanticsNode
        find(root, settings.getString(R.string.setting_item_service))!!.config[SemanticsActions.OnClick].action!!.invoke()
        val chat = shadowOf(Host.app).nextStartedActivity
        // The chat intent is resolved through the package manager rather than read from a
        // component, and it must carry customer_service as its targetId query parameter.
        assertEquals(ConversationActivity::class.java.name, Host.app.packageManager.resolveActivity(chat, 0)!!.activityInfo.name)
        assertEquals("customer_service", chat.data!!.getQueryParameter("targetId"))
    }
}
