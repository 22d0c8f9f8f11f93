/*
 * A ConstraintLayout that shows one invitation row through data binding and slides itself down
 * into place or back up out of view while fading. show() and hide() both go through
 * animateVisibility, which stops the opposite animator before starting its own. Each direction
 * keeps its animator, so a second call in the same direction is ignored while the first is still
 * running. setNum and setUser need the binding, which is created only outside edit mode.
 */
package fm.qingting.live.page.streaming.garbenia

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding.ItemRowBinding
import podhostin.InvitationItem
import app.util2.booleanOrFalse
import app.util2.intOrZero
import fm.qingting.live.R

class GarbeNiaNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ItemRowBinding

    /**
     * Kept so each direction can check whether it is still running and can cancel the other.
     */
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null

    init {
        // The layout editor gets a plain inflate without a binding, so binding stays unset there.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.item_row, this, true)
        } else {
            binding = ItemRowBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    // Slides the view in from above or back out, stopping the opposite animation first
    private fun animateVisibility(visible: Boolean) {
        if (visible) {
            // A repeated show while one is running is ignored, so the slide does not jump back to
            // the top.
            if (showAnimator?.isRunning.booleanOrFalse) return
            // Listeners are removed before cancel because cancel also ends the animator, and the
            // hide end listener would otherwise set the view invisible just as it is being shown.
            hideAnimator?.removeAllListeners()
            hideAnimator?.cancel()
            isVisible = true
            // This needs a fixed pixel height in layoutParams: with a height of 120 px the view
            // starts at -120 and moves to 0.
            val h = layoutParams.height * -1f
            val start = h
            val end = 0f
            val animation: ValueAnimator = ValueAnimator.ofFloat(start, end)
            animation.interpolator = interpolator
            animation.addUpdateListener(::onShowAnimationUpdate)
            animation.start()
            showAnimator = animation
        } else {
            if (hideAnimator?.isRunning.booleanOrFalse) return
            showAnimator?.removeAllListeners()
            showAnimator?.cancel()
            // The view stays visible while it slides out; the end listener below hides it once the
            // slide is done.
            isVisible = true
            val h = layoutParams.height * -1f
            val start = 0f
            val end = h
            val animation: ValueAnimator = ValueAnimator.ofFloat(start, end)
            animation.interpolator = interpolator
            animation.addUpdateListener(::onHideAnimationUpdate)
            animation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@GarbeNiaNotificationView.isVisible = false
                }
            })
            animation.start()
            hideAnimator = animation
        }
    }

    private fun onShowAnimationUpdate(animation: ValueAnimator) {
        // Alpha follows the elapsed fraction, while translationY takes the interpolated offset.
        alpha = animation.animatedFraction
        translationY = animation.animatedValue as Float
    }

    private fun onHideAnimationUpdate(animation: ValueAnimator) {
        alpha = 1f - animation.animatedFraction
        translationY = animation.animatedValue as Float
    }

    fun setNum(integer: Int?) {
        binding.mode = integer.intOrZero
        // Flushes the binding now instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    fun setUser(user: InvitationItem?) {
        binding.rowModel = user
        binding.executePendingBindings()
    }

    fun hide() = animateVisibility(false)

    fun show() = animateVisibility(true)

    companion object {
        // Shared by every instance, since the interpolator holds no per-view state.
        private val interpolator = AccelerateDecelerateInterpolator()
        const val SPAN_COUNT = 8
    }
}
