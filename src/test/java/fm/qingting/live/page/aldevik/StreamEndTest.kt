/*
 * Takes a live room through a show to its end page, using LiveRoomTestBase helpers for going live,
 * listeners, rewards and taps. Two listeners give 66 and 5. The end page is then built from
 * endShow's intent, and its StreamEndBinding is read from the content fragment's view tag.
 * findList walks a view tree depth first and returns the first RecyclerView it meets, or null.
 */
package fm.qingting.live.page.aldevik

import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StreamEndBinding
import fm.qingting.live.R
import fm.qingting.live.page.login.Screens
import fm.qingting.live.page.messagecenter.TestUsers
import fm.qingting.live.page.streaming.LiveRoomTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The end-of-show page as the live room opens it: metrics, top listeners, the picture saved, the reward ranking, then 关闭. */
@RunWith(RobolectricTestRunner::class)
class StreamEndTest : LiveRoomTestBase() {
    @Test
    fun endOfShowShowsMetricsTopUsersAndRewardRanking() {
        val room = goLive()
        waitOnAir()
        val fan = listener("fan-top")
        reward(fan, 66, "rose")
        reward(listener("fan-two"), 5, "rose")
        val end = Robolectric.buildActivity(AldeVikActivity::class.java, endShow(room)).setup().get()
        // Data binding tags the root view with its binding, which is read back here as
        // StreamEndBinding. waitFor retries until the fragment and its view exist.
        val page = waitFor { end.supportFragmentManager.findFragmentById(R.id.content)?.view?.getTag(androidx.databinding.library.R.id.dataBinding) as? StreamEndBinding }
        // 71 is the two rewards added together: 66 + 5.
        waitFor { findText(page.root, "71", true) }
        waitFor { findText(page.root, "fan-top", true) }
        // 分享 offers 保存图片: the show's picture goes to the phone's pictures
        tap(page.shareView)
        tap(findText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.share_page_save_image))!!)
        waitFor { Screens.toast()?.takeIf { it == app.getString(R.string.dialog_share_save_success) } }
        // single() fails unless the resolver recorded exactly one insert.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.contentResolver).insertStatements.single().uri)
        page.moreActionView.performClick()
        val ranking = waitFor { (end.supportFragmentManager.fragments.last() as? app.streamend.ui.StreamEndRankFragment)?.view }
        // Waits until the adapter holds both givers and at least one row has been laid out.
        val rows = waitFor { findList(ranking)?.takeIf { it.adapter?.itemCount == 2 && it.childCount > 0 } }
        // Blank texts are dropped. The first row then reads rank 1, fan-top and the 66 given.
        assertEquals(listOf("1", "fan-top", "66"), TestUsers.texts(rows.getChildAt(0)).filter { it.isNotEmpty() })
        // the giver's level icon shows beside the name
        assertTrue((rows.getChildAt(0).getTag(androidx.databinding.library.R.id.dataBinding) as app.databinding.ItemImageBinding).rightImage.isShown)
        // Back returns to the summary, whose 关闭 leaves the page.
        end.onBackPressed()
        waitFor { end.supportFragmentManager.fragments.none { it is app.streamend.ui.StreamEndRankFragment }.takeIf { it } }
        tap(page.closeText)
        waitFor { end.isFinishing.takeIf { it } }
    }

    private fun findList(v: android.view.View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }
}
