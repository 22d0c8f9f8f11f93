/*
 * Robolectric tests for the IM connection's lifecycle and its push handling. The first test runs
 * the splash screen's start-up path, agrees in its dialog and waits for RongIM to report the
 * logged-in user, then logs out and expects no current user. The second test sends a push-click
 * broadcast and follows the activity that the broadcast starts.
 */
package fm.qingting.live.page.im

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.startup.AppInitializer
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.messagecenter.TestUsers.login
import fm.qingting.live.page.messagecenter.TestUsers.register
import fm.qingting.live.page.messagecenter.TestUsers.texts
import fm.qingting.live.page.messagecenter.TestUsers.waitFor
import fm.qingting.live.page.splash.SplashActivity
import io.rong.imkit.RongIM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ImConnectionTest {
    @After
    fun tearDown() = TestBackend.endAll()

    /** Once the start-up initializers run, a logged-in user is connected to IM with the server's token; logging out disconnects. */
    @Test
    fun startConnectsTheLoggedInUser() {
        // androidx.startup keeps one AppInitializer a process, bound to the first test's application.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val host = login("im-start")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Agreeing in the splash dialog lets start-up continue, after which IM should connect as
        // the host.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_agree)!!.performClick()
        waitFor { RongIM.getInstance().currentUserId?.takeIf { it == host.userManager.getUserId() } }
        host.userManager.logout()
        waitFor { RongIM.getInstance().currentUserId == null }
        assertNull(RongIM.getInstance().currentUserId)
    }

    /** A tapped IM push goes to the manifest's RongIMReceiver; left unhandled there, it opens the sender's private chat. */
    @Test
    fun clickedPushOpensItsConversation() {
        val host = login("im-push")
        val friend = register("im-pusher").id!!
        // The broadcast is limited to the app's own package, so it reaches the receiver that the
        // manifest declares for this action.
        host.app.sendBroadcast(Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(host.app.packageName)
            .putExtra("conversationType", "private").putExtra("targetId", friend).putExtra("senderName", "im-pusher"))
        // Running the main looper delivers the broadcast and lets the receiver start its activity.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(host.app).nextStartedActivity
        // The intent is resolved through the package manager, so the check holds whether it names
        // the class directly or only carries a URI.
        assertEquals(ConversationActivity::class.java.name, host.app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, opened).setup().get()
        // The chat page shows the sender name taken from the push extras.
        waitFor { texts(chat.window.decorView).firstOrNull { it == "im-pusher" } }
    }
}
