package podhostin

import android.view.View
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.live.BR
import fm.qingting.live.R
import app.model.PodHostInInfo2

/**
 * Subclasses override the open resources and flags. primaryId is only stored here.
 */
open class PodHostInListItem(val data: PodHostInInfo2, val primaryId: String) : DataBindingRecyclerView.RecyclerItem() {
    override fun getVariableId(): Int = BR.item

    override fun getLayoutId(): Int = R.layout.list_item_garbenia

    override fun getHandlerId(): Int = BR.handler

    open val iconRes: Int
        get() = when (data.hostinStatus) {
            2 -> R.drawable.user_preview
            1 -> R.drawable.live_preview
            else -> R.drawable.vip_preview
        }

    open val statusTextRes: Int
        get() = when (data.hostinStatus) {
            2 -> R.string.hostin_status_busy
            1 -> R.string.hostin_status_live
            else -> R.string.hostin_status_idle
        }

    open val titleRes: Int
        get() = R.string.hostin_history_title

    open val badgeRes: Int
        get() = R.drawable.hostin_live_list

    open val avatarPlaceholderRes: Int
        get() = R.drawable.default_placeholder

    /**
     * Mutable row state that starts true. Neither sameness check below compares it.
     */
    var isSelected = true

    /** The invite button is on only for a host the server marks invitable now (r 1). */
    open val isClickable: Boolean
        get() = data.r == 1

    open val isCheckable: Boolean
        get() = false

    /**
     * Item-sameness compares only uid, while content-sameness compares the whole data.
     */
    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean = other is PodHostInListItem && data.uid == other.data.uid

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean = other is PodHostInListItem && data == other.data

    open val isHostinLive: Boolean
        get() = data.hostinStatus == 1

    fun buildSubtitle(view: View): String {
        // Status -1 shows the room id alone. Any other status also appends popularity, for example
        // room id plus a popularity of 120.
        return if (data.hostinStatus == -1) {
            view.context.getString(R.string.hostin_room_id, data.roomId)
        } else {
            view.context.getString(R.string.hostin_room_id_popularity, data.roomId, data.popularity)
        }
    }

    interface ClickHandler {
        fun onItemClick(item: PodHostInListItem)

        fun onHostinAction(item: PodHostInItem)

        fun onItemMenuClick(item: PodHostInListItem)
    }
}
