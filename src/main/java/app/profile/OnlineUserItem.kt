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
     * Identity compares only userId, and content uses whole-user equality, so a user whose other
     * fields changed is the same row with new content.
     */
    override fun isItemSame(other: RecyclerItem) = other is OnlineUserItem && other.user.userId == user.userId
    override fun isContentSame(other: RecyclerItem) = other is OnlineUserItem && other.user == user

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
