/*
 * Hosts the guild page: it binds a view model shared with the host activity and an event listener
 * into the layout, pages guild invites through the refresh footer, and turns quit-status events
 * into dialogs or page navigation. Page opening goes through the host cast as GuildActivity, so
 * under any other host those calls do nothing. Confirmed dialog actions call quitGuild or
 * withdrawQuit, and on success reload the guild through loadMyGuild. Every subscription is tied to
 * the view lifecycle by autoDispose.
 */
package guild.quit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.databinding.GuildBinding
import app.dialog.ConfirmDialog
import app.headframe.LiveShowUrls
import app.model.GuildInfo
import app.model.GuildInvite
import app.model.ReviewStatus
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.guild.GuildActivity
import fm.qingting.live.page.guild.viewmodel.GuildViewModel
import guild.dialog.QuitGuildConfirmDialog
import javax.inject.Inject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import javax.inject.Provider as DialogProvider
import fm.qingting.lib.view.RefreshFooterView as FooterView
import dagger.Lazy

class GuildFragment : HiltBaseFragment<GuildBinding>(), OnLoadMoreListener {

    /**
     * Dagger Lazy returns the same dialog on every get(), so each expired event reuses one
     * instance and replaces its confirm callback.
     */
    @Inject
    lateinit var quitGuildConfirmDialog: Lazy<QuitGuildConfirmDialog>

    @Inject
    lateinit var alertDialog: DialogProvider<ConfirmDialog>

    @Inject
    lateinit var footerView: Lazy<FooterView>

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    /**
     * Scoped to the activity, so the title and paging state set here are shared with the activity
     * and its other fragments.
     */
    private val viewModel: GuildViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.guild
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setGuildTitle(getString(R.string.guild_page_title))
        binding.viewModel = viewModel
        binding.presenter = listener
        // Only load-more is active, and not when content is shorter than the screen, so a short
        // invite list never starts paging.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setRefreshFooter(footerView.get())
        binding.refreshLayout.setOnLoadMoreListener(this)
        // The footer is finished only here, from hasMore: true ends the current load, false
        // switches the footer to its no-more-data state.
        viewModel.getHasMore().observe(viewLifecycleOwner) { hasMore ->
            if (hasMore) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Bound to the layout as its presenter in onViewCreated, and the layout drives these
     * callbacks.
     */
    private val listener = object : GuildEventListener {
        override fun onInviteReceived(inviteInfo: GuildInvite) {
            // Opens the proration page only when the invite, guild and proration ids are all
            // present. The URL template gets them in the order proration id, invite id, guild id.
            if (inviteInfo.id != null && inviteInfo.guild?.id != null) {
                if (inviteInfo.proration?.id != null) {
                    val ga: GuildActivity? = activity as? GuildActivity
                    ga?.openProrationPage(
                        String.format(
                            LiveShowUrls.guildProrationInviteUrl,
                            inviteInfo.proration?.id,
                            inviteInfo.id,
                            inviteInfo.guild?.id
                        )
                    )
                }
            }
        }

        override fun onQuitStatusChanged(lastQuitStatus: ReviewStatus, guildInfo: GuildInfo) {
            // REJECT and NORMAL both open the quit page. Any status not listed is ignored.
            when(lastQuitStatus) {
                ReviewStatus.EXPIRED -> showExpiredDialog(guildInfo)
                ReviewStatus.REJECT -> showQuitStatus(lastQuitStatus, guildInfo)
                ReviewStatus.PENDING -> showPendingDialog(guildInfo)
                ReviewStatus.NORMAL -> showQuitStatus(lastQuitStatus, guildInfo)
                else -> Unit
            }
        }

        override fun onProrationPaid(prorationId: String) {
            val ga = activity as? GuildActivity
            ga?.openProrationPage(String.format(LiveShowUrls.guildProrationUrl, prorationId))
        }

        override fun onGuildKicked(guildId: String) {
            (activity as? GuildActivity)?.openQuitHistory(guildId)
        }
    }

    /**
     * The success callback is empty, and footer state comes only from the hasMore observer.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadGuildInvite()
            .observeOnMain()
            .autoDispose(autoDisposeView())
            .subscribe(
                { },
                mErrorHandler::showDefaultError,
            )
    }

    private fun showQuitStatus(status: ReviewStatus, guildInfo: GuildInfo) {
        // Without a guild id no page is opened.
        val id = guildInfo.guild?.id ?: return
        val ga = activity as? GuildActivity
        ga?.openQuitPage(
            id,
            guildInfo.guild?.name,
            if (status === ReviewStatus.REJECT) guildInfo.lastQuitRequest else null
        )
    }

    /**
     * Submits a quit request for the guild and reloads the guild only if it succeeds.
     */
    private fun refreshGuildStatus(guildInfo: GuildInfo) {
        val id = guildInfo.guild?.id ?: return
        viewModel.quitGuild(id)
            .autoDispose(autoDisposeView())
            .subscribe(
                { reloadGuild() },
                mErrorHandler::showDefaultError,
            )
    }

    private fun reloadGuild() {
        viewModel.loadMyGuild().autoDispose(autoDisposeView())
            .subscribe(
                { },
                mErrorHandler::showDefaultError,
            )
    }

    private fun showExpiredDialog(guildInfo: GuildInfo) {
        // The callback is set before show because the dialog instance is shared between calls.
        quitGuildConfirmDialog.get().setOnConfirm { refreshGuildStatus(guildInfo) }
        quitGuildConfirmDialog.get().show()
    }

    private fun showPendingDialog(guildInfo: GuildInfo) {
        val title = getString(R.string.dialog_title_attention)
        // The cancel button has no action. The danger-styled confirm button withdraws the pending
        // quit.
        alertDialog.get().setTitleText(title).setMessage(R.string.cancel_quit_content)
            .addButton(null, R.string.cancel)
            .addTypedButton(
                { confirmQuit(guildInfo) },
                ConfirmDialog.ButtonConfig.ButtonType.DANGER, R.string.confirm_withdraw
            )
            .show()
    }

    private fun confirmQuit(guildInfo: GuildInfo) {
        // Both the guild id and the pending request id are needed; if either is missing, nothing
        // is sent.
        val guildId = guildInfo.guild?.id ?: return
        val requestId = guildInfo.lastQuitRequest?.id ?: return
        viewModel.withdrawQuit(guildId, requestId)
            .autoDispose(autoDisposeView())
            .subscribe(
                { reloadGuild() },
                mErrorHandler::showDefaultError,
            )
    }

    /**
     * Callbacks the layout sends through its presenter binding.
     */
    interface GuildEventListener {
        fun onInviteReceived(inviteInfo: GuildInvite)
        fun onProrationPaid(prorationId: String)
        fun onQuitStatusChanged(lastQuitStatus: ReviewStatus, guildInfo: GuildInfo)
        fun onGuildKicked(guildId: String)
    }
}
