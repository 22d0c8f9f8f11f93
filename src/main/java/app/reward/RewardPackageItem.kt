/*
 * Defines the shape of a reward-package row in a DataBindingRecyclerView. Subclasses supply the
 * texts, an optional price and image URL, and an observable selection flag, while this base fixes
 * the row layout and the binding variable ids.
 */
package app.reward

import androidx.databinding.ObservableField
import fm.qingting.live.BR
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.zhibo.R

abstract class RewardPackageItem : DataBindingRecyclerView.RecyclerItem() {
    /**
     * Callback that receives the item whose state changed.
     */
    interface Listener {
        fun onChanged(item: RewardPackageItem)
    }

    abstract val title: String
    abstract val description: String
    abstract val subtitle: String
    abstract val price: Int?
    abstract val imageUrl: String?

    abstract val selectedState: ObservableField<Boolean>

    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return false
    }

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return false
    }

    override fun getVariableId(): Int {
        return BR.item // the row binding's item variable (app.binding.UserCardBinding.setVariable)
    }

    override fun getHandlerId(): Int {
        return BR.handler
    }

    override fun getLayoutId(): Int {
        return R.layout.item_reward_package
    }
}
