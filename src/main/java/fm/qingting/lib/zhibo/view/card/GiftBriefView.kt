/*
 * A card container that inflates its gift layout through data binding, sets its own background and
 * makes the whole card one click target. The two setters pass the count and the URL list into the
 * binding. A click is tracked first and then forwarded to an optional handler.
 */
package fm.qingting.lib.zhibo.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.autotrack.AutoTrackHelper
import app.binding.IconTextBindingBase
import app.ui.FontManager
import fm.qingting.lib.zhibo.R

class GiftBriefView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    interface GiftBriefClickHandler {
        fun onClick()
    }

    private val binding =
        DataBindingUtil.inflate<IconTextBindingBase>(LayoutInflater.from(context), R.layout.view_gift_brief, this, true)

    init {
        background = ContextCompat.getDrawable(context, R.drawable.bg_pod_card_gift_wall)

        // The handler is read only when the click happens, so one set later by
        // setGiftBriefClickHandler still takes effect, and with a null handler the click is only
        // tracked.
        setOnClickListener {
            AutoTrackHelper.trackViewOnClick(it)
            clickHandler?.onClick()
        }

        binding.countText.typeface = FontManager.loadTypeface(resources)
    }

    private var clickHandler: GiftBriefClickHandler? = null
    fun setGiftBriefClickHandler(handler: GiftBriefClickHandler?) {
        clickHandler = handler
    }

    fun setGiftCount(integer: Int?) {
        binding.badgeCount = integer
    }

    fun setGiftUrlList(list: List<String?>?) {
        binding.tags = list
    }

}
