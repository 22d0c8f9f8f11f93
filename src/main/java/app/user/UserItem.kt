/*
 * Wraps one RoomManageAdminInfo.UserInfo2 as a data-bound list row that uses item_user.
 */
package app.user

import fm.qingting.live.BR
import app.R
import app.model.RoomManageAdminInfo
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class UserItem(val data: RoomManageAdminInfo.UserInfo2) : DataBindingRecyclerView.RecyclerItem() {

    /**
     * Identity and content both compare only userId, so two UserItems with the same userId pass
     * both checks even if other fields of data differ.
     */
    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is UserItem && data.userId == other.data.userId
    }

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is UserItem && data.userId == other.data.userId
    }

    override fun getVariableId(): Int {
        return BR.item
    }

    override fun getHandlerId(): Int {
        return BR.handler
    }

    override fun getLayoutId(): Int {
        return R.layout.item_user
    }
}
