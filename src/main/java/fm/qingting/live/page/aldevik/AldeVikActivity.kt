/*
 * Hosts the end-of-stream screen in one container. On first creation it puts a StreamEndFragment
 * there. That fragment's close callback stacks a MoreAchievementFragment on top with slide-down
 * animations, and the back stack takes the user back out.
 */
package fm.qingting.live.page.aldevik

import app.streamend.ui.StreamEndRankFragment as MoreAchievementFragment
import app.analytics.AnalyticsPage
import android.os.Bundle
import app.databinding.FramedContainerBinding
import fm.qingting.live.R

class AldeVikActivity : BaseStreamEndActivity<FramedContainerBinding>(), AnalyticsPage {

    override fun getLayoutId(): Int {
        return R.layout.framed_container
    }

    override fun isPlainLayout(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment but not its lambda, so the
        // callback is set again on the restored instance rather than adding a second fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, StreamEndFragment().setCloseCallback { showEndFragment() })
                .commit()
        } else {
            (supportFragmentManager.findFragmentById(R.id.content) as? StreamEndFragment)?.setCloseCallback { showEndFragment() }
        }
    }

    /**
     * add keeps StreamEndFragment underneath, and addToBackStack lets back navigation pop the
     * overlay with the reverse animations; the overlay's own callback calls onBackPressed to do
     * the same.
     */
    private fun showEndFragment() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_down_in, R.anim.slide_down_out, R.anim.slide_down_in, R.anim.slide_down_out)
            .add(R.id.content, MoreAchievementFragment().setCallback { onBackPressed() })
            .addToBackStack(null).commit()
    }

}
