/*
 * Hosts a two-page ViewPager2 of OnlineUserListFragment instances, with two header labels acting
 * as tabs. Clicking a label sets the pager's current item. The page-change callback then restyles
 * both labels, so swipes and clicks share one styling path.
 */
package app.profile

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PagerHostBinding
import fm.qingting.live.R

class SwipeTabFragment : ProfileBaseFragment<PagerHostBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.profile_swipe
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        getBinding().pager.adapter = object :
            FragmentStateAdapter(this@SwipeTabFragment) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(pos: Int): Fragment {
                // Position 0 gets create(true) and position 1 gets create(false). getItemCount
                // must stay in step with these two cases.
                return OnlineUserListFragment.create(pos == 0)
            }
        }
        getBinding().pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The selected label turns bold in its own accent color, and the other goes back
                // to regular #222222. The else branch cannot run while getItemCount returns 2.
                when (position) {
                    0 -> {
                        getBinding().titleText.setTextColor(Color.parseColor("#CD6700"))
                        getBinding().titleText.setTypeface(Typeface.DEFAULT_BOLD)
                        getBinding().subtitleText.setTextColor(Color.parseColor("#222222"))
                        getBinding().subtitleText.setTypeface(Typeface.DEFAULT)
                    }
                    1 -> {
                        getBinding().titleText.setTextColor(Color.parseColor("#222222"))
                        getBinding().titleText.setTypeface(Typeface.DEFAULT)
                        getBinding().subtitleText.setTextColor(Color.parseColor("#FF3B97"))
                        getBinding().subtitleText.setTypeface(Typeface.DEFAULT_BOLD)
                    }
                    else -> {
                    }
                }
            }
        })
        getBinding().titleText.setOnClickListener {
            selectFirstTab(it)
        }
        getBinding().subtitleText.setOnClickListener {
            selectSecondTab(it)
        }
    }

    private fun selectSecondTab(view: View) {
        // Restyling is left to onPageSelected, which fires when this changes the page.
        getBinding().pager.currentItem = 1
    }

    private fun selectFirstTab(view: View) {
        getBinding().pager.currentItem = 0
    }
}
