/*
 * Wraps one NobilityItemData as a bound list row whose diff checks compare its fields one by one.
 */
package app.nobility

import fm.qingting.bj.lib.R
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import fm.qingting.live.BR as BindingIds

internal class NobilityOnlineItem(val data: NobilityItemData) : BindingItem() {
    override fun getLayout(): Int =
        R.layout.nobility_online_item

    override fun getHandlerVariable(): Int =
        BindingIds.handler

    override fun getDataVariable(): Int =
        BindingIds.item // the row binding's item variable (NobilityItemBinding.setVariable)

    /**
     * Adds the avatar to the identity fields, so an avatar change alone redraws the same row.
     */
    override fun areContentsTheSame(other: BindingItem): Boolean {
        return other is NobilityOnlineItem && data.name == other.data.name && data.level == other.data.level && data.uid == other.data.uid && data.avatar == other.data.avatar
    }

    /**
     * Identity needs equal name, level and uid, so a level change from 3 to 4 makes the row a
     * different item.
     */
    override fun areItemsTheSame(other: BindingItem): Boolean {
        return other is NobilityOnlineItem && data.name == other.data.name && data.level == other.data.level && data.uid == other.data.uid
    }
}
