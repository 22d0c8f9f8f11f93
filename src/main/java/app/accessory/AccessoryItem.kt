/*
 * Wraps one user accessory as a data-bound recycler row and turns its raw fields into display
 * text, icons and state flags. The bound layout calls the text and icon getters with the row's
 * view, and that view's Context is used for string and drawable lookups. All time checks go
 * through TimeUtils on the accessory's time strings. An accessory marked empty stands for the
 * default choice of its type. Equality uses the accessory and the ownership flag, but content
 * sameness compares only the accessory id.
 */
package app.accessory

import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding

import fm.qingting.live.BR
import app.util3.TimeUtils
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.UserAccessoryInfo
import kotlin.math.ceil

class AccessoryItem(val accessory: UserAccessoryInfo, private val isMyAccessory: Boolean = false) :
    DataBindingRecyclerView.RecyclerItem() {
    var binding: ViewDataBinding? = null
    val accessoryInfo: UserAccessoryInfo get() = accessory

    /** The row's selected state follows this flag. */
    val selected = ObservableBoolean(false)

    /** Whether the accessory is the one shown on the user now. */
    var isShowing: Boolean = false

    /** Items of the user's own list are owned. */
    fun isOwned(): Boolean = isMyAccessory

    /**
     * Over one day left, the days are rounded up; otherwise the hours are rounded up. For example,
     * 90,000 seconds is about 1.04 days, so it shows 2 days, and 3,601 seconds shows 2 hours.
     * Exactly 86,400 seconds is not over one day, so it shows 24 hours. A missing end time or one
     * that is not in the future gives the expired text.
     */
    fun getExpireText(view: View) = view.context.run {
        if (TimeUtils.isFuture(accessory.endTime.orEmpty()) == true) {
            TimeUtils.timeDifference(accessory.endTime.orEmpty()).let { timeDifference ->
                if (timeDifference.totalSeconds.toDouble() / (24 * 60 * 60) > 1) {
                    getString(
                        R.string.accessory_item_expired_at_days,
                        ceil(timeDifference.totalSeconds.toDouble() / (24 * 60 * 60)).toInt()
                            .toString()
                    )
                } else {
                    getString(
                        R.string.accessory_item_expired_at_hours,
                        ceil(timeDifference.totalSeconds.toDouble() / (60 * 60)).toInt()
                            .toString()
                    )
                }
            }
        } else {
            getString(R.string.accessory_item_expired_already)
        }
    }

    /**
     * Default (empty) accessories never time out, while a real accessory with no end time counts
     * as timed out.
     */
    fun isTimedOut(): Boolean {
        if (accessory.isEmptyAccessory) {
            return false
        }
        if (accessory.endTime.isNullOrEmpty()) {
            return true
        }
        return TimeUtils.isPast(accessory.endTime.orEmpty()) == true
    }

    /**
     * Default entries show a label for their type, and an unknown type falls back to the
     * accessory's own name, as real accessories do.
     */
    fun getDisplayName(view: View): String? = view.context.run {
        if (accessory.isEmptyAccessory) {
            when (accessory.type) {
                "medal" -> getString(R.string.accessory_medal_default)
                "mount" -> getString(R.string.accessory_mount_default)
                "head_frame" -> getString(R.string.accessory_head_frame_default)
                "chat_bubble" -> getString(R.string.accessory_bubble_default)
                "sound_wave" -> getString(R.string.accessory_ripple_default)
                else -> {
                    accessory.name
                }
            }
        } else {
            accessory.name
        }
    }

    /**
     * Only default entries get an icon for their type, and mount reuses the medal icon. Every
     * other case gets the placeholder drawable.
     */
    fun getIconDrawable(view: View) = view.context.run {
        if (accessory.isEmptyAccessory) {
            when (accessory.type) {
                "medal" -> ContextCompat.getDrawable(this, R.drawable.icon_accessory_medal_default)
                "mount" -> ContextCompat.getDrawable(this, R.drawable.icon_accessory_medal_default)
                "head_frame" -> ContextCompat.getDrawable(this, R.drawable.icon_accessory_circle_default)
                "chat_bubble" -> ContextCompat.getDrawable(this, R.drawable.icon_accessory_bubble_default)
                "sound_wave" -> ContextCompat.getDrawable(this, R.drawable.icon_accessory_ripple_default)
                else -> ContextCompat.getDrawable(this, R.drawable.default_image_placeholder)
            }
        } else {
            ContextCompat.getDrawable(this, R.drawable.default_image_placeholder)
        }
    }

    /**
     * Defaults are always obtainable. Others need a redirect scheme or URL, and the current time
     * must lie after obtainStart and before obtainEnd.
     */
    fun isObtainable(): Boolean {
        return if (accessory.isEmptyAccessory) {
            true
        } else if (accessory.redirectScheme.isNullOrEmpty() && accessory.redirectUrl.isNullOrEmpty()) {
            false
        } else {
            TimeUtils.isPast(accessory.obtainStart.orEmpty()) == true
                    && TimeUtils.isFuture(accessory.obtainEnd.orEmpty()) == true
        }
    }

    /**
     * 是否是我的限时用饰
     */
    fun isMyLimitedAccessory(): Boolean {
        // Only a non-null end time is required, so an empty end string still counts as limited.
        return isMyAccessory && accessory.endTime != null
    }

    fun hasAnimatedHeadFrame(): Boolean {
        return accessory.type == "head_frame"
                && accessory.isAnimatedFrame == true
                && accessory.assetsUrl.isNullOrEmpty().not()
    }

    fun hasMountAssets(): Boolean {
        return accessory.type == "mount" && accessory.assetsUrl.isNullOrEmpty().not()
    }

    override fun getVariableId(): Int {
        return BR.item
    }

    /**
     * Besides equality, this requires the very same binding instance, so an equal item bound to a
     * different binding is not the same item.
     */
    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is AccessoryItem && other == this && other.binding == binding
    }

    /**
     * Only ids are compared, so two items that both have a null id count as having the same
     * content.
     */
    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is AccessoryItem && other.accessory.id == accessory.id
    }

    override fun getHandlerId(): Int {
        return BR.handler
    }

    /**
     * A null id selects the header layout instead of the normal row layout.
     */
    override fun getLayoutId(): Int {
        return if (accessory.id == null) {
            R.layout.item_accessory_head_layout
        } else
            R.layout.item_accessory_layout
    }

    override fun toString(): String {
        return "AccessoryItem(data=$accessory, isMyAccessory=$isMyAccessory)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessoryItem) return false

        if (accessory != other.accessory) return false
        if (isMyAccessory != other.isMyAccessory) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal items always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = accessory.hashCode()
        result = 31 * result + if (isMyAccessory) 1 else 0
        return result
    }
}
