/*
 * Builds a podcaster profile card from a data-bound layout, where most setters just store values
 * in binding variables of the same name. setBtnList is the one place that builds views by hand. It
 * turns each ButtonInfo into a TextView in an equal-width row, and it wraps follow and unfollow
 * entries in a FrameLayout that centers an icon-and-text button. A button click is tracked and
 * then runs that ButtonInfo's own action, while the other click handlers go into the binding.
 */
package fm.qingting.lib.zhibo.view.card

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.autotrack.AutoTrackHelper
import app.binding.PodcasterCardViewBinding
import app.device.DeviceMetrics
import app.ui.FontManager
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.FansRankInfo
import fm.qingting.lib.zhibo.entity.PodcasterCardInfo

class PodcasterCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    interface PodcasterCardClickHandler {
        fun onFansClick()
        fun onFollowClick()
        fun onEmblemsClick()
        fun onReportClick()
    }


    private val binding =
        DataBindingUtil.inflate<PodcasterCardViewBinding>(LayoutInflater.from(context), R.layout.podcaster_card_view, this, true)

    init {
        // One typeface is loaded once and shared by both count texts.
        val typeface = FontManager.loadTypeface(resources)
        binding.tvFansCountTypeface.typeface = typeface
        binding.tvMedalCountTypeface.typeface = typeface
    }


    /**
     * The parent FrameLayout takes the weighted cell and this button wraps its content at the
     * center, so the icon and text sit together in the middle and only that area responds to
     * clicks. TYPE_FOLLOW gets the add icon and its own color. Any other type, which from
     * setBtnList can only be TYPE_UNFOLLOW, gets the ok icon.
     */
    private fun buildActionButton(info: PodcasterCardView.ButtonInfo): TextView {
        val actionLayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }

        val actionBtn = buildTextView(info = info)
        actionBtn.layoutParams = actionLayoutParams
        // Sets a 3dp gap between the left icon and the text.
        actionBtn.compoundDrawablePadding = DeviceMetrics(actionBtn.context).dpToPx(3f)

        if (info.type == PodcasterCardView.ButtonInfo.TYPE_FOLLOW) {
            actionBtn.setTextColor(Color.parseColor("#FF3B97"))
            actionBtn.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(actionBtn.context, R.drawable.podcaster_icon_add),
                null,
                null,
                null
            )
        } else {
            actionBtn.setTextColor(Color.parseColor("#342D2F"))
            actionBtn.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(actionBtn.context, R.drawable.podcaster_icon_ok),
                null,
                null,
                null
            )
        }
        return actionBtn
    }

    private fun buildNormalButton(info: PodcasterCardView.ButtonInfo): TextView {
        val normalBtn = buildTextView(info)
        normalBtn.setTextColor(Color.parseColor("#21252E"))
        return normalBtn
    }

    /**
     * Shared base for both kinds of button. The 18dp padding above and below sets the row height,
     * and a click is tracked before the item's action runs.
     */
    private fun buildTextView(info: PodcasterCardView.ButtonInfo): TextView {
        val textView = TextView(context)
        textView.text = info.text

        textView.setPadding(0, DeviceMetrics(this.context).dpToPx(18f), 0, DeviceMetrics(this.context).dpToPx(18f))
        textView.gravity = Gravity.CENTER
        textView.textSize = 16f
        textView.setOnClickListener {
            AutoTrackHelper.trackViewOnClick(it)
            info.action.invoke()
        }
        return textView
    }

    /**
     * hasButtons is true only for a non-null, non-empty list, so null and empty both clear the row
     * and mark it empty. Old views are removed first so that repeated calls replace the row
     * instead of adding to it.
     */
    fun setBtnList(list: List<PodcasterCardView.ButtonInfo>?) {
        binding.hasButtons = list.orEmpty().isNotEmpty()
        binding.buttonContainer.removeAllViews()
        list?.forEach {
            // Each cell has width MATCH_PARENT and weight 1, which splits the row evenly; three
            // buttons each take a third.
            val actionLayoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                weight = 1f
            }

            // The when has no else, so a type matching none of the three constants, including
            // null, adds no view even though hasButtons stays true.
            when (it.type) {
                PodcasterCardView.ButtonInfo.TYPE_NORMAL -> binding.buttonContainer.addView(buildNormalButton(it), actionLayoutParams)
                PodcasterCardView.ButtonInfo.TYPE_FOLLOW,
                PodcasterCardView.ButtonInfo.TYPE_UNFOLLOW -> FrameLayout(context).apply {
                    addView(buildActionButton(it))
                }.also { actionLayout ->
                    binding.buttonContainer.addView(actionLayout, actionLayoutParams)
                }
            }
        }
    }

    fun setEmblemsCount(integer: Int?) {
        binding.badgeCount = integer
    }

    fun setEmblemsUrlList(list: List<String?>?) {
        binding.tags = list
    }

    fun setFansClubCount(integer: Int?) {
        binding.fansClubCount = integer
    }

    fun setFollowsCount(integer: Int?) {
        binding.followsCount = integer
    }

    fun setGiftBriefClickHandler(handler: GiftBriefView.GiftBriefClickHandler?) {
        binding.giftBriefClickHandler = handler
    }

    fun setGiftCount(integer: Int?) {
        binding.giftCount = integer
    }

    fun setGiftUrlList(list: List<String?>?) {
        binding.giftUrlList = list
    }

    fun setPodcasterCardClickHandler(handler: PodcasterCardClickHandler?) {
        binding.podcasterCardClickHandler = handler
    }

    fun setPodcasterInfo(info: PodcasterCardInfo?) {
        binding.podcasterInfo = info
    }

    fun setShowReport(show: Boolean?) {
        binding.showReport = show
    }

    fun setWeekTop(info: FansRankInfo?) {
        binding.weekTop = info
    }

    /**
     * type is compared as a plain string against these constants.
     */
    class ButtonInfo(val text: String?, val type: String?, val action: () -> Unit) {
        companion object {
            const val TYPE_NORMAL = "TYPE_NORMAL"
            const val TYPE_FOLLOW = "TYPE_FOLLOW"
            const val TYPE_UNFOLLOW = "TYPE_UNFOLLOW"
        }
    }
}
