package fm.qingting.live.page.messagecenter

import app.message2.LoginResponse
import android.app.Application
import android.content.Intent
import app.util5.UserManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.Navigator
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.LoginActivity
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Users made through the replacement server's own register API, logged in through the app's UserManager. */
object TestUsers {
    /** A plain call to the replacement server (its /_dev routes, or a call with the user's token and a JSON [body]). */
    fun call(method: String, path: String, body: String? = null): JsonObject {
        val c = URL(TestBackend.server.baseUrl().removeSuffix("/") + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.use { it.write(body.toByteArray()) } }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** Registers a new user through the app's encrypting client (SMS code read back from /_dev/sms). */
    fun register(nick: String): LoginResponse = TestBackend.register(nick)

    /** The logged-in user and the Navigator of a screen (tests keep app activity types out of their signatures). */
    class Host(val userManager: UserManager, val navigator: Navigator, val app: Application)

    /** Logs a newly registered user in through the app's UserManager. */
    fun login(nick: String): Host = login(register(nick))

    /** Logs [account] in through the app's UserManager, in place of whoever was logged in. */
    fun login(account: LoginResponse): Host {
        TestBackend.server
        val screen = Robolectric.buildActivity(LoginActivity::class.java).create().get()
        screen.userManager.onLogin(account)
        return Host(screen.userManager, screen.mActivityNavigator, screen.application)
    }

    /** [host]'s program [title] (cover [thumb]), published in a new album of the same title as the host's app does; its id. */
    fun publish(host: Host, title: String = "show", thumb: String = ""): String {
        val id = host.userManager.getUserId()
        val token = "?user_id=$id&access_token=${host.userManager.getAccessToken().blockingGet()}"
        val album = call("POST", "/papi/podcasters/$id/channels$token", """{"title":"$title","cover":"http://x/c.jpg"}""")["data"].asJsonObject["id"].asString
        return call("POST", "/papi/v2/channels/$album/programs$token", """{"programs":{"title":"$title","url":"http://x/a.m4a","thumb":"$thumb"}}""")
            .getAsJsonArray("data")[0].asJsonObject["program_id"].asString
    }

    /** The intent the app's Navigator starts for [go]. */
    fun intent(host: Host, go: Navigator.() -> Unit): Intent {
        host.navigator.go()
        return shadowOf(host.app).nextStartedActivity
    }

    /** Polls the main looper until [what] gives a value (network answers come on real threads). */
    fun <T> waitFor(seen: () -> Any? = { null }, what: () -> T?): T = TestBackend.waitFor(seen, what)

    /** The first view in the tree under [v] that [pick] accepts. */
    fun find(v: View, pick: (View) -> Boolean): View? = v.takeIf(pick)
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pick) } }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
