/*
 * Drives the host home screen end to end under Robolectric against the test backend's server. The
 * Host helper logs a host in the way the login screen does and hands back the intent the navigator
 * started. Each test then builds HomeActivity from that intent and works on its web view, its
 * title icons, its dialogs or its links. Activities that a screen starts are read one at a time
 * from the shadow application's queue, so each check takes the next intent in the order the taps
 * happened. TestBackend.endAll runs after every test.
 */
package fm.qingting.live.page.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import app.dialog.AppStoreDialog
import app.util5.JsBridge
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.record.RecordActivity
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertFalse
import androidx.test.core.app.ApplicationProvider
import fm.qingting.live.LiveApplication
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.LoginActivity
import android.Manifest
import app.databinding.ForecastBinding
import app.json.GsonBuilderProvider
import app.message2.LoginResponse
import com.google.gson.JsonObject
import fm.qingting.live.page.messagecenter.TestUsers
import fm.qingting.live.page.album.Gallery
import fm.qingting.live.page.forecast.ForecastActivity
import fm.qingting.live.page.forecast.ForecastFragment
import fm.qingting.live.page.guild.GuildActivity
import fm.qingting.live.page.profile.EditProfileActivity
import fm.qingting.live.page.relationship.RelationshipActivity
import fm.qingting.live.page.roommanage.RoomManageActivity
import fm.qingting.live.page.setting.SettingActivity
import fm.qingting.live.page.streaming.StreamingActivity
import fm.qingting.live.page.userinfo.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** A host registered on the replacement server through the app's API, logged in as the login screen does. */
object Host {
    /**
     * A getter, so every use fetches the current test application rather than keeping one from an
     * earlier test.
     */
    val app get() = ApplicationProvider.getApplicationContext<LiveApplication>()

    /**
     * Runs every task queued on the main looper; Robolectric only runs posted work when the looper
     * is idled.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Polls (main looper idled) until [done] holds. */
    fun waitFor(done: () -> Boolean) { TestBackend.waitFor { done().takeIf { it } } }

    /** Registers a new phone number (or takes [response], another login), logs in and returns the Navigator's intent for the home page. */
    fun login(response: LoginResponse = TestBackend.register()): Intent {
        // Reads the server property before any screen is built; the value itself is unused.
        TestBackend.server
        // Agreement is stored before LoginActivity is built, so the login screen sees the protocol
        // as already accepted.
        app.sharedPreferencesManager.setUserAgreeProtocol()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Hands the registration or login response to the user manager as a successful login
        // would, before home is opened.
        login.userManager.onLogin(response)
        login.mActivityNavigator.openHome()
        // Polls until the stored agreement reads back true, so the next started activity has been
        // recorded before it is taken.
        waitFor { app.sharedPreferencesManager.isUserAgreeProtocol() }
        // nextStartedActivity removes the intent it returns from the queue, so a second call
        // yields the following start or null.
        return shadowOf(app).nextStartedActivity
    }

    /** The page the screen's web fragment loads. */
    fun pageUrl(activity: androidx.fragment.app.FragmentActivity): String =
        androidx.lifecycle.ViewModelProvider(activity)[fm.qingting.live.page.webview.WebViewViewModel::class.java].url

    /**
     * Inline and reified so the expected class can be compared with the intent's target before the
     * activity is built.
     */
    inline fun <reified T : Activity> start(intent: Intent): T {
        // Fails fast when the intent targets another screen; an intent without a component throws
        // on the !! instead.
        assertEquals(T::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start, resume and visible, so its views and
        // fragments exist on return.
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Ends the backend's sessions after every test so state on the server does not leak into the
     * next one.
     */
    @After
    fun tearDown() = TestBackend.endAll()

    /**
     * Makes the server available before each test's body runs.
     */
    @Before
    fun server() { TestBackend.server }

    /**
     * Walks the view tree depth first and collects every ImageView; a leaf that is not an
     * ImageView adds nothing.
     */
    private fun icons(v: View): List<ImageView> = (v as? ImageView)?.let { listOf(it) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { icons(g.getChildAt(it)) } } ?: emptyList()

    /**
     * Clicks the first image whose drawable was inflated from [res] and returns the class name of
     * the activity that the click started. first throws when no such icon exists, and the !!
     * throws when the click started nothing.
     */
    private fun clickIcon(home: HomeActivity, res: Int): String {
        icons(home.window.decorView).first { it.drawable != null && shadowOf(it.drawable).createdFromResId == res }.performClick()
        return shadowOf(Host.app).nextStartedActivity.component!!.className
    }

    @Test
    fun homeLoadsToolPageWithBridgeAndTitleIcons() {
        // login() is called before start(), so the home intent already carries a logged-in
        // session.
        val home = Host.start<HomeActivity>(Host.login())
        val web = shadowOf(home.findViewById<WebView>(R.id.web_view)!!)
        val url = Host.pageUrl(home)
        // Puts the URL in the failure message, so a wrong page is named when the suffix check
        // fails.
        assertTrue(url, url.endsWith("podcaster_tool"))
        // The page asks the bridge for the user, as its script does.
        assertTrue(URL(url).readText().contains("QtJsBridge.getUserInfo(null,'onUser')"))
        (web.getJavascriptInterface("QtJsBridge") as JsBridge).getUserInfo(null, "onUser")
        // Runs the callback the bridge posts, so the web view's last loaded URL is the bridge's
        // answer.
        Host.idle()
        // The bridge answers by loading a javascript: URL that calls onUser, and that URL carries
        // the logged-in user's id.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("javascript:try{onUser(") && web.lastLoadedUrl.contains(home.mUserManager.userId))
        // Each click takes one intent from the queue, so the message icon and the add-program icon
        // are checked in that order.
        assertEquals(MessageCenterActivity::class.java.name, clickIcon(home, R.drawable.message_icon))
        assertEquals(RecordActivity::class.java.name, clickIcon(home, R.drawable.ic_add_program_icon))
    }

    @Test
    fun newerVersionShowsUpdateDialog() {
        // Logs in first, then changes the advertised version, so only the home screen's check sees
        // the newer one.
        val intent = Host.login()
        // Dev endpoint on the test server; posting version 999.0 makes the server report a version
        // above the app's own.
        val post = URL(TestBackend.server.baseUrl().removeSuffix("/") + "/_dev/app_version?version=999.0").openConnection() as java.net.HttpURLConnection
        post.requestMethod = "POST"
        // A non-200 status here fails the test before the home screen starts.
        assertEquals(200, post.responseCode)
        Host.start<HomeActivity>(intent)
        // The dialog shows only after the version request returns, so the test polls until an
        // AppStoreDialog is visible.
        Host.waitFor { ShadowDialog.getShownDialogs().any { it is AppStoreDialog && it.isShowing } }
        // 去更新 on a phone with none of the listed app markets closes the dialog
        val update = ShadowDialog.getShownDialogs().first { it is AppStoreDialog }
        TestBackend.tap(TestUsers.find(update.window!!.decorView) { it is android.widget.TextView && it.text == Host.app.getString(R.string.acct_update_go) }!!)
        // Passes once the tapped dialog is no longer showing.
        Host.waitFor { !update.isShowing }
    }

    @Test
    fun backWalksWebHistoryBeforeLeaving() {
        val home = Host.start<HomeActivity>(Host.login())
        val web = home.findViewById<WebView>(R.id.web_view)!!
        // A second page entry that is distinct from the first, so leaving it can be checked by its
        // URL.
        val second = Host.pageUrl(home) + "?page=2"
        // A link followed in the page: the web view records it in its history.
        shadowOf(web).pushEntryToHistory(Host.pageUrl(home))
        // Two entries are needed: with only one there is nothing to go back to, and back would
        // finish the activity.
        shadowOf(web).pushEntryToHistory(second)
        home.onBackPressed()
        // The first back press is used by the web view's history, so the activity must still be
        // alive.
        assertFalse(home.isFinishing)
        assertTrue(web.url != second)
        // Ten presses bound the loop; presses stop once the activity is finishing, and the next
        // line checks that it got there.
        repeat(10) { if (!home.isFinishing) home.onBackPressed() }
        assertTrue(home.isFinishing)
    }

    /** The served home page's links, by their words. */
    private fun links(home: HomeActivity) = Regex("<a href=\"([^\"]+)\">([^<]+)</a>").findAll(URL(Host.pageUrl(home)).readText())
        .associate { it.groupValues[2] to it.groupValues[1] }

    /** Hands [link] to the home web view's client, as a tap on it does; true when the app opened it. */
    private fun follow(home: HomeActivity, link: String) =
        home.findViewById<WebView>(R.id.web_view)!!.let { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, link) }

    /**
     * Polls until some activity has been started, then takes it off the queue.
     */
    private fun next() = TestBackend.waitFor { shadowOf(Host.app).nextStartedActivity }

    @Test
    fun homePageLinksOpenTheHostsPages() {
        val home = Host.start<HomeActivity>(Host.login())
        // Keys are string resources turned into their texts, plus one literal title for room
        // management. Both live_publish entries open ForecastActivity, so page_type alone tells
        // them apart.
        val pages = mapOf(R.string.live_publish_live_show_txt to ForecastActivity::class, R.string.live_publish_forecast_txt to ForecastActivity::class,
            R.string.edit_profile_notice_title to EditProfileActivity::class, R.string.relationship_title to RelationshipActivity::class,
            R.string.guild_page_title to GuildActivity::class, R.string.user_info_page_title to UserInfoActivity::class,
            R.string.setting_page_title to SettingActivity::class).mapKeys { home.getString(it.key) } + ("房管和黑名单" to RoomManageActivity::class)
        val links = links(home)
        // The served page must have exactly these link texts: a missing link or an extra one fails
        // here.
        assertEquals(pages.keys, links.keys)
        // Each link is followed, then its started activity is read, before the next link is
        // followed, so intents are never mixed up.
        for ((word, link) in links) {
            assertTrue(link, follow(home, link))
            val page = next()
            // The link text is the failure message, so a wrong target names its link.
            assertEquals(word, pages.getValue(word).java.name, page.component!!.className)
            (page.getSerializableExtra("page_type") as? ForecastActivity.PageType)?.let { assertEquals(word, home.getString(it.titleTxtResId)) }
        }
        // A link with the app's scheme but an unknown path is not taken by the app.
        assertFalse(follow(home, "qingtinglive://app/nothing"))
    }

    @Test
    fun goLiveLinkTakesTheHostIntoTheRoom() {
        // Audio and phone-state permissions are granted up front, so the streaming screen does not
        // stop for a permission prompt.
        shadowOf(Host.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        // The phone is 135 plus an eight-digit number from the clock (10000000 to 99999998 for a
        // non-negative nanoTime), so each run registers a new host. The server returns its login
        // and its room.
        val host = dev("/_dev/host?phone=135${System.nanoTime() % 89999999 + 10000000}&password=secret1&title=x&nick=caster")
        // Logs in with the host's own login object, so the room created above belongs to the
        // session.
        val home = Host.start<HomeActivity>(Host.login(GsonBuilderProvider.fromJson(host.get("login").toString(), LoginResponse::class.java)!!))
        assertTrue(follow(home, links(home).getValue(home.getString(R.string.live_publish_live_show_txt))))
        val page = Host.start<ForecastActivity>(next())
        val fragment = TestBackend.waitFor { page.supportFragmentManager.fragments.firstOrNull { it is ForecastFragment } }
        // The fragment's binding is private to BaseDataBindingFragment, so it is read through
        // reflection.
        val form = app.base.BaseDataBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as ForecastBinding
        // Tapping the icon starts the pick-and-crop flow that Gallery answers, which gives the
        // form its cover image.
        Gallery.pickAndCrop(page) { TestBackend.tap(form.iconView) }
        form.inputField.setText("晚间闲聊")
        // The action button only becomes enabled once the form is complete, so the test polls for
        // that before tapping.
        TestBackend.tap(TestBackend.waitFor { form.actionButton.takeIf { it.isEnabled } })
        // Intents for other screens are consumed and skipped until the streaming screen's intent
        // appears.
        Host.start<StreamingActivity>(TestBackend.waitFor { shadowOf(Host.app).nextStartedActivity?.takeIf { it.component?.className == StreamingActivity::class.java.name } })
        val login = host.getAsJsonObject("login")
        // Polls the room API as the host until the current show has the typed title and status 1.
        TestBackend.waitFor { dev("/v3/rooms/${host.get("room_id").asString}?user_id=${login.get("id").asString}&access_token=${login.get("access_token").asString}", "GET")
            .get("current")?.takeIf { it.isJsonObject && it.asJsonObject.get("title").asString == "晚间闲聊" && it.asJsonObject.get("status").asInt == 1 } }
    }

    /**
     * Sends a request through TestUsers.call and returns the response's data object; POST unless
     * [method] says otherwise.
     */
    private fun dev(path: String, method: String = "POST"): JsonObject = TestUsers.call(method, path).getAsJsonObject("data")
}
