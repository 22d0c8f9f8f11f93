package fm.qingting.live

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.device2.NetworkModule
import app.message2.LoginResponse
import app.network.body.Register
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.net.URL

/** One replacement server for the whole test run, with the app's clients pointed at it. */
object TestBackend {
    val server: BackendServer by lazy { BackendServer.start(0).also { pointTheAppAt(it) } }

    private fun pointTheAppAt(s: BackendServer) {
        System.setProperty("live.api.base", s.baseUrl().removeSuffix("/"))
        System.setProperty("live.api.publicKey", s.publicKeyBase64())
    }

    /**
     * For a class that runs in a sandbox of its own (native graphics), with its own replacement server: the app talks to it
     * while each test runs, then to the one the other tests' sandbox started (the address is a JVM-wide property).
     */
    class OwnSandboxServer : ExternalResource() {
        private var others = mapOf<String, String?>()

        override fun before() {
            others = listOf("live.api.base", "live.api.publicKey").associateWith { System.getProperty(it) }
            pointTheAppAt(server)
        }

        override fun after() = others.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
    }

    private var nextPhone = 13500000000L + (System.nanoTime() % 100000) * 1000

    /** Registers a new user through the app's encrypting client (SMS code read back from /_dev/sms). */
    @Synchronized
    fun register(nick: String? = null): LoginResponse {
        server // the app's clients take its address
        val api = NetworkModule().providePapiApiService(OkHttpClient.Builder().addInterceptor(NetworkModule().provideEncryptInterceptor()).build())
        val phone = (nextPhone++).toString()
        api.getVerifyCodeById(mapOf("area_code" to "86", "phone" to phone)).blockingGet()
        val code = JSONObject(URL(server.baseUrl().removeSuffix("/") + "/_dev/sms?area_code=86&phone=$phone").readText()).getJSONObject("data").getString("code")
        return api.register(Register(nick ?: "host$phone", "pw123456", null, phone, "86", code, "dev", null, null, null, null)).blockingGet()
    }

    /** The title of the page at [url], as the web view gets it from the replacement server. */
    fun pageTitle(url: String): String? = Regex("<title>(.*?)</title>").find(URL(url).readText())?.groupValues?.get(1)

    private val sockets = mutableListOf<WebSocket>()

    /** A socket the test opened itself (a listener's app): closed, as that app closes it, when the test ends. */
    fun <S : WebSocket> opened(socket: S): S = socket.also { sockets += it }

    /**
     * Ends what the test started, as the app ends it, so nothing of it reaches the next test: every screen still alive
     * goes through its lifecycle to destroyed (its dialogs dismissed with it), the test's own sockets are closed, and
     * what is left on the main looper runs.
     */
    fun endAll() {
        val controller = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }
            .forEach { (controller.get(shadowOf(it)) as ActivityController<*>).close() }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        sockets.onEach { it.close(1000, null) }.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls the main looper until [what] gives a value (network answers come on real threads), for up to a minute (a busy
     * machine); [seen] tells what was there on a time-out.
     */
    fun <T> waitFor(seen: () -> Any? = { null }, what: () -> T?): T {
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return what() ?: throw AssertionError("timed out; seen: " + seen())
    }

    /** Presses [v] as a finger does: a touch down and up at its centre, dispatched from its window's root; what the tap starts runs. */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        tap(v.rootView, at[0] + v.width / 2f, at[1] + v.height / 2f)
    }

    /** Presses [root]'s window at ([x], [y]) as a finger does (a Compose row has no view of its own). */
    fun tap(root: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
