package app.profile

import androidx.databinding.ObservableBoolean
import app.R
import app.model.Audience
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView.RecyclerItem

/**
 * noble is fixed per item; observable starts false.
 */
class OnlineUserItem(val user: Audience, val noble: Boolean) : RecyclerItem() {
    val observable = ObservableBoolean(false)
    /**
     * Identity uses whole-user equality, but content compares only userId, so two users with the
     * same userId count as the same content.
     */
    override fun isItemSame(other: RecyclerItem) = other is OnlineUserItem && other.user == user
    override fun isContentSame(other: RecyclerItem) = other is OnlineUserItem && other.user.userId == user.userId

    // data binding variable id of the item
    override fun getVariableId(): Int
        = 64
    override fun getLayoutId(): Int
        = R.layout.online_user_item
    // data binding variable id of the action handler
    override fun getHandlerId(): Int
        = 50
    override fun getViewHolderClass(): Class<UserBadgeViewHolder>
        = UserBadgeViewHolder::class.java
}
