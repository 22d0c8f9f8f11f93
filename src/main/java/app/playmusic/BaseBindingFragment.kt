package app.playmusic

import androidx.databinding.ViewDataBinding
import app.streaming.dialog.HiltCardDialogFragment

/** Base of the room's music panel: a card dialog injected through [PlayMusicInjector]. */
abstract class BaseBindingFragment<V : ViewDataBinding> : HiltCardDialogFragment<V>() {

    override fun inject(component: Any) = (component as PlayMusicInjector).injectPlayMusicFragment(this as PlayMusicFragment)
}
