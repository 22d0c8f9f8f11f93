/*
 * Shows a two-page pager of list fragments for either the podcaster connect flow or the PK flow,
 * chosen by the serialized "type" argument that Factory.newInstance stores. onViewCreated picks
 * two of the four TabType entries, binds the activity-scoped view model and tabsListener into the
 * layout, and keeps the rank view state in step with the view model's mode LiveData. Start-match
 * and cancel-match clicks run Rx calls tied to the fragment's scope, change the rank view only on
 * success, and pass errors to the lazily fetched ErrorHandler. Item clicks from child lists are
 * passed on to the parent fragment.
 */
package podhostin

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsPage
import app.databinding.PodHostInBinding4
import javax.inject.Provider
import app.logger.Logger2
import app.util2.booleanOrFalse
import app.util5.ErrorHandler
import app.util5.ToastHelper
import app.util5.UserManager
import fm.qingting.lib.view.RefreshFooterView as FooterView
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.streaming.garbenia.PkRankView
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel
import javax.inject.Inject

class PodHostTabsFragment : HiltBindingFragment<PodHostInBinding4>(), AnalyticsPage, PodHostInListItem.ClickHandler {

    @Inject lateinit var errorHandler: dagger.Lazy<ErrorHandler>
    @Inject lateinit var toastMaker: ToastHelper
    @Inject lateinit var userManager: UserManager

    @Inject lateinit var eventTracker: Provider<FooterView>

    private val viewModel by activityViewModels<PodHostInViewModel>()

    private lateinit var mType: PodHostInFragment.Type2

    private lateinit var mTabViews: List<View>

    /**
     * Order matters: the connect flow uses the first two entries and the PK flow the last two, and
     * each pair's order gives the page order.
     */
    enum class TabType(
        val primaryId: String,
        @StringRes val emptyTxt: Int,
        @StringRes val footerTxt: Int
    ) {
        RECOMMEND("qingting_recommend", fm.qingting.live.R.string.pod_host_in_item_empty_recommend, fm.qingting.live.R.string.pod_hostin_in_item_footer_recommend),
        HISTORY("connect_record", fm.qingting.live.R.string.pod_host_in_item_empty_history, fm.qingting.live.R.string.pod_hostin_in_item_footer_history),
        PK_RECOMMEND("qt_recommend", fm.qingting.live.R.string.host_in_pk_item_empty_recommend, fm.qingting.live.R.string.pod_hostin_in_item_footer_recommend),
        PK_HISTORY("pk_record", fm.qingting.live.R.string.host_in_pk_item_empty_history, fm.qingting.live.R.string.host_in_pk_item_footer_history)
    }

    private val tabsListener = object : PodHostTabsListener {

        override fun onTabSelected(type: TabType) {
            // Modulo 2 maps each entry to its page within its pair, so PK_RECOMMEND (index 2)
            // opens page 0 and PK_HISTORY (index 3) opens page 1.
            binding.contentPager.setCurrentItem(TabType.values().indexOf(type) % 2)
        }

        // The random-call dialog opens only after randomCallPodHostIn succeeds, and the
        // subscription is disposed with the fragment's scope.
        override fun onStartMatch() {
            viewModel.randomCallPodHostIn()
                .autoDispose(scopeProvider)
                .subscribe({
                    RandomCallDialog().show(childFragmentManager)
                }) { e -> errorHandler.get().showDefaultError(e) }
        }

        override fun onParentOpen() {
            (parentFragment as PodHostInFragment).showSecondPage()
        }
    }

    interface PodHostTabsListener {
        fun onStartMatch()
        fun onTabSelected(type: TabType)
        fun onParentOpen()
    }

    override fun getLayoutId() = R.layout.pod_hostin

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on the argument written by Factory.newInstance under the same "type" key.
        mType = arguments?.getSerializable("type") as PodHostInFragment.Type2

        val tabs = if (mType == PodHostInFragment.Type2.POD_HOSTIN) {
            TabType.values().take(2)
        } else {
            TabType.values().takeLast(2)
        }
        binding.setViewModel(viewModel)
        binding.setPkModel(tabsListener)
        binding.setPkStateModel(mType)
        // The list index matches the page position, so countText marks page 0 and tabTitle marks
        // page 1; countText starts selected because the pager opens on page 0.
        mTabViews = listOf(binding.countText, binding.tabTitle)
        binding.countText.isSelected = true
        // Sets the state from the mode held now, so the rank view is correct before the observer
        // below delivers anything.
        binding.rankView.state = getPkConnectState(viewModel.mode)

        viewModel.getModeLiveData().observe(viewLifecycleOwner) { mode ->
            binding.rankView.state = getPkConnectState(mode)
        }
        viewModel.getInviteToastLiveData().observe(viewLifecycleOwner) { countdown ->
            binding.rankView.setCountdown(countdown)
        }
        val fragments: List<Fragment> = if (mType == PodHostInFragment.Type2.POD_HOSTIN) {
            tabs.map { PodHostInListFragment.newInstance(it) }
        } else {
            tabs.map { PkListFragment.newInstance(it) }
        }
        // behavior 1: only the current fragment is resumed
        binding.contentPager.adapter = object : FragmentPagerAdapter(childFragmentManager, 1) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
        }
        binding.contentPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Logs the selected tab's primaryId, with the event name depending on the flow.
                Logger2.action(if (mType == PodHostInFragment.Type2.POD_HOSTIN) "podcaster_connect_tab_switch" else "pk_pkrecord_tab_switch", tabs[position].primaryId, "tab_type")
                // Only the view whose index equals the new page stays selected.
                mTabViews.forEachIndexed { index, view -> view.isSelected = index == position }
            }
        })
        // The logged source comes from the current page, so page 0 logs "qt_recommend" and page 1
        // logs "pk_record".
        binding.rankView.onClickStartMatch = {
            Logger2.action("ranking_matching_button_click", ( if (binding.contentPager.currentItem == 0) "qt_recommend" else "pk_record"), "source", userManager.getUserId(), "podcaster" )
            viewModel.inviteRandomCall()
                .autoDispose(scopeProvider)
                .subscribe({
                    // MATCHING is set only after the invite call succeeds, so a failed call leaves
                    // the state as it was.
                    binding.rankView.state = PkRankView.State.MATCHING
                }) { e -> errorHandler.get().showDefaultError(e) }
        }
        // On success this shows a toast and resets the rank view to INIT; on error the state is
        // left unchanged.
        binding.rankView.onClickCancelMatch = {
            Logger2.action("cancel_ranking_matching_button_click", ( if (binding.contentPager.currentItem == 0) "qt_recommend" else "pk_record"), "source", userManager.getUserId(), "podcaster" )

            viewModel.cancelRandomCall(false)
                .autoDispose(scopeProvider)
                .subscribe({
                    toastMaker.show5(fm.qingting.live.R.string.cancel_match_success)
                    binding.rankView.state = PkRankView.State.INIT
                }) { e -> errorHandler.get().showDefaultError(e) }
        }

    }

    /**
     * MATCHING or PK is returned only when the user's host-in value is true. A null value counts
     * as false, so mode PK_CONNECTED with null host-in state gives INIT.
     */
    private fun getPkConnectState(mode: PkConnectState): PkRankView.State {
        if (viewModel.getUserHostInStateLiveData().value.booleanOrFalse() && mode == PkConnectState.PK_CONNECTING) {
            return PkRankView.State.MATCHING
        } else if (viewModel.getUserHostInStateLiveData().value.booleanOrFalse() && mode == PkConnectState.PK_CONNECTED) {
            return PkRankView.State.PK
        }

        return PkRankView.State.INIT
    }

    /**
     * Going back to page 0 fires onPageSelected only if the pager was on another page.
     */
    fun resetToFirstTab() {
        binding.contentPager.setCurrentItem(0)
    }

    /**
     * Does nothing when the parent fragment does not implement ClickHandler.
     */
    override fun onItemClick(item: PodHostInListItem) {
        (parentFragment as? PodHostInListItem.ClickHandler)?.onItemClick(item)
    }

    override fun onItemMenuClick(item: PodHostInListItem) {
        (parentFragment as? PodHostInListItem.ClickHandler)?.onItemMenuClick(item)
    }

    override fun onHostinAction(item: PodHostInItem) {
        (parentFragment as? PodHostInListItem.ClickHandler)?.onHostinAction(item)
    }

    /**
     * Builds the fragment with its flow type stored in the arguments, so the type is still there
     * when the fragment is recreated.
     */
    companion object Factory {
        fun newInstance(type: PodHostInFragment.Type2) = PodHostTabsFragment().apply {
            arguments = Bundle().apply { putSerializable("type", type) }
        }
    }

}
