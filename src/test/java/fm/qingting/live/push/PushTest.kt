package fm.qingting.live.push

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import app.dialog.PushAuthDialog
import app.logger.Logger2
import app.push3.PushManager
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import fm.qingting.lib.log.db.ELDatabase
import fm.qingting.lib.push.ManufacturerPushActivity
import fm.qingting.live.LiveApplication
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.login.LoginActivity
import fm.qingting.live.page.splash.PrivacyDialog
import fm.qingting.live.page.splash.SplashActivity
import fm.qingting.live.page.splash.registerHost
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration
import java.util.Base64
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec
import app.device2.AppInfo
import fm.qingting.lib.push.huawei.HuaweiPushMessageService
import fm.qingting.live.initializer.AfterPermissionInitializer
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.messagecenter.TestUsers
import org.junit.Assert.assertSame
import org.robolectric.shadows.ShadowBuild
import java.util.concurrent.atomic.AtomicBoolean
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import com.umeng.commonsdk.UMConfigure
import fm.qingting.live.initializer.BeforePermissionInitializer
import fm.qingting.live.initializer.PushInitializer
import fm.qingting.live.initializer.UmengInitializer
import fm.qingting.live.page.home.HomeActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.android.agoo.mezu.MeizuRegister
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties

/** Push and analytics from the program's start: registration, notification clicks, the push prompt, page views, log upload. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @After
    fun tearDown() = TestBackend.endAll()

    private val app get() = ApplicationProvider.getApplicationContext<LiveApplication>()

    private fun waitFor(done: () -> Boolean) { TestBackend.waitFor { done().takeIf { it } } }

    /** A first start: the privacy dialog agreed to, then the login screen the splash opens. */
    @Before
    fun agree() {
        TestBackend.server
        newProcess()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        (ShadowDialog.getLatestDialog() as PrivacyDialog).findViewById<View>(R.id.btn_agree)!!.performClick()
        var login: Intent? = null
        waitFor { login = shadowOf(app).nextStartedActivity; login != null }
        Robolectric.buildActivity(LoginActivity::class.java, login).setup()
    }

    /** A new process: the start's initializers run, push registers, Umeng sets up and the log store opens again, for this test's application. */
    private fun newProcess() {
        ELDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (PushManager::class.java.getDeclaredField("registered").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        PushAgent::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        UMConfigure::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(null, false)
    }

    private fun nextSplash(): Intent {
        var next: Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next?.hasExtra("pushSchema") == true }
        assertEquals(SplashActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    private fun logCount() = JSONObject(URL(TestBackend.server.baseUrl().removeSuffix("/") + "/_dev/logs").readText()).getJSONObject("data").getInt("count")

    @Test
    fun registersWithUmengAfterConsent() {
        waitFor { PushManager.channelToken != null }
        assertEquals("umeng", PushManager.channelName)
        assertEquals(PushAgent.getInstance(app).registrationId, PushManager.channelToken)
    }

    @Test
    fun notificationClicksStartSplashWithLinkAndTask() {
        waitFor { PushAgent.getInstance(app).notificationClickHandler != null }
        // A message without the "msg" object opens nothing.
        val empty = JSONObject().put("body", JSONObject().put("custom", "{}"))
        PushAgent.getInstance(app).notificationClickHandler.handleMessage(app, UMessage(empty))
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.hasExtra("pushSchema") })
        // A pushed message shows as a notification; one tap on it opens one splash, with the link and the task.
        val custom = JSONObject().put("msg", JSONObject().put("url", "https://h5.example/push/7").put("uuid", "task-7"))
        PushAgent.getInstance(app).onMessageArrived(JSONObject().put("msg_id", "m1")
            .put("body", JSONObject().put("title", "新节目").put("custom", custom.toString())).toString())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        while (shadowOf(app).nextStartedActivity != null) continue
        shown.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val splashes = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.className == SplashActivity::class.java.name }.toList()
        assertEquals(1, splashes.size)
        assertEquals("https://h5.example/push/7" to "task-7", splashes[0].getStringExtra("pushSchema") to splashes[0].getStringExtra("taskId"))
        val vendor = Intent(app, ManufacturerPushActivity::class.java).putExtra("body",
            JSONObject().put("body", JSONObject().put("custom", """{"url":"qingtinglive://app/notifyCenter","uuid":"task-8"}""")).toString())
        assertTrue(Robolectric.buildActivity(ManufacturerPushActivity::class.java, vendor).setup().get().isFinishing)
        assertEquals("task-8", nextSplash().getStringExtra("taskId"))
    }

    /** A push whose custom payload is plain text, not JSON, opens nothing when tapped, through Umeng or a phone maker's push. */
    @Test
    fun plainTextPushPayloadOpensNothing() {
        waitFor { PushAgent.getInstance(app).notificationClickHandler != null }
        while (shadowOf(app).nextStartedActivity != null) continue
        val plain = JSONObject().put("body", JSONObject().put("title", "开播提醒").put("custom", "今晚八点开播"))
        PushAgent.getInstance(app).notificationClickHandler.handleMessage(app, UMessage(plain))
        val vendor = Intent(app, ManufacturerPushActivity::class.java).putExtra("body", plain.toString())
        assertTrue(Robolectric.buildActivity(ManufacturerPushActivity::class.java, vendor).setup().get().isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.hasExtra("pushSchema") })
    }

    @Test
    fun pushPromptOpensNotificationSettingsAndLogsAreUploaded() {
        val before = logCount()
        // Home and the message center build this dialog (by Dagger, on their activity) when notifications are off.
        val dialog = PushAuthDialog(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        dialog.setOpenFrom(PushAuthDialog.OpenSource.OPEN_FROM_HOME).show()
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val agree = (0 until root.childCount).map { root.getChildAt(it) }.first { it is TextView && it.id == View.NO_ID }
        while (shadowOf(app).nextStartedActivity != null) continue
        agree.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(app.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
        assertFalse(dialog.isShowing)
        // The page views and the click go through Logger2 to the log server.
        waitFor { storedLogs().drop(before).let { l -> l.any { "type=PageViewEntry" in it } && l.any { "type=ActionEvent" in it } } }
    }

    @Test
    fun resumedScreenIsThePageOfLaterEvents() {
        waitFor { Logger2.getPageParams()?.get("page_id")?.asString == LoginActivity::class.java.name }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor { Logger2.getPageParams()?.get("page_id")?.asString == SplashActivity::class.java.name }
    }

    /** The batches the log server stored, as text: each RC4-decrypted with the app's log key (AppInfo) and unzipped. */
    private fun storedLogs(): List<String> {
        val key = SecretKeySpec(AppInfo().buildRequestConfig("", "").key, "RC4")
        val logs = JSONObject(URL(TestBackend.server.baseUrl().removeSuffix("/") + "/_dev/logs").readText()).getJSONObject("data").getJSONArray("logs")
        return (0 until logs.length()).map {
            val data = Base64.getDecoder().decode(logs.getJSONObject(it).getString("data"))
            GZIPInputStream(CipherInputStream(data.inputStream(), Cipher.getInstance("RC4").apply { init(Cipher.DECRYPT_MODE, key) })).bufferedReader().readText()
        }
    }

    @Test
    fun messageCenterOffersPushPromptOnceAWeekAndLogsItsViewAndClick() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val center = TestUsers.intent(TestUsers.login("pushprompt")) { openMessageCenter() }
        Robolectric.buildActivity(MessageCenterActivity::class.java, center).setup()
        val dialog = ShadowDialog.getLatestDialog() as PushAuthDialog
        assertTrue(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // seen for half a second: an exposure
        val root = dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        while (shadowOf(app).nextStartedActivity != null) continue
        (0 until root.childCount).map { root.getChildAt(it) }.first { it is TextView && it.id == View.NO_ID }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(app).nextStartedActivity.action)
        // The prompt's root, tagged by its binding's auto-track adapters, was exposed on the message center's
        // page helper; both the exposure and the click reach the log server.
        waitFor { storedLogs().let { l -> l.any { "push_auth_popup_view" in it } && l.any { "push_auth_popup_agree_click" in it } } }
        // Within the week the message center doesn't ask again.
        Robolectric.buildActivity(MessageCenterActivity::class.java, center).setup()
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun huaweiPhoneRegistersWithHmsAndTakesItsToken() {
        ShadowBuild.setBrand("HUAWEI")
        while (shadowOf(app).nextStartedService != null) continue
        // A start on a Huawei phone: the splash runs the after-consent initializers again.
        newProcess()
        AppInitializer.getInstance(app).initializeComponent(AfterPermissionInitializer::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("huawei", PushManager.channelName)
        // HMS starts the app's messaging service with the new token (the system's part, played here).
        val start = shadowOf(app).nextStartedService
        assertEquals(HuaweiPushMessageService::class.java.name, start.component!!.className)
        Robolectric.buildService(HuaweiPushMessageService::class.java, start).create().startCommand(0, 1)
        assertEquals(start.getStringExtra("hms_standin_token"), PushManager.channelToken)
    }

    /** The Umeng part of a start after consent: statistics set up from the manifest's UMENG_APPKEY take the errors the app records. */
    @Test
    fun umengStatisticsStartAfterConsentAndTakeRecordedErrors() {
        newProcess()
        // LiveApplication runs these for a user who agreed; push (which also sets Umeng up) is not among them.
        AppInitializer.getInstance(app).initializeComponent(BeforePermissionInitializer::class.java)
        AppInitializer.getInstance(app).initializeComponent(UmengInitializer::class.java)
        assertTrue(UMConfigure.isInit())
        // An Rx error nobody handled: CrashInitializer hands it to the app's error handler, which records it.
        val error = IllegalStateException("recorded by the app")
        RxJavaPlugins.onError(error)
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").any { it.throwable === error })
    }

    /** On Meizu, Xiaomi, vivo and OPPO phones push registers with the maker's service (Meizu's next to Umeng's); home sends the token with the user. */
    @Test
    fun makersPushRegistersAndHomeReportsTheTokenWithTheUser() {
        val user = TestUsers.login("maker-push")
        val home = Robolectric.buildActivity(HomeActivity::class.java, TestUsers.intent(user) { openHome() }).setup()
        val pm = shadowOf(app.packageManager)
        fun install(pkg: String, version: Int, meta: Bundle? = null, flags: Int = 0) = pm.installPackage(PackageInfo().apply {
            packageName = pkg
            @Suppress("DEPRECATION")
            versionCode = version
            applicationInfo = ApplicationInfo().also { it.packageName = pkg; it.metaData = meta; it.flags = flags }
        })
        // What each phone has (the system's part). A phone keeps what the one before had: the order lets each maker's check
        // be the first that passes in PushManager.
        val phones = listOf<Triple<String, String, () -> Unit>>(
            Triple("Meizu", "umeng") { ShadowSystemProperties.override("ro.meizu.product.model", "meizu 18") },
            Triple("Xiaomi", "xiaomi") {
                install("com.xiaomi.xmsf", 105)
                app.applicationInfo.processName = app.packageName // the main process's name, which Robolectric leaves out
            },
            Triple("vivo", "vivo") {
                install("com.vivo.pushservice", 1, Bundle().apply { putInt("com.vivo.push.sdk_version", 1230) })
                ShadowContentResolver.registerProviderInternal("com.vivo.push.sdk.service.SystemPushConfig", VivoPushConfig())
            },
            Triple("OPPO", "oppo") {
                install("com.coloros.mcs", 1019, Bundle().apply { putBoolean("supportOpenPush", true) }, ApplicationInfo.FLAG_SYSTEM)
                val service = ComponentName("com.coloros.mcs", "com.coloros.mcs.PushService")
                pm.addServiceIfNotPresent(service)
                pm.addIntentFilterForService(service, IntentFilter("com.mcs.action.RECEIVE_SDK_MESSAGE"))
            })
        for ((brand, channel, phone) in phones) {
            ShadowBuild.setBrand(brand)
            phone()
            newProcess()
            AppInitializer.getInstance(app).initializeComponent(PushInitializer::class.java)
            val token = TestBackend.waitFor({ "$brand: ${PushManager.channelName}" }) { PushManager.channelToken?.takeIf { PushManager.channelName == channel } }
            home.pause().resume()
            waitFor { storedLogs().any { "type=PushInfo" in it && "\"token\":\"$token\"" in it && "\"#U\":\"${user.userManager.getUserId()}\"" in it } }
        }
        assertNotNull(MeizuRegister.getToken(app))
    }

    /** vivo's system push service: its config (push on, in com.vivo.pushservice) and this app's permission. */
    private class VivoPushConfig : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            if (uri.lastPathSegment == "config") MatrixCursor(arrayOf("name", "value")).apply {
                addRow(arrayOf("pushPkgName", "com.vivo.pushservice"))
                addRow(arrayOf("pushEnable", "true"))
            } else MatrixCursor(arrayOf("permission")).apply { addRow(arrayOf(1)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
