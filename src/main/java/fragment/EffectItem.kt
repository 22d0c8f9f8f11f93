package fragment

import androidx.databinding.ObservableField
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R

/** A sound effect as the effect panel shows it; selected while it plays. */
class EffectItem(val type: EffectType, val name: String) : DataBindingRecyclerView.BindingItem() {
    val selected = ObservableField(false)

    override fun getLayout(): Int = R.layout.item_audio_effect

    // binding variable id of the item data
    override fun getDataVariable(): Int = 65

    // binding variable id of the click handler
    override fun getHandlerVariable(): Int = 50

    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean = other is EffectItem && type == other.type

    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean = other is EffectItem && name == other.name
}
