/*
 * A frame layout that inflates the fan club top layout into itself and hands a rank position and a
 * fan record to the binding's variables, which the layout renders.
 */
package fm.qingting.live.page.streaming.fanclub.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.FrameBodyBinding
import fm.qingting.live.R
import app.model.Fan as FanInfo
import rank.RankPosition

class FanClubTopItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this frame's child when the view is
     * constructed.
     */
    private var binding: FrameBodyBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.fan_club_top,
        this,
        true
    )

    fun setRankingRes(index: RankPosition) {
        binding.footerState = index
    }

    fun setRemoteData(fan: FanInfo) {
        binding.itemState = fan
    }
}
