/*
 * Base row for a fans rank list, bound to live_show_fans_rank_list_item and displayed by
 * FansRankVH. Subclasses supply the raw data through abstract getters, and this class turns rank,
 * level and trend into text, an icon URL and colour or drawable resources. Styling follows one
 * priority: isHighlighted beats mine, and mine rows pick a per-rank variant for ranks 1 to 3, with
 * one shared variant for every other rank.
 */
package ui.fansrank

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import fm.qingting.bj.lib.R
import fm.qingting.bj.lib.ui.urank.FansRankVH
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.BR as BindingIds
import urls.ImageUrls

abstract class FansRankItem : DataBindingRecyclerView.BindingItem() {
    /**
     * Set from outside to flag the viewer's own row; it switches colours and backgrounds to their
     * as-me variants.
     */
    var mine = false
    abstract fun getUserId(): String?
    abstract fun getRank(): Int?
    abstract fun getAvatarUrl(view: View): String?
    abstract fun getDisplayName(view: View): String?
    abstract fun getLevel(): Int?
    abstract fun getTrend(): String?
    abstract fun getNickname(): String
    abstract val isHighlighted: Boolean

    /**
     * Defaults to false; subclasses override it to show the level.
     */
    open val isShowingLevel: Boolean
        get() = false

    /**
     * Examples: null gives "", -1 gives "99+", 7 gives "07" and 12 gives "12".
     */
    val rankText: String
        get() {
            val rank = getRank() ?: return ""
            if (rank == -1) {
                return "99+"
            } else if (rank < 10) {
                return "0$rank"
            }
            return rank.toString()
        }

    /**
     * A null level gives null; otherwise the value is the icon URL for that level.
     */
    val levelText: String?
        get() {
            val level = getLevel()
            return level?.let { ImageUrls.levelIconUrl(it) }
        }

    /**
     * The trend string is compared with "up", "down" and "equal". Any other value, including null,
     * gives null, so no icon is shown.
     */
    val trendIconRes: Int?
        get() {
            val trend = getTrend()
            if (trend == TrendDirection.TREND_UP.value) {
                return R.drawable.liveshow_fans_rank_trend_up
            } else if (trend == TrendDirection.TREND_DOWN.value) {
                return R.drawable.liveshow_fans_rank_trend_down
            } else if (trend == TrendDirection.TREND_EQUAL.value) {
                return R.drawable.liveshow_fans_rank_trend_invariant
            }
            return null
        }

    /**
     * Ranks 1, 2 and 3 each get their own colour; every other rank, and null, shares the fourth.
     */
    @ColorInt
    fun getRankBackgroundColor(): Int {
        val rank = getRank()
        return if (rank == 1) {
            Color.parseColor("#ffffe473")
        } else if (rank == 2) {
            Color.parseColor("#ffcddeff")
        } else if (rank == 3) {
            Color.parseColor("#ffffa482")
        } else {
            Color.parseColor("#ffe6edf9")
        }
    }


    /**
     * Rank 3 and every rank other than 1 and 2, including null, map to the third-place drawable.
     */
    @get:DrawableRes
    val rankDrawableRes: Int
        get() {
            val rank = getRank()
            return if (rank == 1) {
                R.drawable.liveshow_fans_rank_first
            } else if (rank == 2) {
                R.drawable.liveshow_fans_rank_second
            } else if (rank == 3) {
                R.drawable.liveshow_fans_rank_third
            } else {
                R.drawable.liveshow_fans_rank_third
            }
        }

    /**
     * Highlighted rows always use the cloaking colour. Rows that are not mine use a single head
     * colour.
     */
    @get:ColorRes
    open val titleColorRes: Int
        get () {
            return if (isHighlighted) {
                R.color.liveshow_fans_rank_list_item_cloaking
            } else {
                if (mine) {
                    val rank = getRank()
                    if (rank == 1) {
                        R.color.liveshow_fans_rank_list_item_head_first_as_me
                    } else if (rank == 2) {
                        R.color.liveshow_fans_rank_list_item_head_second_as_me
                    } else if (rank == 3) {
                        R.color.liveshow_fans_rank_list_item_head_third_as_me
                    } else {
                        R.color.liveshow_fans_rank_list_item_head_common_as_me
                    }
                } else {
                    R.color.liveshow_fans_rank_list_item_head
                }
            }
        }

    /**
     * 0 means no background resource. Only rows that are mine and not highlighted get one, chosen
     * by rank.
     */
    open val itemBackgroundRes: Int
        get () {
            return when {
                isHighlighted -> {
                    0
                }
                mine -> {
                    when (getRank()) {
                        1 -> {
                            R.drawable.liveshow_fans_rank_list_item_bg_first_as_me
                        }
                        2 -> {
                            R.drawable.liveshow_fans_rank_list_item_bg_second_as_me
                        }
                        3 -> {
                            R.drawable.liveshow_fans_rank_list_item_bg_third_as_me
                        }
                        else -> {
                            R.drawable.liveshow_fans_rank_list_item_bg_more_as_me
                        }
                    }
                }
                else -> {
                    0
                }
            }
        }

    /**
     * Highlighted rows and ordinary rows share one colour. Mine rows reuse the rank-specific head
     * colours.
     */
    @get:ColorRes
    open val secondLineColorRes: Int
        get() = when {
            isHighlighted -> {
                R.color.liveshow_fans_rank_list_item_second_line
            }
            mine -> {
                when (getRank()) {
                    1 -> {
                        R.color.liveshow_fans_rank_list_item_head_first_as_me
                    }
                    2 -> {
                        R.color.liveshow_fans_rank_list_item_head_second_as_me
                    }
                    3 -> {
                        R.color.liveshow_fans_rank_list_item_head_third_as_me
                    }
                    else -> {
                        R.color.liveshow_fans_rank_list_item_head_common_as_me
                    }
                }
            }
            else -> {
                R.color.liveshow_fans_rank_list_item_second_line
            }
        }

    /**
     * Follows the same rule as secondLineColorRes, with the value colour in place of the
     * second-line colour.
     */
    @get:ColorRes
    open val secondLineValueColorRes: Int
        get() = when {
            isHighlighted -> {
                R.color.liveshow_fans_rank_list_item_second_line_value
            }
            mine -> {
                when (getRank()) {
                    1 -> {
                        R.color.liveshow_fans_rank_list_item_head_first_as_me
                    }
                    2 -> {
                        R.color.liveshow_fans_rank_list_item_head_second_as_me
                    }
                    3 -> {
                        R.color.liveshow_fans_rank_list_item_head_third_as_me
                    }
                    else -> {
                        R.color.liveshow_fans_rank_list_item_head_common_as_me
                    }
                }
            }
            else -> {
                R.color.liveshow_fans_rank_list_item_second_line_value
            }
        }

    /**
     * Does not vary by rank. Only mine rows that are not highlighted get the as-me colour.
     */
    @get:ColorRes
    val indexColorRes: Int
        get() = when {
            isHighlighted -> {
                R.color.liveshow_fans_rank_list_item_index_color
            }
            mine -> {
                R.color.liveshow_fans_rank_list_item_head_common_as_me
            }
            else -> {
                R.color.liveshow_fans_rank_list_item_index_color
            }
        }

    /**
     * The row is bound to the layout's data variable, and its handler to the handler variable.
     */
    override fun getDataVariable(): Int {
        return BindingIds.data
    }

    override fun getHandlerVariable(): Int {
        return BindingIds.handler
    }

    override fun getLayout(): Int {
        return R.layout.live_show_fans_rank_list_item
    }

    /**
     * Always false, so a list diff never treats two rows as the same item.
     */
    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        return false
    }

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.ViewHolder<*, *>>? {
        return FansRankVH::class.java
    }

    /**
     * The trend strings compared in trendIconRes.
     */
    private enum class TrendDirection constructor(val value: String) {
        TREND_UP("up"),
        TREND_DOWN("down"),
        TREND_EQUAL("equal")
    }
}
