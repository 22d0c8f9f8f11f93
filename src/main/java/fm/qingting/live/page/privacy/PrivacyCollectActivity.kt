/*
 * Hosts the privacy-collection screens in one container. On first creation it puts a
 * PrivacyCollectFragment in place with no animation or back-stack entry, and showPage stacks a
 * PrivacyPageFragment for the given page type on top with slide animations, so the back key pops
 * it.
 */
package fm.qingting.live.page.privacy

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.FrameContainerBinding
import fm.qingting.live.R
import app.privacy.PrivacyCollectFragment
import app.privacy.PrivacyPageFragment
import app.privacy.PrivacyPageType

class PrivacyCollectActivity : BasePrivacyCollectActivity<FrameContainerBinding>() {

    /**
     * With replace, the container's content is swapped and nothing is recorded. Otherwise the
     * fragment is added over the current one and put on the back stack, so back returns to the
     * previous one. commitAllowingStateLoss lets this run even after the state has been saved.
     */
    private fun showFragment(fragment: Fragment, replace: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
        if (replace) {
            transaction.replace(R.id.container, fragment)
        } else {
            transaction.setCustomAnimations(
                R.anim.pop_in_up,
                R.anim.pop_out_down,
                R.anim.pop_in_up,
                R.anim.pop_out_down,
            ).add(R.id.container, fragment).addToBackStack(null)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        templateBinding!!.titleBar.visibility = View.GONE
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState == null) {
            val fragment = PrivacyCollectFragment()
            showFragment(fragment, true)
        }
    }

    fun showPage(pageType: PrivacyPageType) {
        val fragment = PrivacyPageFragment.newInstance(pageType)
        showFragment(fragment)
    }

    override fun getLayoutId(): Int = R.layout.frame_container
}
