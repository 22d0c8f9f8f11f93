/*
 * Shows a conversation setting screen whose switch toggles whether the conversation is blocked,
 * working through a view model shared with the hosting activity. On view creation it binds that
 * view model, asks it to check the current block status, and wires the toolbar, the container and
 * the switch. A switch click toggles at once when the state is already blocked, and otherwise only
 * after a confirmation dialog. Each finished toggle shows a toast chosen from the view model's
 * isBlocked value, and failures go to the error handler. Taps on the container run the callback
 * given to create, if there is one.
 */
package fm.qingting.live.page.im

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import autodispose2.autoDispose
import dagger.Lazy
import app.databinding.ConversationSettingBinding
import app.dialog.ConfirmDialog
import fm.qingting.live.R
import javax.inject.Inject
import javax.inject.Provider
import app.util5.ErrorHandler
import app.util5.ToastHelper

class ConversationClearFragment : ConversationSettingFragmentBase<ConversationSettingBinding>() {

    @Inject lateinit var errorHandler: ErrorHandler
    @Inject lateinit var toastMaker: Lazy<ToastHelper>
    @Inject lateinit var alertDialogProvider: Provider<ConfirmDialog>

    // Shared with the hosting activity
    private val viewModel: ConversationSettingViewModel by activityViewModels()

    /**
     * Set only through create; when it is null, container taps do nothing.
     */
    private var callback: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.conversation_setting
    }

    private fun setupToolbar() {
        binding.titleBar.setBackground(R.color.transparent)
        binding.titleBar.setTitle(getString(R.string.im_message_setting))
        binding.titleBar.clear()
        binding.titleBar.setLeftIcon(R.drawable.nav_back_1_32) {
            (requireActivity() as ConversationSettingActivity).onBackPressed()
        }
        binding.titleBar.setTitleTxtColor(R.color.white)
    }

    private fun onClearClick(view: View) {
        // A null isBlocked value counts as not blocked, so the confirmation dialog is shown.
        if (viewModel.isBlocked.value == true) {
            clearConversation()
        } else {
            // A fresh dialog comes from the provider on each click, and only its confirm button
            // starts the toggle, so cancelling leaves the state unchanged.
            val dialog = alertDialogProvider.get()
                .addCancelButton()
                .addConfirmButton({ clearConversation() }, ConfirmDialog.ButtonConfig.ButtonType.DANGER)
                .setCancelable2(false)
            dialog.setTitle(R.string.im_message_block_tip)
            dialog.show()
        }
    }

    private fun clearConversation() {
        // The subscription is bound to scopeProvider, so it is disposed with the fragment's scope
        // instead of calling back into a dead view.
        viewModel
            .toggleBlock()
            .autoDispose(scopeProvider)
            .subscribe(::showResultToast, ::handleError)
    }

    /**
     * Runs only after the toggle completes, and names the state it left: blocked or unblocked.
     */
    private fun showResultToast() {
        if (viewModel.isBlocked.value == true) {
            toastMaker.get().show(R.string.im_message_block_success)
        } else {
            toastMaker.get().show(R.string.im_message_unblock_success)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setModel(viewModel)
        // The status check starts before the toolbar and listeners are set up, and its success
        // callback is empty, so only its failures reach the user.
        viewModel
            .checkBlockStatus()
            .autoDispose(scopeProvider)
            .subscribe(::onSettingsLoaded, ::onSettingsLoadError)
        setupToolbar()
        binding.container.setOnClickListener(this::onBackClick)
        binding.blockSwitch.setOnClickListener(this::onClearClick)
    }

    // The outcome of the status check is not handled here
    private fun onSettingsLoaded() {
    }

    // Errors of the status check are shown to the user
    private fun onSettingsLoadError(error: Throwable) {
        handleError(error)
    }

    private fun onBackClick(view: View) {
        callback?.invoke()
    }

    private fun setCallback(listener: () -> Unit): ConversationClearFragment {
        this.callback = listener
        return this
    }

    private fun handleError(error: Throwable) {
        errorHandler.showDefaultError(error)
    }

    companion object Factory {
        /**
         * The callback is stored before the fragment is returned, so it is ready before the
         * fragment is attached.
         */
        fun create(callback: () -> Unit): ConversationClearFragment {
            return ConversationClearFragment().setCallback(callback)
        }
    }
}
