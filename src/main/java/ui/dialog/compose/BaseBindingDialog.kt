package ui.dialog.compose

import androidx.databinding.ViewDataBinding
import app.streaming.dialog.HiltCardDialogFragment

/**
 * Base of the message composer: a card dialog inflating [getLayoutResId], closed by back and by a
 * tap outside where [isDialogCancelable], and injected through [ComposeDialogInjector].
 */
abstract class BaseBindingDialog<V : ViewDataBinding> : HiltCardDialogFragment<V>() {

    protected val binding: V get() = mBinding

    abstract fun getLayoutResId(): Int

    open fun isDialogCancelable(): Boolean = true

    override fun getLayoutId(): Int = getLayoutResId()

    override fun isCancelableOutside(): Boolean = isDialogCancelable()

    override val isCancelableOnBack: Boolean
        get() = isDialogCancelable()

    override fun inject(component: Any) = (component as ComposeDialogInjector).injectMessageComposeDialog(this as MessageComposeDialog)
}
