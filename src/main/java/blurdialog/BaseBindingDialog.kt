package blurdialog

import androidx.databinding.ViewDataBinding
import app.streaming.dialog.HiltCardDialogFragment

/**
 * Hilt base of [BlurDialog]: a card dialog of the live room whose fields the fragment component
 * injects through [BlurDialogInjector] on the first attach.
 */
abstract class BaseBindingDialog<V : ViewDataBinding> : HiltCardDialogFragment<V>() {

    override fun inject(component: Any) = (component as BlurDialogInjector).injectBlurDialog(this as BlurDialog)
}
