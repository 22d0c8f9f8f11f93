package app.streaming.dialog

import androidx.databinding.ViewDataBinding

/** The base of the host's card, which takes all it shows from the room's view model. */
abstract class BaseBindingFragment<V : ViewDataBinding> : CardDialogFragment<V>()
