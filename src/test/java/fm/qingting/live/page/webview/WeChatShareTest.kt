package fm.qingting.live.page.webview

import android.graphics.BitmapFactory
import android.view.View
import androidx.startup.AppInitializer
import app.databinding.StreamEndBinding
import app.util3.StorageUtil
import fm.qingting.live.R
import fm.qingting.live.page.aldevik.AldeVikActivity
import fm.qingting.live.page.home.Host
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.splash.SplashActivity
import fm.qingting.live.page.streaming.LiveRoomTestBase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sns.SnsManager
import java.io.File

/** After a first start's consent, WeChat, not installed here: the real SDK answers "not installed", and the share dialog reports the share failed. */
@RunWith(RobolectricTestRunner::class)
class WeChatShareTest : LiveRoomTestBase() {
    @Before
    fun firstStart() {
        // A first start, in a new process (no SDK set up yet): the privacy terms are agreed on the splash, which opens login.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        SnsManager.setAuthConfigs(emptyMap())
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree)!!)
        waitFor { shadowOf(app).nextStartedActivity }
    }

    /** Opens the live-show page's share dialog, picks [target] and waits for the share's own toast. */
    private fun shareLinkTo(target: Int) {
        val (_, page, share) = openLiveShowShare()
        ShadowToast.reset()
        tap(findText(share.window!!.decorView, page.getString(target), true)!!)
        Host.waitFor { Screens.toast() == app.getString(R.string.share_fail) }
        assertFalse(share.isShowing)
    }

    @Test
    fun weChatChatWithoutWeChatFails() = shareLinkTo(R.string.wechat)

    @Test
    fun weChatTimelineWithoutWeChatFails() = shareLinkTo(R.string.share_page_timeline)

    /** The end-of-show page's share: the image of the show is written (a decodable JPEG), then WeChat, absent, fails. */
    @Test
    fun endOfShowShareWritesTheImage() {
        val room = goLive()
        waitOnAir()
        reward(listener(), 5, "rose") // the page offers its share once the show has a top listener
        val end = Robolectric.buildActivity(AldeVikActivity::class.java, endShow(room)).setup().get()
        val page = waitFor { end.supportFragmentManager.findFragmentById(R.id.content)?.view?.getTag(androidx.databinding.library.R.id.dataBinding) as? StreamEndBinding }
        tap(waitFor { page.shareView.takeIf { it.isShown } })
        ShadowToast.reset()
        tap(findText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.wechat), true)!!)
        Host.waitFor { Screens.toast() == app.getString(R.string.share_fail) }
        val image = File(StorageUtil.getExternalFilesDir(end, "shareData"), "aldeVik.jpg")
        val bitmap = BitmapFactory.decodeFile(image.path)!!
        assertTrue(bitmap.width > bitmap.height)
    }
}
