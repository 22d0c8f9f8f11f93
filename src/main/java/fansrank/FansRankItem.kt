/*
 * Base for one row of the fan ranking list, turning the rank data that subclasses supply into the
 * resources and text the row layout binds. Subclasses provide the id, avatar, rank, trend and
 * level, plus the nickname, live and current-user answers. Most colour and background getters
 * check isCurrentUser first, then the me flag, which selects highlighted resources for ranks 1 to
 * 3 or a common variant, and otherwise fall back to defaults. The recycler overrides bind the item
 * as BR.item and the handler as BR.handler into the list item layout through RankLevelHolder.
 */
package fansrank

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import fm.qingting.live.BR
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.zhibo.R

abstract class FansRankItem : DataBindingRecyclerView.RecyclerItem() {

    /**
     * The trend string is compared with these values; any other value, including null, gives no
     * trend icon.
     */
    private enum class Trend(val value: String) {
        TREND_UP("up"),
        TREND_DOWN("down"),
        TREND_EQUAL("equal")
    }

    abstract val rankId: String
    abstract val avatarUrl: String
    abstract val rank: Int?
    abstract val trend: String?
    abstract val level: Int?
    open fun isPinned(): Boolean = false
    abstract fun getNickname(context: View): String
    abstract fun isLive(): Boolean
    abstract fun isCurrentUser(): Boolean
    abstract fun getCountText(context: View): String

    /**
     * Mutable flag set from outside; it selects the highlighted styling unless isCurrentUser is
     * true.
     */
    var me = false

    /**
     * Returns 0 (no drawable) when isCurrentUser is true or me is false. A me row with rank 2 gets
     * the second-place variant, while rank 7 or a null rank gets the common one.
     */
    open val itemBackground: Int
        @DrawableRes
        get() = if (isCurrentUser()) 0 else
            if (me) {
                when (rank) {
                    1 -> R.drawable.liveshow_fans_rank_list_item_bg_first_as_me
                    2 -> R.drawable.liveshow_fans_rank_list_item_bg_second_as_me
                    3 -> R.drawable.liveshow_fans_rank_list_item_bg_third_as_me
                    else -> R.drawable.liveshow_fans_rank_list_item_bg_more_as_me
                }
            } else {
                0
            }

    /**
     * Uses the same rank-based me colours as headColor; only the fallback colours differ.
     */
    open val secondLineColor: Int
        @ColorRes
        get() = if (isCurrentUser()) R.color.liveshow_fans_rank_list_item_second_line else
            if (me) {
                when (rank) {
                    1 -> R.color.liveshow_fans_rank_list_item_head_first_as_me
                    2 -> R.color.liveshow_fans_rank_list_item_head_second_as_me
                    3 -> R.color.liveshow_fans_rank_list_item_head_third_as_me
                    else -> R.color.liveshow_fans_rank_list_item_head_common_as_me
                }
            } else {
                R.color.liveshow_fans_rank_list_item_second_line
            }

    open val secondLineValueColor: Int
        @ColorRes
        get() = if (isCurrentUser()) R.color.liveshow_fans_rank_list_item_second_line_value else
            if (me) {
                when (rank) {
                    1 -> R.color.liveshow_fans_rank_list_item_head_first_as_me
                    2 -> R.color.liveshow_fans_rank_list_item_head_second_as_me
                    3 -> R.color.liveshow_fans_rank_list_item_head_third_as_me
                    else -> R.color.liveshow_fans_rank_list_item_head_common_as_me
                }
            } else {
                R.color.liveshow_fans_rank_list_item_second_line_value
            }

    /**
     * An empty URL gives the default avatar; a non-empty URL gives 0, meaning no placeholder.
     */
    val avatarPlaceholder: Int @DrawableRes get() =
        if (avatarUrl.isEmpty()) R.drawable.live_show_default_avatar else 0

    /**
     * A rank of -1 gives "99+", 3 gives "03", 12 gives "12", and a null rank gives an empty
     * string.
     */
    val rankText: String get() {
        return rank?.let {
            if (it == -1) {
                "99+"
            } else if (it < 10) {
                "0$it"
            } else {
                "$it"
            }
        } ?: ""
    }

    /**
     * Rank 3 and every other value, including null, map to the third-place icon.
     */
    val rankIcon: Int @DrawableRes get() = when (rank) {
        1 -> R.drawable.liveshow_fans_rank_first
        2 -> R.drawable.liveshow_fans_rank_second
        else -> R.drawable.liveshow_fans_rank_third
    }

    open val headColor: Int @ColorRes get() =
        if (isCurrentUser()) R.color.liveshow_fans_rank_list_item_cloaking else
            if (me) {
                when (rank) {
                    1 -> R.color.liveshow_fans_rank_list_item_head_first_as_me
                    2 -> R.color.liveshow_fans_rank_list_item_head_second_as_me
                    3 -> R.color.liveshow_fans_rank_list_item_head_third_as_me
                    else -> R.color.liveshow_fans_rank_list_item_head_common_as_me
                }
            } else {
                R.color.liveshow_fans_rank_list_item_head
            }

    /**
     * Parsed from fixed ARGB hex strings on each read; any rank outside 1 to 3 gets the fourth
     * colour.
     */
    val rankBgColor: Int @ColorInt get() = when (rank) {
        1 -> Color.parseColor("#ffffe473")
        2 -> Color.parseColor("#ffcddeff")
        3 -> Color.parseColor("#ffffa482")
        else -> Color.parseColor("#ffe6edf9")
    }

    /**
     * Unlike the other me colours, the index colour does not depend on rank.
     */
    val indexColor: Int @ColorRes get() =
        if (isCurrentUser()) R.color.liveshow_fans_rank_list_item_index_color else
            if (me) {
                R.color.liveshow_fans_rank_list_item_head_common_as_me
            } else {
                R.color.liveshow_fans_rank_list_item_index_color
            }

    /**
     * A null or unrecognised trend returns null instead of a drawable id.
     */
    val trendIcon: Int? @DrawableRes get() = if (trend == Trend.TREND_UP.value) {
        R.drawable.liveshow_fans_rank_trend_up
    } else if (trend == Trend.TREND_DOWN.value) {
        R.drawable.liveshow_fans_rank_trend_down
    } else if (trend == Trend.TREND_EQUAL.value) {
        R.drawable.liveshow_fans_rank_trend_invariant
    } else {
        null
    }

    /**
     * Inserts the level number into a fixed image URL pattern; a null level gives null.
     */
    val levelIconUrl: String? get() {
        return level?.let {
            String.format("https://static.example/pms/config/priv/lvic/lv%s@3x.png", it.toString())
        }
    }

    /**
     * Always false, so the list treats every item as having changed content.
     */
    override fun isContentSame(item: DataBindingRecyclerView.RecyclerItem): Boolean = false

    override fun getVariableId(): Int = BR.item

    override fun getHandlerId(): Int = BR.handler

    override fun getLayoutId(): Int = R.layout.liveshow_fans_rank_list_item

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.BindingViewHolder<*, *>> = RankLevelHolder::class.java

    companion object
}
