package app.streaming.dialog

import androidx.databinding.ViewDataBinding
import app.dialog.BaseBindingDialogFragment

/**
 * A card dialog of the live room: its layout comes from getLayoutId(), and a tap outside closes it
 * only where isCancelableOutside() says so.
 */
abstract class CardDialogFragment<V : ViewDataBinding> : BaseBindingDialogFragment<V>() {

    abstract fun getLayoutId(): Int

    override val layoutRes: Int
        get() = getLayoutId()

    open fun isCancelableOutside(): Boolean = false

    open fun isFullScreen(): Boolean = false

    override val isCanceledOnTouchOutside: Boolean
        get() = isCancelableOutside()

    override val isBottomSheetStyle: Boolean
        get() = !isFullScreen()

    /** The binding, once the view exists. */
    fun requireBinding(): V = mBinding
}
