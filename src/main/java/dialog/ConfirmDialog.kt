/*
 * Full-width confirmation dialog whose bound handler has two actions: cancel only dismisses, while
 * confirm runs the optional onConfirm callback and then dismisses. When onConfirm is null, confirm
 * just closes the dialog.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.R
import app.databinding.TextStatsBinding
import app.dialog.BaseBindingDialog

/**
 * @description 提示弹窗
 */
class ConfirmDialog(context: Context) : BaseBindingDialog<TextStatsBinding>(context) {

    override val layoutRes = R.layout.text_stats

    private val listener = object : ClickListener {

        override fun onCancel(v: View) {
            dismiss()
        }

        override fun onConfirm(v: View) {
            onConfirm?.invoke()
            dismiss()
        }

    }

    /**
     * Read when confirm is tapped, so it may be assigned any time before that.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.setHandler(listener)
    }

    interface ClickListener {
        fun onCancel(v: View)
        fun onConfirm(v: View)
    }
}
