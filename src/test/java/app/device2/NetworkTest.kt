/*
 * Drives the app's real login screen and clients against TestBackend's server. Before each test a
 * host account is created through a dev endpoint. login then types that account's phone and a
 * password into the LoginActivity binding and clicks the button. Results arrive on network
 * threads, so each test polls the main looper with waitFor before asserting. Other dev endpoints
 * change the account's token state mid-test, so the app's refresh, logout and upload paths run
 * against a real server answer.
 */
package app.device2

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.databinding.LoginBinding
import com.google.gson.JsonParser
import androidx.lifecycle.ViewModelProvider
import app.upload2.UploadResponse
import fm.qingting.live.TestBackend
import fm.qingting.live.page.album.CreateAlbumActivity
import fm.qingting.live.page.album.CreateAlbumViewModel
import java.io.File
import fm.qingting.live.page.login.LoginActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's own clients (NetworkModule's graph) against the replacement server, from the login screen on. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @After
    fun tearDown() = TestBackend.endAll()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each instance gets its own number, so the dev host call does not reuse an account from
     * another test. For example, a remainder of 5 gives "13910000005".
     */
    private val phone = "139" + (10000000 + System.nanoTime() % 89999999)
    private lateinit var userId: String

    @Before
    fun hostOnServer() {
        // The password secret1 here is the one the successful logins type. The returned
        // qingting_id is what the logged-in user manager must later report.
        userId = dev("/_dev/host?nick=net&phone=$phone&password=secret1&title=t").get("qingting_id").asString
    }

    /**
     * Talks to the server's dev endpoints directly, outside the app's clients. The answer is the
     * data object of the JSON reply.
     */
    private fun dev(path: String): com.google.gson.JsonObject {
        val c = URL(TestBackend.server.baseUrl().removeSuffix("/") + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.getAsJsonObject("data")
    }

    /**
     * TestBackend.waitFor waits for a non-null value, so false is mapped to null and polling
     * continues until the condition holds.
     */
    private fun waitFor(cond: () -> Boolean) { TestBackend.waitFor { cond().takeIf { it } } }

    private fun login(password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The data-binding tag on the content view's first child is the binding the activity
        // inflated, so the test types into the same fields a user would.
        val b = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0).getTag(androidx.databinding.library.R.id.dataBinding) as LoginBinding
        b.phoneInput.setText(phone)
        b.codeInput.setText(password)
        b.agreementCheckBox.isChecked = true
        // Lets pending main-looper work triggered by the typed text run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        b.loginButton.performClick()
        return activity
    }

    @Test
    fun loginAnswerComesBackUnwrapped() {
        val activity = login("secret1")
        // The login answer comes back on a network thread, so this waits before reading the user
        // id.
        waitFor { activity.userManager.isLoggedIn() }
        assertEquals(userId, activity.userManager.getUserId())
        assertEquals("net", activity.userManager.fetchUserInfo().blockingGet().nickName)
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        val activity = login("wrong-pw")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The server's message must reach the toast unchanged, and no session may be stored.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.userManager.isLoggedIn())
    }

    @Test
    fun expiredTokenIsRefreshedAndRetried() {
        val um = login("secret1").userManager
        waitFor { um.isLoggedIn() }
        val old = um.getAccessToken().blockingGet()
        // After the server expires the tokens, the fetch must still succeed. The changed access
        // token shows that a refresh happened before the retry.
        dev("/_dev/expire_tokens?qingting_id=$userId")
        assertEquals("net", um.fetchUserInfo().blockingGet().nickName)
        assertNotEquals(old, um.getAccessToken().blockingGet())
    }

    @Test
    fun failedRefreshLogsOutToLogin() {
        val um = login("secret1").userManager
        waitFor { um.isLoggedIn() }
        // Drains the intents recorded during setup, so the next started activity seen is the one
        // the failed refresh causes.
        while (shadowOf(app).nextStartedActivity != null) Unit
        dev("/_dev/revoke_tokens?qingting_id=$userId")
        // This fetch is expected to fail, and runCatching keeps that failure from ending the test
        // before the navigation is checked.
        runCatching { um.fetchUserInfo().blockingGet() }
        var next: android.content.Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun uploadedCoverComesBackFromItsUrl() {
        val um = login("secret1").userManager
        waitFor { um.isLoggedIn() }
        val activity = Robolectric.buildActivity(CreateAlbumActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[CreateAlbumViewModel::class.java]
        // Writes 300 bytes: 0 to 255, then 0 to 43 once toByte wraps.
        val file = File(app.cacheDir, "cover.png").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        var answer: UploadResponse? = null
        // An upload error is rethrown instead of leaving answer null until the wait times out.
        vm.uploadCoverImage(file.path).subscribe({ answer = it }, { throw it })
        waitFor { answer?.url != null }
        assertEquals(answer!!.url, vm.getCoverUrl().value)
        // Fetching the returned URL must give back exactly the bytes that were uploaded.
        assertTrue(file.readBytes().contentEquals(URL(answer!!.url).readBytes()))
    }
}
