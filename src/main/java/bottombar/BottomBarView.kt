/*
 * Custom bottom bar cell that inflates a data-bound layout into itself, binds a BottomBarState,
 * and passes clicks through an internal listener on to a lambda the caller sets. setData chooses
 * the Lottie view or the static image, depending on whether the item has a Lottie asset, and tags
 * the chosen view for auto-tracking. If the animation fails to load, it swaps back to the image.
 * The label and the red dot are toggled separately.
 */
package bottombar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.autotrack.AutoTrackData
import app.autotrack.AutoTrackHelper
import app.databinding.QtLottieBinding

class BottomBarView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<QtLottieBinding>(
        LayoutInflater.from(context),
        R.layout.item_bottom_bar,
        this,
        true
    )

    /**
     * Null until setOnItemClickListener is called, so clicks before that are dropped by the safe
     * call.
     */
    private var onItemClick: ((BottomBarItem) -> Unit)? = null

    private val listener = object : BottomBarListener {

        override fun onBottomBarClick(bottomBar: BottomBarItem) {
            onItemClick?.invoke(bottomBar)
        }
    }

    fun setData(data: BottomBarState) {
        binding.data = data
        binding.handler = listener
        val hasLottie = data.bottomBar.lottie.isNotEmpty()
        val view = if (hasLottie) {
            binding.lottie
        } else {
            binding.imgBar
        }
        AutoTrackHelper.setAutoTrackData(view, AutoTrackData("bottom_bar_icon", data.bottomBar.primaryId, "icon_type"))
        if (hasLottie) {
            // Registered before setAnimation, so the load of this asset is observed and playback
            // starts once it is parsed.
            binding.lottie.addLottieOnCompositionLoadedListener {
                binding.lottie.playAnimation()
            }
            binding.lottie.setAnimation(data.bottomBar.lottie)
            binding.lottie.setFailureListener {
                it.printStackTrace()
                // post moves the swap to the static image onto the view's message queue, so it
                // runs after the failing load callback returns.
                post {
                    binding.imgBar.visibility = View.VISIBLE
                    binding.lottie.visibility = View.GONE
                }
            }
        }
    }

    fun setLabel(label: String) {
        if (TextUtils.isEmpty(label)) {
            binding.label.visibility = View.GONE
        } else {
            binding.label.visibility = View.VISIBLE
            binding.label.text = label
        }
    }

    fun setRedDotVisible(visible: Boolean) {
        // The red dot is the view bound as divider in the layout.
        binding.divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnItemClickListener(listener: (BottomBarItem) -> Unit) {
        onItemClick = listener
    }

    interface BottomBarListener {
        fun onBottomBarClick(bottomBar: BottomBarItem)
    }
}
