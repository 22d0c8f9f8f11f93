package fm.qingting.live.page.aldevik

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AldeVikBinding
import fm.qingting.live.R
import fm.qingting.live.page.messagecenter.TestUsers
import fm.qingting.live.page.streaming.LiveRoomTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The end-of-show page as the live room opens it: metrics, top listeners, the reward ranking, then 关闭. */
@RunWith(RobolectricTestRunner::class)
class AldeVikTest : LiveRoomTestBase() {
    @Test
    fun endOfShowShowsMetricsTopUsersAndRewardRanking() {
        val room = goLive()
        waitOnAir()
        val fan = listener("fan-top")
        reward(fan, 66, "rose")
        reward(listener("fan-two"), 5, "rose")
        val end = Robolectric.buildActivity(AldeVikActivity::class.java, endShow(room)).setup().get()
        val page = waitFor { end.supportFragmentManager.findFragmentById(R.id.content)?.view?.getTag(androidx.databinding.library.R.id.dataBinding) as? AldeVikBinding }
        waitFor { findText(page.root, "71", true) }
        waitFor { findText(page.root, "fan-top", true) }
        page.moreActionView.performClick()
        val ranking = waitFor { (end.supportFragmentManager.fragments.last() as? app.aldevik.ui.AldeVikFragment)?.view }
        val rows = waitFor { findList(ranking)?.takeIf { it.adapter?.itemCount == 2 && it.childCount > 0 } }
        assertEquals(listOf("1", "fan-top", "66"), TestUsers.texts(rows.getChildAt(0)).filter { it.isNotEmpty() })
        // Back returns to the summary, whose 关闭 leaves the page.
        end.onBackPressed()
        waitFor { end.supportFragmentManager.fragments.none { it is app.aldevik.ui.AldeVikFragment }.takeIf { it } }
        tap(page.closeText)
        waitFor { end.isFinishing.takeIf { it } }
    }

    private fun findList(v: android.view.View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }
}
