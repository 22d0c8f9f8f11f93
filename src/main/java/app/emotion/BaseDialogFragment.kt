package app.emotion

import androidx.databinding.ViewDataBinding
import app.streaming.dialog.HiltCardDialogFragment

/** Base of the emotion panel: a card dialog injected through [EmotionInjector]. */
abstract class BaseDialogFragment<V : ViewDataBinding> : HiltCardDialogFragment<V>() {

    protected val binding: V get() = mBinding

    override fun inject(component: Any) = (component as EmotionInjector).injectEmotionDialog(this as EmotionDialog)
}
