/*
 * Wraps one blacklisted user from RoomBlacklistInfo as a data-bound list row that uses
 * item_user_profile2.
 */
package app.user

import androidx.databinding.ObservableField
import fm.qingting.live.BR
import app.R
import app.model.RoomBlacklistInfo
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class RoomUserItem(val info: RoomBlacklistInfo.BlacklistUserInfo) : DataBindingRecyclerView.RecyclerItem() {
    /**
     * Starts empty and is not written anywhere in this class.
     */
    val nameField = ObservableField<String>("")

    /**
     * Both checks require another RoomUserItem with equal userId, roomId and name. A row whose
     * name changed therefore fails the identity check, rather than passing it with changed
     * content.
     */
    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is RoomUserItem && info.userId == other.info.userId && info.roomId == other.info.roomId && info.name == other.info.name
    }

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is RoomUserItem && info.userId == other.info.userId && info.roomId == other.info.roomId && info.name == other.info.name
    }

    override fun getVariableId(): Int {
        return BR.item
    }

    override fun getHandlerId(): Int {
        return BR.handler
    }

    override fun getLayoutId(): Int {
        return R.layout.item_user_profile2
    }
}
