/*
 * Shows the thread for one comment and lets the user page through it, delete it, toggle whether it
 * is pinned, or reply to it. The fragment reads the detail id from its arguments, binds the view
 * model and two handlers to the layout, and starts the first load. Later pages come from the
 * footer's load-more callback. Every view-model call is observed on the main thread and tied to
 * scopeProvider. Successful actions are reported back to MessageCenterActivity through its notify
 * methods.
 */
package app.commentdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.MessageDetailBinding
import app.dialog.ConfirmDialog
import javax.inject.Provider
import app.logger.Logger2
import app.messages.model.ItemListener
import app.messages.model.PostItem
import app.rx2.observeOnMain
import app.util2.booleanOrFalse
import app.util5.ErrorHandler
import app.util5.ToastHelper
import fm.qingting.lib.view.RefreshFooterView as FooterView
import autodispose2.autoDispose as autoDisposable
import fm.qingting.live.R
import fm.qingting.live.page.messagecenter.CommentMenuDialog
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.messagecenter.ReplyDialog
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentDetailViewModel
import javax.inject.Inject

class CommentDetailFragment : BaseVmBindingFragment<MessageDetailBinding>() {
    @Inject lateinit var mErrorHandler: ErrorHandler
    @Inject lateinit var footerView: Provider<FooterView>
    @Inject lateinit var toastMaker: ToastHelper
    @Inject lateinit var alertDialogProvider: Provider<ConfirmDialog>
    @Inject lateinit var applyDialog: Provider<ReplyDialog>
    private val viewModel: MessageCenterCommentDetailViewModel by viewModels()
    private val backListener = object : MessageListHandler {
        override fun onBack() {
            (activity as? MessageCenterActivity)?.onBackPressed()
        }
    }
    /**
     * Taken from the "DETAIL_ID" argument set by newInstance; a null value is passed to the view
     * model as an empty string.
     */
    var detailId: String? = null
        private set
    private val itemListener = object : ItemListener {
        override fun onItemClick(item: PostItem) {
            // A new menu is built for each click, so its flags reflect the item's data at the
            // moment of the click.
            val menuDialog = CommentMenuDialog(requireContext())
            menuDialog.setHelper(exposureHelper)
            menuDialog
                .setAllowReply(item.data.canStickTop.booleanOrFalse())
                .setSource(CommentMenuDialog.CommentSource.COMMENT_DETAIL)
                .setAllowLike(item.data.isStickTop.booleanOrFalse())
                .setListener(object : CommentMenuDialog.CommentMenuListener {
                    override fun onReply() {
                        menuDialog.dismiss()
                    }

                    override fun onDelete() {
                        Logger2.action("delete_click", CommentMenuDialog.CommentSource.COMMENT_DETAIL.getValue(), "position")
                        val dialog = alertDialogProvider.get()
                        dialog.setTitle(R.string.delete_confirm_title)
                        // The delete request is sent only from the danger button; the cancel
                        // button just closes the dialog.
                        dialog.addCancelButton().addTypedButton({
                            viewModel.deleteComment(item.data.topicId.orEmpty(), item.data.idPrimary.orEmpty())
                                .observeOnMain().autoDisposable(scopeProvider).subscribe({
                                    (activity as? MessageCenterActivity)?.notifyLikeChanged(item.data.idPrimary.orEmpty(), true)
                                    toastMaker.show(R.string.delete_confirm_success)
                                    // After a highlighted item is deleted, the fragment leaves the
                                    // screen through the activity's back handling.
                                    if (item.isHighlighted) {
                                        (activity as? MessageCenterActivity)?.onBackPressed()
                                    }
                                }, mErrorHandler::showDefaultError)
                        }, ConfirmDialog.ButtonConfig.ButtonType.DANGER, R.string.delete).show()
                        // The menu is dismissed at once, without waiting for the confirm dialog's
                        // outcome.
                        dialog.setCanceledOnTouchOutside(true)
                        menuDialog.dismiss()
                    }

                    override fun onReport() {
                        // The current pinned state goes to the view model, so the same menu entry
                        // either pins or unpins.
                        val isStickTop = item.data.isStickTop.booleanOrFalse()
                        viewModel.setCommentStickTop(isStickTop, item.data.topicId.orEmpty(), item.data.idPrimary.orEmpty()).observeOnMain().autoDisposable(scopeProvider).subscribe({
                            // The toast is chosen from item.data.isStickTop, read before
                            // toggleStickTop runs below.
                            if (!item.data.isStickTop.booleanOrFalse()) {
                                toastMaker.show(R.string.reply_stick_top_done)
                            } else {
                                toastMaker.show(R.string.reply_stick_top_undo)
                            }
                            // The local list is toggled only after the server call succeeds, so a
                            // failed request leaves the list unchanged.
                            viewModel.toggleStickTop(item.data.idPrimary.orEmpty())
                            (activity as? MessageCenterActivity)?.notifyCommentRemoved(item.data.idPrimary.orEmpty())
                        }, mErrorHandler::showDefaultError)
                        // As with delete, the menu closes before the request completes.
                        menuDialog.dismiss()
                    }
                })
                .show()
        }

        override fun onItemLongClick(item: PostItem) {

        }

        override fun onAvatarClick(item: PostItem) {
            // A fresh dialog is taken from the provider on each click, so no state carries over
            // from an earlier reply.
            val dialog = applyDialog.get().setHelper(exposureHelper)
            dialog
                .setNickname(item.data.nickname ?: "")
                .setSubmitListener { replyContent ->
                    viewModel.replyComment(item.data.type ?: "", item.data.programId ?: "", replyContent, item.data.idPrimary ?: "")
                        .observeOnMain().autoDisposable(scopeProvider).subscribe({
                            // The dialog stays open when the request fails, so the user can retry
                            // the same text.
                            dialog.dismiss()
                            toastMaker.show(R.string.reply_apply_done)
                            (activity as? MessageCenterActivity)?.notifyCommentUpdated(it)
                        }, mErrorHandler::showDefaultError)
                }.show()
        }
    }


    override fun getLayoutRes(): Int = R.layout.message_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setListHandler(backListener)
        binding.setHeaderHandler(itemListener)
        binding.setViewModel(viewModel)
        // Read after the binding setup and before loadComments, which depends on it.
        detailId = arguments?.getString("DETAIL_ID")
        // Refresh layout setup: footer view and load-more callback
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshFooter(footerView.get())
        binding.refreshLayout.setOnLoadMoreListener {
            onRefresh(it)
        }

        // Loads the first page straight away; later pages reuse the same id through onRefresh.
        loadComments(detailId ?: "")
    }

    /**
     * The refresh layout argument is unused; each load-more call simply repeats loadComments with
     * the stored id.
     */
    private fun onRefresh(it: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        loadComments(detailId ?: "")
    }

    /**
     * The Boolean result tells whether more pages exist, and any error goes to onLoadError.
     */
    private fun loadComments(id: String) {
        viewModel.loadComments(id).observeOnMain().autoDisposable(scopeProvider).subscribe ({
            onLoadMoreResult(it)
        }, { onLoadError(it) })
    }

    private fun onLoadMoreResult(hasMore: Boolean) {
        if (hasMore) {
            binding.refreshLayout.finishLoadMore()
        } else {
            // With no more data, the footer height is set to zero to hide the footer, and the
            // layout stops offering load-more.
            binding.refreshLayout.setFooterHeight(0f)
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * An error ends paging the same way as an empty last page, so the user cannot load more until
     * the screen is reopened.
     */
    private fun onLoadError(throwable: Throwable) {
        binding.refreshLayout.setFooterHeight(0f)
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
        mErrorHandler.showDefaultError(throwable)
    }

    companion object Factory {
        /**
         * Stores the id under the same "DETAIL_ID" key that onViewCreated reads.
         */
        fun newInstance(detailId: String): CommentDetailFragment {
            val fragment = CommentDetailFragment()
            val bundle = Bundle()
            bundle.putString("DETAIL_ID", detailId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPageName(): String = "CommentDetails"
}
