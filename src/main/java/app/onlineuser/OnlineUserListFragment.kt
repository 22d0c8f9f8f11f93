/*
 * Shows a full-screen page whose ViewPager2 holds one tab or two, depending on
 * HostConfig.isGlobalRankEnabled(). In onViewCreated the binding gets the view model and the pager
 * gets an adapter. The header is then either trimmed to one tab or set to restyle itself on page
 * changes, and the two header texts switch pages when clicked. Finally the view model's first page
 * is requested once. The flag is read again at each step, so the page count, the fragments and the
 * header layout agree only while it keeps returning the same value.
 */
package app.onlineuser

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.databinding.OnlineUserListBinding
import app.profile.SwipeTabFragment
import app.util5.ErrorHandler
import app.util5.HostConfig
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import dagger.Lazy
import roomfansrank.RoomFansRankFragment2
import fm.qingting.live.page.streaming.onlineuser.OnlineUserListViewModel
import javax.inject.Inject

class OnlineUserListFragment : BaseBindingFragment<OnlineUserListBinding>() {

    @Inject
    lateinit var globalConfigManager: HostConfig

    /**
     * Resolved only on the first get(), which happens only when loading fails.
     */
    @Inject
    lateinit var errorHandler: Lazy<ErrorHandler>

    private val viewModel by viewModels<OnlineUserListViewModel>()

    override val isFullScreen: Boolean
        get() = true

    override fun getTheme(): Int {
        return R.style.AppTheme_BasePage
    }

    override fun getLayoutId() = R.layout.online_user_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)

        // The adapter is bound to this fragment. With the flag on, page 0 is RoomFansRankFragment2
        // and page 1 is a SwipeTabFragment; with it off, the single page is a SwipeTabFragment.
        binding.pager.setAdapter(object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return if (globalConfigManager.isGlobalRankEnabled()) 2 else 1
            }

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    if (globalConfigManager.isGlobalRankEnabled()) RoomFansRankFragment2() else SwipeTabFragment()
                } else {
                    SwipeTabFragment()
                }
            }
        })

        // With one page there is nothing to switch to, so the count text and dividers are hidden
        // and the title is pinned to the parent's start edge.
        if (!globalConfigManager.isGlobalRankEnabled()) {
            binding.countText.visibility = View.GONE
            binding.bottomDivider.visibility = View.GONE
            binding.divider.visibility = View.GONE
            val params = binding.titleText.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        }

        if (globalConfigManager.isGlobalRankEnabled()) {
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The selected tab's header text gets the larger size: page 0 makes countText 18sp
                // and titleText 16sp, any other page does the reverse, and the top and bottom
                // dividers swap to match.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        binding.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        binding.bottomDivider.visibility = View.VISIBLE
                        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        binding.topDivider.visibility = View.GONE
                    } else {
                        binding.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        binding.bottomDivider.visibility = View.GONE
                        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        binding.topDivider.visibility = View.VISIBLE
                    }
                }
            })
        }

        binding.countText.setOnClickListener { selectFirstTab(it) }
        binding.titleText.setOnClickListener { selectSecondTab(it) }
        // AutoDispose binds the subscription to this fragment's lifecycle, and failures are shown
        // by the lazily obtained ErrorHandler.
        viewModel.refreshFirstPage()
            .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ onSubscribeSuccess() }, { onLoadError(it) })
    }

    private fun selectFirstTab(v: View) {
        binding.pager.currentItem = 0
    }

    private fun selectSecondTab(v: View) {
        binding.pager.currentItem = 1
    }

    private fun onLoadError(error: Throwable) {
        errorHandler.get().showDefaultError(error)
    }

    // Nothing to do once the first page has loaded.
    private fun onSubscribeSuccess() {
    }
}
