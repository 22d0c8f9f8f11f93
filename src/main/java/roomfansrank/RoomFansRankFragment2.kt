/*
 * Builds a two-page pager of fan rankings, a day/week page and an all-time page, both fed from the
 * activity-scoped view model. Each page gets a tab callback that moves the pager and a shared
 * click handler that closes an enclosing online-user list, if there is one, and opens the tapped
 * fan's info in the streaming activity. Rank data arrives through two independent subscriptions
 * bound to the fragment's dispose scope, and failures go to the lazily obtained error handler.
 * onViewCreated creates the pages and wires their callbacks before any data is loaded.
 */
package roomfansrank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentPagerAdapter
import app.databinding.PagerBinding
import fansrank.AllFansRank2Fragment
import fansrank.DayWeekFansRankFragment
import fansrank.FansRankItem2
import app.model.Audience
import app.onlineuser.OnlineUserListFragment
import app.util5.ErrorHandler
import app.util5.HostConfig
import autodispose2.autoDispose
import fm.qingting.lib.zhibo.entity.FansRankCollectionInfo
import fm.qingting.lib.zhibo.entity.FansRankInfo
import fm.qingting.lib.zhibo.entity.FansRankTotalInfo
import fm.qingting.live.page.streaming.StreamingActivity
import fm.qingting.live.page.streaming.roomfansrank.RoomFansRankViewModel
import javax.inject.Inject
import fm.qingting.live.R

class RoomFansRankFragment2 : BindingFragment<PagerBinding>() {
    override val layoutId = R.layout.pager

    // Shared with the hosting activity
    private val viewModel by activityViewModels<RoomFansRankViewModel>()

    @Inject
    lateinit var globalConfigManager: HostConfig

    @Inject
    lateinit var errorHandler: dagger.Lazy<ErrorHandler>

    override fun onResume() {
        super.onResume()
        // Each resume returns the pager to position 0, the day/week page, so an all-time page
        // viewed earlier is not restored.
        binding.mViewPager.currentItem = 0
    }

    /**
     * Position maps straight to list index, so the order of the given list sets the page order and
     * its size sets the page count.
     */
    class RoomFansRankPagerAdapter(
        private val fragments: List<Fragment>,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dayWeekFansRankFragment = DayWeekFansRankFragment()
        val allFansRankFragment = AllFansRank2Fragment()
        // Index 0 is day/week and index 1 is all-time; the index each page passes to tabListener
        // is used directly as the pager position.
        val fragments = listOf<Fragment>(dayWeekFansRankFragment, allFansRankFragment)

        val roomFansRankPagerAdapter = RoomFansRankPagerAdapter(fragments, childFragmentManager)
        dayWeekFansRankFragment.tabListener = { index: Int ->
            binding.mViewPager.currentItem = index
        }
        allFansRankFragment.tabListener = { index: Int ->
            binding.mViewPager.currentItem = index
        }
        // A null entry is ignored; otherwise the tapped fan becomes an Audience built from its
        // avatar, nickname, level, id and cloaking flag.
        val rankClick = listener@{ info: FansRankInfo? ->
            if (info == null) {
                return@listener
            }

            (parentFragment as? OnlineUserListFragment)?.dismiss()
            (activity as? StreamingActivity)?.showAudienceInfo(
                Audience(
                    info!!.avatar, name = info!!.nickName, level = info!!.level,
                    userId = info!!.userId, isCloaking = info!!.isCloaking
                )
            )
        }
        dayWeekFansRankFragment.rankClickListener = rankClick
        allFansRankFragment.rankClickListener = rankClick

        binding.mViewPager.adapter = roomFansRankPagerAdapter

        viewModel.fetchDayAndWeekRank()
                .autoDispose(scopeProvider())
                .subscribe({ info: FansRankCollectionInfo ->
                    val dayRanks = viewModel.getTopItems()
                    // The day and week lists are read from the view model, while the emitted info
                    // only supplies the two descriptions, each falling back to an empty string.
                    val weekRanks = viewModel.getWeekTopItems()
                    dayWeekFansRankFragment.showRankData(dayRanks, weekRanks,
                            info.dailyRankDescription ?: "", info.weeklyRankDescription ?: "")
                }, { error: Throwable ->
                    errorHandler!!.get().showDefaultError(error)
                })

        // Read once before the subscription, so every all-time item built below uses the same
        // rank-gap flag.
        val showRankGap = globalConfigManager!!.isRankGapEnabled()
        viewModel.fetchTotalRank()
                .autoDispose(scopeProvider())
                .subscribe({ info: FansRankTotalInfo ->
                    val ranks = info.ranks
                    // Null ranks leave the all-time page untouched, while an empty list still sets
                    // an empty ranking.
                    if (ranks != null) {
                        val allTopItems: MutableList<FansRankItem2> = ArrayList(ranks.size)
                        for (item in ranks) {
                            allTopItems.add(FansRankItem2(item, showRankGap))
                        }
                        allFansRankFragment.setRankData(allTopItems,
                                info.rankDescriptionInfo?.description ?: "")
                    }
                }, { error: Throwable ->
                    errorHandler!!.get().showDefaultError(error)
                })
    }
}
