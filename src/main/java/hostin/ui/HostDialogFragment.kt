package hostin.ui

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.dialog.BaseBindingDialogFragment

/**
 * A binding dialog of the mic panel: its layout comes from getLayoutId(), and a full-width dialog
 * spans the screen's width.
 */
abstract class HostDialogFragment<V : ViewDataBinding> : BaseBindingDialogFragment<V>() {

    abstract fun getLayoutId(): Int

    override val layoutRes: Int
        get() = getLayoutId()

    open fun isFullWidth(): Boolean = false

    override fun onStart() {
        super.onStart()
        if (isFullWidth()) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
