package app.commentdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.MessageCenterBinding
import app.logger.Logger2
import app.messages.model.ConversationItem
import app.messages.model.StatusItem
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterViewModel
import javax.inject.Inject

class MessageCenterFragment : BaseMessageFragment<MessageCenterBinding>() {

    private val viewModel: MessageCenterViewModel by viewModels()

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.setPresenter(itemListener)
        dataBinding.setViewModel(viewModel)
        // The notify list and the unread count load separately. A failure in either is shown by
        // the default error handler without stopping the other.
        viewModel.loadPrivateNotifyList()
                .observeOnMain()
                .autoDispose(scope())
                .subscribe(::onLoadComplete, mErrorHandler::showDefaultError)
        observeFailures()
    }

    /**
     * Despite the name, this subscribes to the unread-count load.
     */
    fun observeFailures() {
        viewModel.loadUnreadCount()
                .observeOnMain()
                .autoDispose(scope())
                .subscribe(::onLoadSuccess, mErrorHandler::showDefaultError)
    }

    // Completion needs no further handling.
    private fun onLoadSuccess() {}

    // Completion needs no further handling.
    private fun onLoadComplete() {}

    override fun layoutId(): Int {
        return R.layout.message_center
    }

    /**
     * Each click clears one field of the clicked item, then navigates. When the host is not
     * MessageCenterActivity, the safe cast skips navigation but the field is still cleared and
     * logging still runs.
     */
    private val itemListener = object : CommentItemListener {
        // A null nickname becomes an empty title.
        override fun onItemClicked(item: ConversationItem) {
            item.title.set("")
            (activity as? MessageCenterActivity)?.showSystemDetail(item.data.nickname.orEmpty(),
                    FragmentType.FRAGMENT_ASSISTANT, item.data.msgType)
        }

        override fun onStickTopClicked(item: StatusItem) {
            item.subtitle.set("")
            (activity as? MessageCenterActivity)?.showCollect()
            Logger2.action("collect_click")
        }

        override fun onReplyClicked(item: StatusItem) {
            item.title.set("")
            (activity as? MessageCenterActivity)?.showCommentList()
            Logger2.action("comment_click")
        }

        override fun onMoreClicked(item: StatusItem) {
            item.footer.set("")
            (activity as? MessageCenterActivity)?.showSystemDetail(getString(R.string.message_center_text_notice), FragmentType.FRAGMENT_NOTICE)
            Logger2.action("notice_click")
        }

        // Dismissing closes the whole host activity, not only this fragment.
        override fun onDismissed() {
           (activity as? MessageCenterActivity)?.finish()
        }
    }

}
