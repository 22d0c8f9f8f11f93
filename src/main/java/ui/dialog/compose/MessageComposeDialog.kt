/*
 * A full-screen dialog for composing a message, backed by a view model shared with the host
 * activity. The check box switches the input between the room notice and an empty field.
 * Confirming sends through the view model and dismisses on success; failures go to the error
 * handler. The first time the dialog is used, while the preference flag is still unset, a tip
 * dialog appears over it, and dismissing the tip sets the flag. Closing the dialog resets the
 * notice state.
 */
package ui.dialog.compose

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.R
import app.databinding.MessageComposeBinding
import app.util5.ErrorHandler
import app.util5.SharedPreferencesManager
import app.util5.ToastHelper as ToastMaker
import app.util5.UserManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import fm.qingting.live.page.streaming.msgcompose.MessageComposeViewModel
import javax.inject.Inject
import dagger.Lazy

class MessageComposeDialog : BaseBindingDialog<MessageComposeBinding>() {

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var toastMaker: Lazy<ToastMaker>

    @Inject
    lateinit var errorHandler: Lazy<ErrorHandler>

    /**
     * The text and notice flag live in the activity-scoped view model, so they survive this dialog
     * being dismissed.
     */
    private val viewModel by activityViewModels<MessageComposeViewModel>()

    override fun isFullScreen() = true

    override fun getLayoutResId() = R.layout.message_compose

    override fun getTheme() = R.style.MsgComposeDialog

    override fun isDialogCancelable() = true

    private val listener = ComposeCallbacks()

    interface ComposeListener {
        fun onCancel()
        fun onConfirm()
    }

    inner class ComposeCallbacks : ComposeListener {

        override fun onCancel() = dismiss()

        override fun onConfirm() {
            // AutoDispose ends the send subscription with the dialog's lifecycle, so the success
            // or error callbacks do not run on a destroyed dialog.
            viewModel.sendMessage()
                    .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this@MessageComposeDialog)))
                    .subscribe({ dismissFromPost() }, errorHandler.get()::showDefaultError)
        }

        private fun dismissFromPost() {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs only when the notice was checked. With the chat feature, the box becomes
        // unchecked; without it, the box stays true, because it cannot be unchecked. In both cases
        // the text is cleared.
        if (viewModel.getNoticeChecked().value == true) {
            viewModel.getNoticeChecked().value = !viewModel.hasChatFeature()
            viewModel.getMessageText().value = null
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.handler = listener
        binding.checkBox.setOnClickListener { onSendClick(it) }

        if (!sharedPreferencesManager.isMsgTip) {
            // The tip is shown only once the compose dialog's window is actually visible.
            dialog?.setOnShowListener { showInputDialog() }
        }
        // The post defers the call until the field is attached. The cursor then goes to the end of
        // any existing text: for example, a 5-character text gives selection 5, and null text
        // gives 0.
        binding.inputText.post { onEditTextReady() }
    }

    private fun onSendClick(view: View) {
        // A null value counts as false, so the first tap checks the box.
        viewModel.getNoticeChecked().value = !(viewModel.getNoticeChecked().value ?: false)
        // Without the chat feature the notice option cannot be unchecked
        if (!viewModel.hasChatFeature() && viewModel.getNoticeChecked().value == false) {
            toastMaker.get().show(R.string.message_prompt_toast)
            viewModel.getNoticeChecked().value = true
            return
        }
        if (viewModel.getNoticeChecked().value == true) {
            // A missing room leaves the text null. The select-all step is posted so it runs after
            // the new text reaches the field.
            viewModel.getMessageText().value = userManager.getRoom()?.notice
            binding.inputText.post { selectAllText() }
        } else {
            viewModel.getMessageText().value = ""
        }
    }

    private fun selectAllText() {
        binding.inputText.selectAll()
    }

    private fun onEditTextReady() {
        binding.inputText.setSelection(viewModel.getMessageText().value?.length ?: 0)
        showKeyboard()
    }

    private fun showKeyboard() {
        val inputMgr = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMgr.showSoftInput(binding.inputText, 0)
    }

    private fun showInputDialog() {
        val tipView = layoutInflater.inflate(R.layout.room_std_dialog_content, null)

        val tipDialog = AlertDialog.Builder(requireContext())
                .setView(tipView)
                .create()

        // A color value of 0 is fully transparent, so only the tip view's own drawing shows.
        tipDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        tipView.setOnClickListener { dismissDialog(tipDialog, it) }
        tipDialog.setOnDismissListener { onInputDialogDismiss() }
        tipDialog.show()
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) = dialog.dismiss()

    /**
     * Any dismissal, whether by tap or back press, marks the tip as seen, so it never shows again.
     */
    private fun onInputDialogDismiss() = sharedPreferencesManager.setMsgTip(true)

}
