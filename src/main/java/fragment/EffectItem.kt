package fragment

import androidx.databinding.ObservableField

/** A sound effect as the effect panel shows it; selected while it plays. */
class EffectItem(val type: EffectType, val name: String) {
    val selected = ObservableField(false)
}
