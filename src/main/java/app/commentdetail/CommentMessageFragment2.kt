/*
 * Shows a paged list of comments for the page type passed in the arguments, and offers actions on
 * each item. The actions are a menu dialog (delete after confirmation, or toggle stick-top), a
 * reply dialog, and opening the detail view through the host activity. Each view model call
 * returns an Rx stream that is observed on the main thread and disposed with the fragment's scope,
 * and any error goes to the error handler. The host updates the list locally through showMessage,
 * onResult and setEnabled, and each of these branches on pageType. Because of that, onViewCreated
 * must run before any of them.
 */
package app.commentdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import exposure.ExposureHelperProvider
import app.databinding.CommentChildBinding
import app.dialog.ConfirmDialog
import app.logger.Logger2
import app.messages.model.ItemListener
import app.messages.model.PostItem
import app.rx2.observeOnMain
import app.util2.orFalse
import app.util5.ErrorHandler
import app.util5.ToastHelper
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.messagecenter.CommentMenuDialog
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.messagecenter.ReplyDialog
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentChildViewModel
import fm.qingting.lib.view.RefreshFooterView as FooterView
import app.message2.CommentInfo
import javax.inject.Inject
import javax.inject.Provider

class CommentMessageFragment2 : BaseBindingFragment<CommentChildBinding>(), FragmentCallback, ExposureHelperProvider {

    @Inject lateinit var mErrorHandler: ErrorHandler
    @Inject lateinit var footerView: Provider<FooterView>
    @Inject lateinit var alertDialogProvider: Provider<ConfirmDialog>
    @Inject lateinit var applyDialog: Provider<ReplyDialog>
    @Inject lateinit var toastMaker: ToastHelper

    private val viewModel by viewModels<MessageCenterCommentChildViewModel>()
    /**
     * This is a lateinit set in onViewCreated, so reading it from a host callback before then
     * throws.
     */
    private lateinit var pageType: String
    private val itemListener = object: ItemListener {
        override fun onItemClick(item: PostItem) {
            // A new menu is built on each click, and any null flag on the item counts as false
            // through orFalse.
            val dialog = CommentMenuDialog(requireContext())
            dialog.setAllowReply(item.data.canStickTop.orFalse())
                .setHelper(exposureHelper)
                .setSource(CommentMenuDialog.CommentSource.COMMENT_PAGE)
                .setAllowLike(item.data.isStickTop.orFalse())
                .setListener(object: CommentMenuDialog.CommentMenuListener {
                    // Reply only closes the menu and sends no request.
                    override fun onReply() {
                        dialog.dismiss()
                    }

                    override fun onDelete() {
                        Logger2.action("delete_click", CommentMenuDialog.CommentSource.COMMENT_PAGE.getValue(), "position")
                        // The delete request runs only when the danger button is pressed. On
                        // success, the host activity gets the id with false, and then a toast is
                        // shown.
                        alertDialogProvider.get().apply {
                            setTitle(R.string.dialog_confirmToDel_title)
                            addCancelButton().addTypedButton({
                                // A missing topic id or comment id is sent as an empty string.
                                viewModel.deleteComment(item.data.topicId ?: "", item.data.idPrimary ?: "").observeOnMain().autoDispose(scopeProvider).subscribe({
                                    (activity as? MessageCenterActivity)?.notifyLikeChanged(item.data.idPrimary ?: "", false)
                                    toastMaker.show(R.string.message_center_text_comment_delete_success)
                                }, { mErrorHandler.showDefaultError(it) })
                            }, ConfirmDialog.ButtonConfig.ButtonType.DANGER, R.string.dialog_confirmDelete_positiveBtn).show()
                            setCanceledOnTouchOutside(true)
                        }
                        dialog.dismiss()
                    }

                    override fun onReport() {
                        val itemId = item.data.idPrimary ?: ""
                        // The current stick-top state is sent, so the server can apply the
                        // opposite.
                        viewModel.setCommentStickTop(
                            item.data.isStickTop.orFalse(),
                            item.data.topicId ?: "",
                            itemId
                        ).observeOnMain().autoDispose(scopeProvider).subscribe({
                            // The toast is chosen from the state before the local toggle on the
                            // next step. For example, false shows the "stick" message, and then
                            // toggleStickTop flips the item.
                            if (!item.data.isStickTop.orFalse()) {
                                toastMaker.show(R.string.message_center_text_comment_stick)
                            } else {
                                toastMaker.show(R.string.message_center_text_comment_stick_cancel)
                            }
                            viewModel.toggleStickTop(itemId)
                        }, { mErrorHandler.showDefaultError(it) })
                        // The menu closes right away and does not wait for the request to finish.
                        dialog.dismiss()
                    }

                })
                .show()
        }

        override fun onAvatarClick(item: PostItem) {
            val dialog = applyDialog.get().setHelper(exposureHelper)
            dialog.setNickname(item.data.nickname ?: "")
                .setSubmitListener {
                    // The reply dialog closes only on success, so after an error it stays open.
                    viewModel.replyComment(item.data.type ?: "", item.data.programId ?: "", it, item.data.idPrimary ?: "").observeOnMain().autoDispose(scopeProvider).subscribe({
                        dialog.dismiss()
                        toastMaker.show(R.string.message_center_text_comment_reply_success)
                    }, { mErrorHandler.showDefaultError(it) })
                }
                .show()
        }

        // A long click opens the detail view, keyed by detailId, rather than a menu.
        override fun onItemLongClick(item: PostItem) {
            (activity as? MessageCenterActivity)?.showCommentDetail(item.data.detailId ?: "")
        }
    }

    override val layoutId: Int
        get() = R.layout.comment_child
    override val pageName: String
        get() = "CommentMessage"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.setCommentItem(itemListener)
        // With no argument, the page acts as the "comment" type.
        pageType = arguments?.getString("page_type")?:"comment"
        binding.setTitle(pageType)
        binding.refreshLayout.setEnableOverScrollDrag(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshFooter(footerView.get())
        binding.refreshLayout.setOnLoadMoreListener {
            loadComments()
        }
        // A "like_me" page skips the first load and fills only through load-more.
        if (pageType!="like_me") {
            loadComments()
        }
    }

    fun loadComments() {
        viewModel.loadNextPage(pageType).observeOnMain().autoDispose(scopeProvider)
            .subscribe({
            // True means more pages remain. False sets the footer height to zero and stops further
            // load-more.
            if (it) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.setFooterHeight(0f)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }, {
            binding.refreshLayout.setFooterHeight(0f)
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            mErrorHandler.showDefaultError(it)
        })
    }

    override fun showMessage(idPrimary: String) {
        // Only the comment page toggles stick-top, because other page types ignore this callback.
        if (pageType == "comment") {
            viewModel.toggleStickTop(idPrimary)
        }
    }

    override fun onResult(commentInfo: CommentInfo) {
        if (pageType == "comment") {
            viewModel.prependComment(commentInfo)
        }
    }

    override fun setEnabled(idPrimary: String, isDeleted: Boolean) {
        if (pageType == "comment") {
            // On the comment page an item is removed only when isDeleted is true. Other pages mark
            // the item deleted whatever the flag is.
            if (isDeleted) {
                viewModel.removeCommentLocally(idPrimary)
            }
        } else {
            viewModel.markCommentDeleted(idPrimary)
        }
    }

    companion object

}
