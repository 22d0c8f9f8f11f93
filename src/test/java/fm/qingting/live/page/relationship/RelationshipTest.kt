/*
 * Runs the relationship pages under Robolectric against the test backend: it follows a user found
 * through search, then unfollows them from the list, keeps search results across a recreation, and
 * recovers from a failed first load. Each test logs in its own host and, where it needs one,
 * registers a user with a time-derived name. Views are found by their text with the shared find,
 * texts and waitFor helpers. row, shown and hasFollowed check the screen and the server's
 * following list, and searchFromRelationship is the common way from the relationship page into a
 * running search.
 */
package fm.qingting.live.page.relationship

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.ErrorStateView
import app.ui.state.LoadingStateView
import fm.qingting.live.TestBackend
import fm.qingting.live.page.messagecenter.TestUsers.call
import fm.qingting.live.page.messagecenter.TestUsers.find
import fm.qingting.live.page.messagecenter.TestUsers.intent
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.register
import fm.qingting.live.page.messagecenter.TestUsers.texts
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import fm.qingting.live.page.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RelationshipTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /** The row (in any list on screen) that shows [name]. */
    private fun row(root: View, name: String): ViewGroup? =
        (find(root) { r -> r is RecyclerView && (0 until r.childCount).any { name in texts(r.getChildAt(it)) } } as RecyclerView?)
            ?.let { r -> (0 until r.childCount).map { r.getChildAt(it) as ViewGroup }.first { name in texts(it) } }

    /** Search a user from Relationship, follow them, see them under "following", then unfollow. */
    @Test
    fun searchFollowThenUnfollowFromRelationship() {
        val host = login("rel-me")
        // nanoTime modulo 100000 gives a suffix from 0 to 99999, so each run registers a new user:
        // 123456789 gives "rel-friend-56789".
        val name = "rel-friend-" + System.nanoTime() % 100000
        register(name)
        val search: Activity = searchFromRelationship(host, name).get()
        // Taps the row's sixth child view; success is judged only by polling the server's
        // following list below, not by anything on screen.
        TestBackend.tap(waitFor { row(search.window.decorView, name) }.getChildAt(5))
        waitFor { search.takeIf { hasFollowed(host, name) } }
        search.finish()
        // Finishing the search screen after the follow must leave RESULT_OK for the relationship
        // page that started it for result.
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)

        // A fresh relationship page is built so the list is loaded after the follow and must
        // contain the new user.
        val page: Activity = Robolectric.buildActivity(RelationshipActivity::class.java, intent(host) { openRelationship() }).setup().get()
        waitFor { row(page.window.decorView, name) }.performLongClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The long click opens a dialog, and its first TextView with any text is clicked; the test
        // then waits until the server no longer lists the user.
        waitFor { find(sheet.window!!.decorView) { it is android.widget.TextView && it.text.isNotEmpty() } }.performClick()
        waitFor { page.takeIf { !hasFollowed(host, name) } }
    }

    /** The results of a search stay on screen when the search screen is recreated (a rotation). */
    @Test
    fun searchResultsStayWhenTheScreenIsRecreated() {
        val host = login("rel-turn")
        val name = "rel-turn-" + System.nanoTime() % 100000
        register(name)
        val search = searchFromRelationship(host, name)
        // The row must be found and visible up its whole parent chain; search.get() is read again
        // after recreate because the controller then holds a new activity.
        waitFor { row(search.get().window.decorView, name)?.takeIf(::shown) }
        search.recreate()
        waitFor { row(search.get().window.decorView, name)?.takeIf(::shown) }
    }

    /** A first load that fails (the phone is offline) shows the network error, and its retry loads the page once back online. */
    @Test
    fun failedFirstLoadShowsTheErrorAndItsRetryLoads() {
        val host = login("rel-offline")
        val base = System.getProperty("live.api.base")
        // Port 1 on the loopback address refuses connections, so every API call made while the
        // page opens fails as if offline.
        System.setProperty("live.api.base", "http://127.0.0.1:1")
        val page: Activity = Robolectric.buildActivity(RelationshipActivity::class.java, intent(host) { openRelationship() }).setup().get()
        // A view counts as on screen only if its left edge lies in [0, window width): with a width
        // of 480, x = 480 is excluded, so error views placed beside the visible area are ignored.
        val onScreen = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[0] in 0 until page.window.decorView.width }
        val error = try {
            waitFor { find(page.window.decorView) { it is ErrorStateView && onScreen(it) } }
        } finally {
            // Restored in finally so the later tests, and the retry below, reach the real backend
            // even if no error view ever shows.
            System.setProperty("live.api.base", base)
        }
        assertTrue(page.getString(app.R.string.error_api_page_network) in texts(error))
        // The retry is the error view's first clickable TextView; the page has loaded once neither
        // an error nor a loading view is on screen.
        TestBackend.tap(find(error) { it is android.widget.TextView && it.isClickable }!!)
        waitFor { page.takeIf { find(page.window.decorView) { (it is ErrorStateView || it is LoadingStateView) && onScreen(it) } == null } }
    }

    /** Opens search from Relationship's search bar and searches [name]. */
    private fun searchFromRelationship(host: fm.qingting.live.page.messagecenter.TestUsers.Host, name: String): org.robolectric.android.controller.ActivityController<SearchActivity> {
        val relationship: Activity = Robolectric.buildActivity(RelationshipActivity::class.java, intent(host) { openRelationship() }).setup().get()
        // The search bar is the TextView whose text begins with the search_with_dot string;
        // clicking it starts SearchActivity for result.
        waitFor { find(relationship.window.decorView) { it is android.widget.TextView && it.text.startsWith(relationship.getString(fm.qingting.live.R.string.search_with_dot)) } }.performClick()
        // The search screen is built from the intent the relationship page started, and the
        // controller is returned so callers can recreate it.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(relationship).nextStartedActivityForResult.intent).setup()
        (find(search.get().window.decorView) { it is EditText } as EditText?)!!.apply { setText(name); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        return search
    }

    /**
     * Walks from the view up through every parent that is a View, so a row counts as shown only
     * when it and all its ancestors are VISIBLE.
     */
    private fun shown(v: View): Boolean = generateSequence(v) { it.parent as? View }.all { it.visibility == View.VISIBLE }

    /**
     * Asks the server for the host's followings with a blocking token fetch and checks the raw
     * response text for name; this is a substring test, so "rel-friend-12" also matches inside
     * "rel-friend-123".
     */
    private fun hasFollowed(host: fm.qingting.live.page.messagecenter.TestUsers.Host, name: String): Boolean =
        host.userManager.let { call("GET", "/v3/podcasters/${it.getUserId()}/followings?user_id=${it.getUserId()}&access_token=${it.getAccessToken().blockingGet()}") }
            .toString().contains(name)
}
