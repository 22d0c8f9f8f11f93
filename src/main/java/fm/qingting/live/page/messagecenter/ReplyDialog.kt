/*
 * A full-screen reply editor that hands the typed text to a submit callback, enforcing a
 * 1000-character limit both in a live counter and at submit. It is made non-cancelable so the back
 * key and the input layout tap both go through handleCancel, which asks for confirmation once text
 * has been typed. When the window gains focus it sets the nickname hint and keeps a layout
 * listener attached until the soft keyboard has been shown. The setters return the dialog for
 * chaining and must run before onCreate and the first focus change read their fields.
 */
package fm.qingting.live.page.messagecenter

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.autotrack.AutoTrackData
import app.databinding.EditProfileBinding
import app.dialog.BaseBindingDialog
import app.dialog.ConfirmDialog
import exposure.PageExposureHelper
import fm.qingting.live.R
import javax.inject.Inject
import app.logger.Logger2
import app.util5.ToastHelper

class ReplyDialog(context: Context) : BaseBindingDialog<EditProfileBinding>(context) {

    override val layoutRes: Int get() {
        return R.layout.reply_dialog
    }

    @Inject
    lateinit var toastMaker: ToastHelper

    @Inject
    lateinit var alertDialogProvider: javax.inject.Provider<ConfirmDialog>

    private var nickname: String? = null
    private var helper: PageExposureHelper? = null

    fun setHelper(helper: PageExposureHelper): ReplyDialog {
        this.helper = helper
        return this
    }

    fun setNickname(nickname: String): ReplyDialog {
        this.nickname = nickname
        return this
    }

    private var submitListener: ((String) -> Unit)? = null

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun setSubmitListener(listener: (String) -> Unit): ReplyDialog {
        this.submitListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is stretched to match the parent on both axes and given bottom gravity; the
        // attributes are then assigned back to the window so the changes apply.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT

        val lpu = window?.attributes
        lpu?.gravity = Gravity.BOTTOM

        window?.attributes = lp
        // Outside touches and system cancel are disabled; the back key reaches handleCancel
        // through onBackPressed instead.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter appears only once the text wraps past two lines and shows the
                // current length, red above 1000; e.g. 1001 characters on three lines shows "1001"
                // in red, while text on one line hides it.
                if (mBinding.editText.layout.lineCount > 2) {
                    mBinding.hintText.visibility = View.VISIBLE
                    mBinding.counterText.visibility =View.VISIBLE
                    if (mBinding.editText.text.length > 1000) {
                        mBinding.hintText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorRed1
                            )
                        )
                    } else {
                        mBinding.hintText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorTextPrimary
                            )
                        )
                    }
                    mBinding.hintText.text = mBinding.editText.text.length.toString()
                } else {
                    mBinding.hintText.visibility = View.GONE
                    mBinding.counterText.visibility = View.GONE
                }
            }

        })

        // The label acts as the submit control and the input layout as the cancel area.
        mBinding.labelText.setOnClickListener {
            onSubmitClick(it)
        }
        mBinding.inputLayout.setOnClickListener {
            onCancelClick(it)
        }

        mBinding.root.setTag(R.id.exposure_helper_key,helper)
    }

    private fun onCancelClick(view: View) {
        handleCancel()
    }

    private fun handleCancel() {
        Logger2.action("reply_popup_cancel_click")
        // Empty input closes at once; otherwise a confirm dialog offers to discard, which
        // dismisses this dialog, or to keep editing, which only logs and leaves the text in place.
        if (mBinding.editText.text.isNotEmpty()) {
            val dialog = alertDialogProvider.get().setData(AutoTrackData("cancel_popup"), helper)
            dialog.setTitle(R.string.dialog_tip_cancel_edit_comment)
            dialog.addButton({
                Logger2.action("cancel_popup_deny_click")
                dismiss()
            }, R.string.dialog_button_deny_edit_comment)
                .addTypedButton({
                    Logger2.action("cancel_popup_continue_click")
                }, ConfirmDialog.ButtonConfig.ButtonType.DANGER, R.string.dialog_button_continue_edit_comment)
                .show()
            dialog.setCanceledOnTouchOutside(true)
        } else {
            dismiss()
        }
    }

    /**
     * Runs on every focus change, so the hint is reapplied each time; with no nickname set the
     * layout's own hint stays.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        nickname?.let {
            mBinding.editText.hint = String.format(
                context.resources.getString(
                    R.string.message_center_input_hint
                ), it
            )
        }


        // At most one listener is pending at a time. The listener is removed only after showSoftInput
        // returns true, so failed attempts retry on later layout passes.
        if (layoutListener != null) return
        mBinding.editText.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Keeps listening until the soft keyboard has actually been shown
                val winReq = mBinding.editText.requestFocus()
                if (winReq) {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.let {
                        if (it.showSoftInput(mBinding.editText, InputMethodManager.SHOW_IMPLICIT)) {
                            mBinding.editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            layoutListener = null
                        }
                    }
                }
            }
        }.also { layoutListener = it })
    }

    private fun onSubmitClick(view: View) {
        Logger2.action("reply_popup_submit_click")
        // Same 1000 limit as the counter; an overlong reply shows a toast and is not passed on,
        // and this method never dismisses the dialog in either case.
        if (mBinding.editText.text.length > 1000) {
            toastMaker.show5(R.string.comment_detail_reply_over_length)
        } else {
            submitListener?.invoke(mBinding.editText.text.toString())
        }
    }

    override fun onBackPressed() {
        handleCancel()
    }
}
