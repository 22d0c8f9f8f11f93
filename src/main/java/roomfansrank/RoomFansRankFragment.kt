/*
 * Shows fan rankings as a two-page pager in a dialog-themed fragment: a day/week card and a total
 * card. On view creation it builds both pages and wires their callbacks to switch pages. It then
 * subscribes to two view-model fetches and pushes each result into its page. Each subscription is
 * bound to this fragment's lifecycle through AutoDispose, and failures go to the injected
 * ErrorHandler. onResume returns the pager to the first page.
 */
package roomfansrank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import app.databinding.ViewPagerBinding
import app.util5.ErrorHandler
import app.util5.HostConfig
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import fansrank.AllFansRankFragment
import fansrank.FansRankFragment
import fansrank.FansRankItem2
import fm.qingting.live.R
import fm.qingting.live.page.streaming.roomfansrank.RoomFansRankViewModel
import javax.inject.Inject
import dagger.Lazy

class RoomFansRankFragment : BaseVmBindingFragment<ViewPagerBinding>() {
    @Inject
    lateinit var errorHandler: Lazy<ErrorHandler>

    override val layoutId: Int
        get() = R.layout.view_pager

    override val isViewModelEnabled: Boolean
        get() = true

    override fun getTheme(): Int {
        return R.style.Dialog
    }

    /**
     * Scoped to the activity, so this fragment shares the view model, and the list state it holds,
     * with other activity-scoped users and across its own recreation.
     */
    private val viewModel: RoomFansRankViewModel by viewModels(
            ownerProducer = { requireActivity() },
            factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    @Inject
    lateinit var globalConfigManager: HostConfig

    override fun onResume() {
        super.onResume()
        // Every resume, including return from background, moves back to page 0, the day/week card.
        binding.viewPager.currentItem = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dayAndWeekCard = FansRankFragment()
        val totalCard = AllFansRankFragment()
        val pagers: List<Fragment> = listOf(dayAndWeekCard, totalCard)
        val adapter = RankPagerAdapter(pagers, childFragmentManager)
        // Both callbacks pass a page index straight to the pager, so they must stay within 0 and 1
        // for the two pages.
        dayAndWeekCard.refreshCallback = {
            binding.viewPager.currentItem = it
        }
        totalCard.tabListener = {
            binding.viewPager.currentItem = it
        }

        binding.viewPager.adapter = adapter

        viewModel.fetchDayAndWeekRank()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({
                    // Only the descriptions come from the emitted value; the item lists are read
                    // back from the view model, which the fetch is expected to have filled.
                    val dayRankItems: List<FansRankItem2> = viewModel.getTopItems()
                    val weekRankItems: List<FansRankItem2> = viewModel.getWeekTopItems()
                    dayAndWeekCard.setData(dayRankItems, weekRankItems,
                            it.dailyRankDescription ?: "", it.weeklyRankDescription
                            ?: ""
                    )
                }) {
                    // errorHandler is a dagger Lazy, so the handler is obtained only when the
                    // first error arrives.
                    errorHandler.get().showDefaultError(it)
                }

        // Read once per view creation; every total-rank item gets this same flag.
        val rankNode = globalConfigManager.isRankGapEnabled()

        viewModel.fetchTotalRank()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({
                    // When ranks is null, setRankData is not called and the total card keeps
                    // whatever it showed before.
                    it.ranks?.let { ranks ->
                        val items = ranks.map { rank ->
                            FansRankItem2(
                                    rank,
                                    rankNode,
                            )
                        }
                        val description = it.rankDescriptionInfo?.description ?: ""
                        totalCard.setRankData(items, description)
                    }
                }) {
                    errorHandler.get().showDefaultError(it)
                }
    }

    /**
     * Holds the already-built page fragments; getItem returns them by index, so position must be
     * below fragments.size.
     */
    private class RankPagerAdapter(val fragments: List<Fragment>, fragmentManager: FragmentManager) :
            FragmentPagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }
}
