/*
 * A bottom-sheet menu shows the selected audience member from the shared AudienceViewModel and
 * offers chat-block and enter-block actions. On creation it binds the view model and listener and
 * asks the view model to fetch block info. Each action checks the current audience state: an
 * already blocked user is unblocked directly and a toast is shown, and otherwise a
 * BlockDurationDialog opens with confirmation and the block type set. Either way the menu
 * dismisses itself right after starting the action.
 */
package app.room.useractions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.hilt.BlockType
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AudienceBinding
import fm.qingting.live.R
import fm.qingting.live.page.streaming.userinfo.AudienceViewModel
import javax.inject.Provider
import javax.inject.Inject
import app.model.Audience
import app.util5.ErrorHandler
import app.util5.ToastHelper

@AndroidEntryPoint
class BlockMenuDialog : BaseHiltBindingPageFragment<AudienceBinding>() {
    @Inject
    lateinit var mErrorHandler: Provider<ErrorHandler>

    @Inject
    lateinit var toastMaker: ToastHelper

    /**
     * Created lazily once and reused by every openBlockDialog call, so settings from earlier calls
     * stay on the same instance.
     */
    private val blockDialogProvider by lazy {
        BlockDurationDialog()
    }

    private val viewModel: AudienceViewModel by activityViewModels()

    /**
     * Chat uses isBlocked and enter uses isBlockedEnter; a null audience counts as not blocked, so
     * the block dialog opens.
     */
    private val blockListener = object : AudienceActionListener {
        override fun onBlockChatClick() {
            if (viewModel.audience.value?.isBlocked == true) {
                openUnblockDialog(BlockType.BLOCK_CHAT.type)
            } else openBlockDialog(BlockType.BLOCK_CHAT.type)
            dismiss()
        }

        override fun onBlockEnterClick() {
            if (viewModel.audience.value?.isBlockedEnter == true) {
                openUnblockDialog(BlockType.BLOCK_ENTER.type)
            } else openBlockDialog(BlockType.BLOCK_ENTER.type)
            dismiss()
        }
    }

    override fun isBottomSheetStyle(): Boolean {
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.audience_dialog
    }

    /**
     * The toast text is built first and captured by the block callback, so it shows only after the
     * block request succeeds.
     */
    private fun openBlockDialog(blockType: String) {
        val toastString = when (blockType) {
            BlockType.BLOCK_CHAT.type -> String.format(
                getString(R.string.room_manage_block_user_chat_suc),
                getString(R.string.str_this_user)
            )

            else -> String.format(
                getString(R.string.room_manage_block_user_enter_suc),
                getString(R.string.str_this_user)
            )
        }

        blockDialogProvider.withUserId(viewModel.audience.value?.userId ?: "")
            .withConfirmation()
            .withBlockType(blockType)
            .withBlockCallback {
                toastMaker.show(toastString)
            }
            .show(requireFragmentManager())
    }

    /**
     * Unblocks with no confirmation; the request is tied to the activity lifecycle, so it outlives
     * this menu, which dismisses right after the call; success shows the toast.
     */
    private fun openUnblockDialog(blockType: String) {
        val toastString = when (blockType) {
            BlockType.BLOCK_CHAT.type -> String.format(
                getString(R.string.room_manage_un_block_chat_toast),
                getString(R.string.str_this_user)
            )

            else -> String.format(
                getString(R.string.room_manage_un_block_enter_toast),
                getString(R.string.str_this_user)
            )
        }

        viewModel.unblockUser(
            viewModel.audience.value?.userId ?: "",
            blockType
        ).to(autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())))
            .subscribe({
                showUnblockToast(toastString, it)
            }, mErrorHandler.get()::showDefaultError
            )
    }

    private fun ignoreUser(audience: Audience) {

    }

    private fun showUnblockToast(toastString: String, audience: Audience) {
        toastMaker.show(toastString)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the avatar closes the menu.
        requireBinding().avatar.setOnClickListener {
            onCloseClicked(it)
        }
        requireBinding().setViewModel(viewModel)
        requireBinding().setHandler(blockListener)
        // Requests block info, tied to this fragment's lifecycle; errors go to the default
        // handler.
        viewModel.fetchUserBlockInfo().to(
            autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    this
                )
            )
        ).subscribe({
            ignoreUser(it)
        }, mErrorHandler.get()::showDefaultError)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
