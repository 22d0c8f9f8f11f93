/*
 * Wraps one StreamRewardInfo entry as a recycler row. It maps the entry's rank to a medal drawable
 * and its level to an icon URL. It also tells the data-binding recycler which layout, variable ids
 * and LevelViewHolder to use. The two comparison methods drive the list's diffing.
 */
package app.streamend.ui

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.live.BR
import fm.qingting.live.R
import app.model.StreamRewardInfo

class UserLevelItem(val userInfo: StreamRewardInfo) :
    DataBindingRecyclerView.RecyclerItem() {

    fun getRankIconRes(): Int {
        // Rank 1 gets gold and rank 2 gets silver; every other rank, including null and values
        // above 3, falls back to copper.
        return when (userInfo.rank) {
            1 -> R.drawable.ic_gold_rank_indication
            2 -> R.drawable.ic_silver_rank_indication
            3, null -> R.drawable.ic_copper_rank_indication
            else -> R.drawable.ic_copper_rank_indication
        }
    }

    fun getLevelIconUrl(): String? {
        // A null level gives null instead of a URL. Otherwise the level's string form fills the
        // single placeholder, so level 12 puts 12 into the file name.
        return userInfo.level?.let { String.format("https://static.example/pms/config/priv/lvic/lv%s@3x.png", it) }
    }

    override fun isItemSame(item: DataBindingRecyclerView.RecyclerItem): Boolean {
        return item is UserLevelItem &&
                userInfo.avatar == item.userInfo.avatar &&
                userInfo.isCloaking == item.userInfo.isCloaking &&
                userInfo.level == item.userInfo.level &&
                userInfo.nickName == item.userInfo.nickName &&
                userInfo.rank == item.userInfo.rank &&
                userInfo.rewardAmount == item.userInfo.rewardAmount &&
                userInfo.userId == item.userInfo.userId
    }

    override fun isContentSame(item: DataBindingRecyclerView.RecyclerItem): Boolean {
        return userInfo.userId == (item as UserLevelItem).userInfo.userId
    }

    override fun getVariableId(): Int {
        return BR.item
    }

    override fun getHandlerId(): Int {
        return BR.handlerLevel
    }

    override fun getLayoutId(): Int {
        return R.layout.item_live_level
    }

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.BindingViewHolder<*, *>> {
        return LevelViewHolder::class.java
    }
}
