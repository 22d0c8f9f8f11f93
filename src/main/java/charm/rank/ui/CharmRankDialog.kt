/*
 * Shows a dialog that puts a PodcasterRankFragment into charm_container and then feeds it three
 * rank lists. The hourly, daily and weekly lists come from a view model shared with the activity,
 * and each one goes to the fragment's hour, day or week setter. The three subscriptions are
 * independent, so their results can arrive in any order, and each one fills only its own list. The
 * fragment's data-updated callback opens a monthly rank web page for the current user. The layout
 * binding gets a listener that closes the dialog.
 */
package charm.rank.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.R
import app.databinding.ContainerBinding
import app.headframe.LiveShowUrls
import app.navigation.Navigator
import app.util5.UserManager
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import fansrank.FansRankItem
import fm.qingting.lib.zhibo.entity.CharmRankInfo
import fm.qingting.lib.zhibo.entity.CharmRankItemInfo
import fm.qingting.live.page.streaming.charm.CharmRankViewModel
import javax.inject.Inject
import liveshow.podcaster.rank.CharmRankContract
import liveshow.podcaster.rank.PodcasterRankFragment

class CharmRankDialog :
    HiltRankDialogFragment<ContainerBinding>() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userManager: UserManager

    /**
     * Scoped to the host activity, so the dialog shares one CharmRankViewModel instance with the
     * activity and its other fragments.
     */
    private val viewModel: CharmRankViewModel by activityViewModels()

    fun useCustomTheme(): Boolean {
        return true
    }

    override fun getTheme(): Int {
        return R.style.FMFragmentDialog_SlideDown
    }

    override val layoutRes: Int get() {
        return R.layout.container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val podcasterRankFragment = PodcasterRankFragment()
        podcasterRankFragment
            .setRankHandler(object : CharmRankContract {
                override fun onRankItemSelected(podcaster: CharmRankItemInfo?) {

                }

                override fun onDataUpdated() {
                    // String.format puts the current user id into the placeholder of
                    // monthlyRanksUrl.
                    val url = String.format(LiveShowUrls.monthlyRanksUrl, userManager.userId)
                    navigator.openWebPage(url, "", false)
                }

                override fun onItemClick(podcaster: FansRankItem?) {

                }
            })
        // Using replace instead of add means a second onViewCreated swaps in the new fragment
        // rather than stacking two in the container.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.charm_container, podcasterRankFragment)
            .commit()

        // The layout gets dismissListener as its presenter, so a view in the layout can close the
        // dialog.
        mBinding.setPresenter(dismissListener)


        // AutoDispose ties each stream to this fragment's lifecycle, so the subscription is
        // disposed at the matching end event and no result reaches the fragment after the dialog
        // is gone.
        viewModel.getHourlyRanks()
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe({
                onRankInfo(podcasterRankFragment, it)
            }, {
                onRankInfoError(it)
            })

        viewModel.getDailyRanks()
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe({
                onRankSummary(podcasterRankFragment, it)
            }, {
                onRankSummaryError(it)
            })

        viewModel.getWeeklyRanks()
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe({
                onRankDetail(podcasterRankFragment, it)
            }, {
                onRankDetailError(it)
            })

    }

    interface DismissListener {

        fun onDismissRequested()

    }

    /**
     * Refers to the outer instance by its qualified name, because a plain this here would mean the
     * listener object.
     */
    private val dismissListener = object : DismissListener {
        override fun onDismissRequested() {
            this@CharmRankDialog.dismiss()
        }

    }

    /**
     * Daily results go into the fragment's day list.
     */
    private fun onRankSummary(fragment: PodcasterRankFragment, rankInfo: CharmRankInfo) {
        fragment.setDayRank(rankInfo)
    }

    private fun onRankSummaryError(t: Throwable) {

    }

    /**
     * Weekly results go into the fragment's week list.
     */
    private fun onRankDetail(fragment: PodcasterRankFragment, rankInfo: CharmRankInfo) {
        fragment.setWeekRank(rankInfo)
    }

    private fun onRankDetailError(t: Throwable) {

    }

    /**
     * Hourly results go into the fragment's hour list.
     */
    private fun onRankInfo(fragment: PodcasterRankFragment, rankInfo: CharmRankInfo) {
        fragment.setHourRank(rankInfo)
    }

    private fun onRankInfoError(t: Throwable) {

    }
}
