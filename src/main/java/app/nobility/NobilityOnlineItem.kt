package app.nobility

import fm.qingting.bj.lib.R
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import urls.BindingIds

internal class NobilityOnlineItem(val data: NobilityItemData) : BindingItem() {
    override val layout: Int
        get() = R.layout.nobility_online_item

    override val handlerVariable: Int
        get() = BindingIds.handler

    override val dataVariable: Int
        get() = BindingIds.data

    /**
     * A row rebinds if any of the four fields differs.
     */
    override fun areContentsTheSame(other: BindingItem): Boolean {
        return other is NobilityOnlineItem && data.name == other.data.name && data.level == other.data.level && data.uid == other.data.uid && data.avatar == other.data.avatar
    }

    /**
     * Identity ignores avatar, so an avatar change updates the existing row instead of replacing
     * it.
     */
    override fun areItemsTheSame(other: BindingItem): Boolean {
        return other is NobilityOnlineItem && data.name == other.data.name && data.level == other.data.level && data.uid == other.data.uid
    }
}
