package app.commentdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.R
import app.databinding.MessageCenterAssistantBinding
import app.messages.model.MessageItem
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import app.util5.ToastHelper as ToastMaker
import app.util5.UrlRouter
import app.util5.UserManager
import fm.qingting.lib.view.RefreshFooterView as FooterView
import autodispose2.autoDispose
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterAssistantViewModel
import javax.inject.Inject

/**
 * Message list page whose type, message type and title come from the newInstance arguments.
 */
class AssistantMessageFragment : BasePageFragment<MessageCenterAssistantBinding>() {
    private val viewModel by viewModels<MessageCenterAssistantViewModel>()
    private var fragmentType: String = FragmentType.FRAGMENT_ASSISTANT.type
    var msgType: String? = null
        private set


    @Inject
    lateinit var mErrorHandler: ErrorHandler

    @Inject
    lateinit var router: dagger.Lazy<UrlRouter>

    @Inject
    lateinit var footerView: javax.inject.Provider<FooterView>

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var toastMaker: ToastMaker

    private val backListener = object : MessageItemListener {
        override fun onItemClick(item: MessageItem) {
            // Items with neither link are ignored, so no toast is shown for them.
            if (item.data.schemaLink.isNullOrEmpty() && item.data.msgLink.isNullOrEmpty()) return
            // The router reports whether it could handle the link
            if (!router.get().open(
                    childFragmentManager,
                    item.data.schemaLink.orEmpty(),
                    item.data.msgLink.orEmpty()
                )
            ) {
                // Reached only when at least one link exists but the router could not open it.
                toastMaker.show(R.string.bad_link)
            }
        }

        override fun onBackPressed() {
            (activity as? MessageCenterActivity)?.onBackPressed()
        }

    }

    override val eventName: String
        get() {
            // Every type other than notice, assistant included, is reported as a private letter.
            return if(fragmentType == FragmentType.FRAGMENT_NOTICE.type) "NoticeMessage" else "PrivateLetter"
        }

    /**
     * Only the assistant type overrides the page name.
     */
    override val pageName: String
        get() = if (fragmentType == FragmentType.FRAGMENT_ASSISTANT.type) "user" else super.pageName

    override val layoutId: Int
        get() = R.layout.message_center_assistant

    override fun getChatUserId(): String {
        // For the assistant type the chat user is the id from mUserManager.
        return if (fragmentType == FragmentType.FRAGMENT_ASSISTANT.type) mUserManager.getUserId() else super.getChatUserId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setPresenter(backListener)
        binding.setViewModel(viewModel)
        // Missing arguments fall back to the assistant type, the same as the field's initial
        // value.
        fragmentType = arguments?.getString(KEY_FRAGMENT_TYPE) ?: FragmentType.FRAGMENT_ASSISTANT.type
        // msgType is never null after this point; a missing argument becomes an empty string.
        msgType = arguments?.getString(KEY_MSG_TYPE) ?: ""
        binding.setTitle(arguments?.getString(KEY_TITLE))
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshFooter(footerView.get())
        // Pulling to refresh reruns the same load with the same type arguments.
        binding.refreshLayout.setOnLoadMoreListener {
            onRefresh()
        }
        loadMessages()
    }

    private fun loadMessages() {
        viewModel.loadMessages(fragmentType, msgType ?: "")
            .observeOnMain()
            .autoDispose(scopeProvider)
            .subscribe({
                onLoadResult(it)
            }, {
                onLoadError(it)
            })
    }


    private fun onLoadResult(hasMore: Boolean) {
        // When no more data is left, the layout gets the same calls as on an error.
        if (hasMore)
            binding.refreshLayout.finishLoadMore()
        else {
            binding.refreshLayout.setFooterHeight(0f)
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Ends loading on the layout the same way as a final page does, then reports the error.
     */
    private fun onLoadError(e: Throwable) {
        binding.refreshLayout.setFooterHeight(0f)
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
        mErrorHandler.showDefaultError(e)
    }

    private fun onRefresh() {
        loadMessages()
    }

    companion object {
        const val KEY_FRAGMENT_TYPE = "FRAGMENT_TYPE"
        const val KEY_MSG_TYPE = "MSG_TYPE"
        const val KEY_TITLE = "TITLE"

        /**
         * A null msgType is stored as an empty string, so readers see the same value for null and
         * empty.
         */
        fun newInstance(title: String, fragmentType: FragmentType, msgType: String?) = AssistantMessageFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString(KEY_FRAGMENT_TYPE, fragmentType.type)
                bundle.putString(KEY_MSG_TYPE, msgType ?: "")
                bundle.putString(KEY_TITLE, title)
            }
        }

    }

}
