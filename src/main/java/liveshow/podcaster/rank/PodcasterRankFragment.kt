/*
 * Shows a three-page podcaster charm ranking, with a radio tab group that drives a pager and a
 * toolbar row that shows the podcaster's own standing. Callers push data in through setHourRank,
 * setDayRank and setWeekRank. Each response is cached by period index, ranks 1 to 3 are folded
 * into one top-three item, and the remaining rows go to the matching page fragment. The tab
 * listener reads that cache to restore the title and toolbar when the period changes.
 * setRankHandler may run before or after the view exists: it always forwards the handler to every
 * page, but touches the binding only once it is initialized.
 */
package liveshow.podcaster.rank

import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.autotrack.AutoTrackHelper
import app.binding.MainTabBinding
import app.fragment3.BaseBindingFragment
import app.util2.booleanOrFalse
import fansrank.RegulationPanel
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.CharmRankInfo
import fm.qingting.lib.zhibo.entity.CharmRankItemInfo

class PodcasterRankFragment : BaseBindingFragment<MainTabBinding>() {

    override fun getLayoutId(): Int
        = R.layout.liveshow_podcaster_rank

    private var rankHandler: CharmRankContract? = null
    /**
     * The same index is the pager page and the key into rankInfos and pageFragments.
     */
    private var selectedPeriod = 0 // 0-hour, 1-day, 2-week
    private val pageFragments: MutableList<PodcasterRankFragment2> = arrayListOf(
        PodcasterRankFragment2(),
        PodcasterRankFragment2(),
        PodcasterRankFragment2()
    )
    /**
     * Keeps the latest response per period, so switching tabs can restore the title and toolbar
     * without another load.
     */
    private val rankInfos = SparseArray<CharmRankInfo?>()
    private val regulationListener = RegulationAnimator()
    var onPageChanged: ((Int) -> Unit)? = null

    /**
     * Slides the tab bar in from, or out to, the right screen edge over 300 ms, using the screen
     * width in pixels as the travel distance.
     */
    private inner class RegulationAnimator : RegulationPanel {
        override fun slideIn() {
            val width = resources.displayMetrics.widthPixels
            val animator = ObjectAnimator.ofFloat(mBinding.tabBar.root, "translationX", width.toFloat(), 0f)
            animator.duration = 300
            animator.start()
        }

        override fun slideOut() {
            val width = resources.displayMetrics.widthPixels
            val animator = ObjectAnimator.ofFloat(mBinding.tabBar.root, "translationX", 0f, width.toFloat())
            animator.duration = 300
            animator.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.tabAdapter = rankHandler
        mBinding.toolbar.selected = false
        mBinding.visible = false
        // Starts with an empty toolbar item until a response with rank entries arrives.
        mBinding.tabState = CharmRankItem(null)
        mBinding.tabInfo = regulationListener
        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(i: Int): Fragment {
                return pageFragments[i]
            }

            override fun getCount(): Int {
                return pageFragments.size
            }
        }

        mBinding.toolbar.root.setOnClickListener {
            AutoTrackHelper.trackClick(it)
            // Forwards the info of the current toolbar item; this is null until updateTopRank has
            // found rank entries.
            rankHandler?.onRankItemSelected((mBinding.tabState as? CharmRankItem)?.info)
        }
        mBinding.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == mBinding.secondTab.id) {
                selectedPeriod = 0
                mBinding.viewPager.currentItem = selectedPeriod
                mBinding.visible = false
                mBinding.title = rankInfos[selectedPeriod]?.rankDescriptionInfo?.description ?: ""
                updateTopRank(rankInfos[selectedPeriod])
            } else if (checkedId == mBinding.firstTab.id) {
                selectedPeriod = 1
                mBinding.viewPager.currentItem = selectedPeriod
                mBinding.visible = false
                mBinding.title = rankInfos[selectedPeriod]?.rankDescriptionInfo?.description ?: ""
                updateTopRank(rankInfos[selectedPeriod])
            } else if (checkedId == mBinding.thirdTab.id) {
                selectedPeriod = 2
                mBinding.viewPager.currentItem = selectedPeriod
                // On the third tab, visible is true and the toolbar is always reset to the empty
                // item.
                mBinding.visible = true
                mBinding.title = rankInfos[selectedPeriod]?.rankDescriptionInfo?.description ?: ""
                updateTopRank(null)
            }
            // Runs for every checked change. An id matching none of the three tabs resends the
            // unchanged period.
            onPageChanged?.invoke(selectedPeriod)
        }
        // The adapter is attached before the radio button is checked, because checking it can fire
        // the listener above, which sets viewPager.currentItem.
        mBinding.viewPager.adapter = adapter
        (mBinding.tabGroup.getChildAt(selectedPeriod) as RadioButton).isChecked = true
    }

    fun setRankHandler(handler: CharmRankContract) {
        rankHandler = handler

        for (fragment in pageFragments) {
            fragment.setListener(handler)
        }
        // Guards mBinding, because this can be called before onViewCreated.
        if (isBindingInitialized) {
            mBinding.tabAdapter = rankHandler
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setDayRank(response: CharmRankInfo) {
        applyRankInfo(1, response)
    }

    fun setWeekRank(response: CharmRankInfo) {
        applyRankInfo(2, response)
    }

    fun setHourRank(response: CharmRankInfo) {
        applyRankInfo(0, response)
    }

    /**
     * Example: ranks 1, 2, 4 and 5 give top1 and top2, with top3 left null. Rows are built for 4
     * and 5, and PodcasterTop3Item(top1, top2, null) is then inserted at position 0. If no entry
     * has rank 1, the entries ranked 2 and 3 appear nowhere in the list. A repeated rank keeps the
     * later entry.
     */
    private fun applyRankInfo(index: Int, info: CharmRankInfo) {
        rankInfos.put(index, info)
        // The title changes only when this response belongs to the period on screen.
        if (index == selectedPeriod && isBindingInitialized) {
            mBinding.title = info.rankDescriptionInfo?.description ?: ""
        }
        var top1: CharmRankItemInfo? = null
        var top2: CharmRankItemInfo? = null
        var top3: CharmRankItemInfo? = null
        val dataSource: MutableList<CharmRankItem> = ArrayList()
        info.ranks?.forEach {
            if (it.rank == 1) {
                top1 = it
            } else if (it.rank == 2) {
                top2 = it
            } else if (it.rank == 3) {
                top3 = it
            } else {
                val item = CharmRankItem(it)
                // Flags the row that belongs to the podcaster of this response.
                if (info.podcaster?.userId == it.userId) {
                    item.me = true
                }
                dataSource.add(item)
            }
        }
        top1?.let {
            val top3Item = PodcasterTop3Item(it, top2, top3)
            dataSource.add(0, top3Item)
        }
        pageFragments[index].setItems(dataSource)
        if (isBindingInitialized) {
            // Re-renders from the selected period's cached info, not from this response, so a day
            // response that arrives while the hour tab is shown refreshes the hour toolbar.
            updateTopRank(rankInfos[selectedPeriod])
        }
    }

    /**
     * With rank entries present, the toolbar is marked selected when the podcaster's userId is
     * absent from them. For example, ranks with users A and B and podcaster C give selected =
     * true. The item always gets me = true. With null or empty ranks, the toolbar falls back to
     * the empty item.
     */
    private fun updateTopRank(info: CharmRankInfo?) {
        val ranks: List<CharmRankItemInfo>? = info?.ranks
        if (!ranks.isNullOrEmpty()) {
            val valid = ranks.find { it.userId == info?.podcaster?.userId } != null
            mBinding.toolbar.selected = !valid
            val item = CharmRankItem(info?.podcaster)
            item.setAsMe(mBinding.toolbar.selected.booleanOrFalse())
            item.me = true
            mBinding.tabState = item
        } else {
            mBinding.toolbar.selected = false
            mBinding.tabState = CharmRankItem(null)
        }
    }
}
