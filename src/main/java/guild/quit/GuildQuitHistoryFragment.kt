/*
 * Shows a guild's quit history in a bottom sheet that pages only by load-more. The first fetch
 * runs when the view is created, and each pull-up fetches again through the view model. The
 * Boolean result decides whether the footer offers more. Tapping an item opens a dialog with that
 * item.
 */
package guild.quit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.GuildQuitHistoryBinding
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import app.util5.ErrorHandler
import autodispose2.AutoDispose
import javax.inject.Provider
import fm.qingting.live.R
import fm.qingting.live.page.guild.viewmodel.GuildQuitHistoryViewModel
import dialog.RejectReasonDialog
import javax.inject.Provider as DialogProvider
import javax.inject.Inject
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import fm.qingting.lib.view.RefreshFooterView as FooterView

class GuildQuitHistoryFragment : HiltBaseBottomSheetFragment<GuildQuitHistoryBinding>(), OnLoadMoreListener {
    companion object {
        fun newInstance(guildId: String): GuildQuitHistoryFragment {
            return GuildQuitHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("guild_id", guildId)
                }
            }
        }
    }

    @Inject lateinit var mErrorHandler: ErrorHandler

    @Inject lateinit var footerView: Provider<FooterView>

    @Inject lateinit var rejectReasonDialog: DialogProvider<RejectReasonDialog>

    private val viewModel: GuildQuitHistoryViewModel by viewModels()

    /**
     * Each tap gets a fresh dialog from the provider.
     */
    private val historyItemClickListener = HistoryItemClickListener {
        rejectReasonDialog.get().setReason(it).show()
    }

    override fun getLayoutId(): Int
        = R.layout.guild_quit_history

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.handler = historyItemClickListener
        // Pull-to-refresh is off, so new pages come only from load-more, which does not fire while
        // the content is shorter than the list.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // The footer provider must yield a RefreshFooter, or this cast throws.
        binding.refreshLayout.setRefreshFooter(footerView.get() as RefreshFooter)
        binding.refreshLayout.setOnLoadMoreListener(this)
        fetchHistory()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fetchHistory()
    }

    private fun fetchHistory() {
        // No guild id means no fetch. A failure ends the load-more as unsuccessful, so the footer
        // leaves its loading state before the error is shown.
        arguments?.getString("guild_id")?.also { guildId ->
            viewModel.fetchQuitHistory(guildId)
                .to(AutoDispose.autoDisposable(autoDisposeView()))
                .subscribe({
                    updateLoadMoreState(it)
                }, { e ->
                    binding.refreshLayout.finishLoadMore(false)
                    mErrorHandler.showDefaultError(e)
                })
        }
    }

    /**
     * True keeps load-more available; false puts the footer in its no-more-data state, which stops
     * further load-more calls.
     */
    private fun updateLoadMoreState(hasMore: Boolean) {
        if (hasMore) {
            binding.refreshLayout.finishLoadMore()
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
