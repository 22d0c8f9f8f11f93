package fm.qingting.live.page.streaming

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.base.BaseDataBindingActivity
import app.databinding.BaseListBinding
import app.databinding.LoginBinding
import app.json.GsonBuilderProvider
import app.logger.Logger2
import app.model.Program
import bottombar.BottomBarItem
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.initializer.LoggerInitializer
import fm.qingting.live.page.login.LoginActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/** The host's live room, reached as the program reaches it: login, Navigator.startStreaming, the room (on a phone's height). */
@Config(qualifiers = "h640dp")
abstract class LiveRoomTestBase {
    protected val app get() = ApplicationProvider.getApplicationContext<Application>()
    protected lateinit var host: JsonObject

    @Before
    fun setUp() {
        TestBackend.server
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        // The host agreed at an earlier start, so the app set up its logger then, once a process (AfterPermissionInitializer).
        // The tests share one process, and androidx.startup keeps one AppInitializer for it, bound to the first test's application.
        if (Logger2::class.java.getDeclaredField("config").apply { isAccessible = true }.get(null) == null) {
            AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            AppInitializer.getInstance(app).initializeComponent(LoggerInitializer::class.java)
        }
    }

    @After
    fun tearDown() = TestBackend.endAll()

    /** A second user of the server, logged in (a listener of the room). */
    protected fun listener(nick: String = "fan") =
        call("POST", "/_dev/host?phone=139${phoneTail()}&password=pw1234&title=x&nick=$nick").getAsJsonObject("login")

    /** Another host whose show is on (from that host's own app). */
    protected fun liveHost(nick: String): JsonObject {
        val h = call("POST", "/_dev/host?phone=137${phoneTail()}&password=pw1234&title=x&nick=$nick")
        call("POST", "/v1/programs/${h.getAsJsonObject("program").get("id").asLong}/start" + auth(h.getAsJsonObject("login")))
        return h
    }

    /** Waits until the server has the show on. */
    protected fun waitOnAir() = waitFor { if (program().get("status").asInt == 1) true else null }

    /** Waits until the room's chat socket is connected and the show is on (the host counts as online and live on the server). */
    protected fun waitForChat() {
        waitFor { if (call("GET", "/v1/chat/${host.get("room_id").asLong}/online_users").get("num").asInt > 0) true else null }
        waitOnAir()
    }

    /** The listener's app opens the room's chat (the host's room unless [room] is given): the listener is in the room; what the chat sends it, as it comes. */
    protected fun enterRoom(listener: JsonObject, room: Long = host.get("room_id").asLong): List<String> {
        val url = call("GET", "/v3/chat/$room/servers" + auth(listener)).getAsJsonArray("servers")[0].asString
        val heard = CopyOnWriteArrayList<String>()
        TestBackend.opened(OkHttpClient().newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { heard += text }
        }))
        return heard
    }

    /** A gift the listener gives the host (from the listeners' app), one of the listener's combo [combo] if given. */
    protected fun reward(from: JsonObject, amount: Int, name: String, club: Boolean = false, combo: Int? = null) = call("POST",
        "/_dev/reward?from=${from.get("id").asString}&to=${host.get("qingting_id").asString}&amount=$amount&name=$name&club=${if (club) 1 else 0}" +
            (combo?.let { "&combo=$it" } ?: ""))

    // ---- the way in

    /** The host logs in and goes live; [before] runs once the host exists, before the room opens. */
    protected fun goLive(before: () -> Unit = {}): ActivityController<StreamingActivity> {
        val phone = "138" + phoneTail()
        host = call("POST", "/_dev/host?phone=$phone&password=secret1&title=%E6%99%9A%E9%97%B4&nick=host")
        before()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val form = binding<LoginBinding>(login.get())
        form.phoneInput.setText(phone)
        form.codeInput.setText("secret1")
        form.agreementCheckBox.isChecked = true
        form.loginButton.performClick()
        waitFor { shadowOf(app).nextStartedActivity }
        val program = GsonBuilderProvider.fromJson(host.get("program").toString(), Program::class.java)!!
        login.get().mActivityNavigator.startStreaming(program)
        val intent: Intent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(StreamingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(StreamingActivity::class.java, intent).setup()
    }

    /** Ends the show as the host does (back, then "stop" in the quit dialog); returns the intent the room starts next. */
    protected fun endShow(room: ActivityController<StreamingActivity>): Intent {
        room.get().onBackPressed()
        idle()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.dialog_quit_streaming_stop), true)!!.performClick()
        return waitFor { shadowOf(app).nextStartedActivity }
    }

    protected fun program(): JsonObject {
        val login = host.getAsJsonObject("login")
        return call("GET", "/v1/programs/${host.getAsJsonObject("program").get("id").asLong}" + auth(login))
    }

    protected fun say(user: JsonObject, text: String) =
        call("POST", "/v1/chat/${host.get("room_id").asLong}/message" + auth(user), "{\"message\":\"$text\"}")

    protected fun sayStatus(user: JsonObject, text: String): Int {
        val c = URL(TestBackend.server.baseUrl().removeSuffix("/") + "/v1/chat/${host.get("room_id").asLong}/message" + auth(user)).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("{\"message\":\"$text\"}".toByteArray()) }
        return c.responseCode
    }

    protected fun auth(login: JsonObject) = "?user_id=${login.get("id").asString}&access_token=${login.get("access_token").asString}"

    protected fun phoneTail() = (10000000 + (Math.random() * 89999999).toInt()).toString()

    protected fun call(method: String, path: String, body: String? = null): JsonObject {
        val c = URL(TestBackend.server.baseUrl().removeSuffix("/") + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        assertEquals(text, true, c.responseCode < 400)
        return JsonParser.parseString(text).asJsonObject.getAsJsonObject("data")
    }

    /** The first view under [v] (itself included) that takes clicks. */
    protected fun clickable(v: View?): View? = if (v == null || v.hasOnClickListeners()) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /** Clicks an item of the room's bottom bar, once the show has started and the item takes clicks. */
    protected fun barItem(room: StreamingActivity, item: BottomBarItem) =
        tap(waitFor { binding<BaseListBinding>(room).bottomBarLayout.findViewById<View>(item.ordinal)?.let { clickable(it) } })

    /** The list row that holds [v], or null while it is in none. */
    protected fun row(v: View): View? {
        var r = v
        while (r.parent !is RecyclerView) r = r.parent as? View ?: return null
        return r
    }

    /** [v] and every view under it. */
    protected fun allViews(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    protected fun findText(view: View, text: String, exact: Boolean = false): TextView? {
        if (view is TextView && (if (exact) view.text.toString() == text else view.text.toString().contains(text))) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text, exact)?.let { return it }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <B> binding(screen: BaseDataBindingActivity<*>): B =
        BaseDataBindingActivity::class.java.getDeclaredField("binding").also { it.isAccessible = true }.get(screen) as B

    /** Whether [v] is shown and lies across the screen's width (a page or panel moved aside does not). */
    protected fun onScreen(v: View) = v.isShown && IntArray(2).also { v.getLocationInWindow(it) }[0].let { it >= 0 && it < v.rootView.width }

    /** Presses [v] as a finger does (TestBackend.tap). */
    protected fun tap(v: View) = TestBackend.tap(v)

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun <T> waitFor(block: () -> T?): T = TestBackend.waitFor(what = block)
}
