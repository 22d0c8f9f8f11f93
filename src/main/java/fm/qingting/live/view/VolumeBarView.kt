/*
 * An image view that loops an animated vector drawable while it is attached to a window. Attaching
 * registers an end callback and starts the drawable, and each end posts a restart. Detaching
 * removes the callback and any pending restart, then stops the drawable.
 */
package fm.qingting.live.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import fm.qingting.live.R
import app.logging.Logger2 as Logger

class VolumeBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val startRunnable: StartRunnable
    private val animationCallback: AnimationCallback

    init {
        setImageResource(R.drawable.anim_stayin_alive)
        startRunnable = StartRunnable()
        animationCallback = AnimationCallback()
    }

    inner class StartRunnable : Runnable {
        /**
         * The cast requires the image to still be the animated drawable set in init.
         */
        override fun run() {
            (drawable as Animatable).start()
        }
    }

    inner class AnimationCallback : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            super.onAnimationEnd(drawable)
            // Posting restarts the animation on a later turn of the message loop instead of inside
            // the end callback.
            post(startRunnable)
        }
    }

    private fun startAnimation() {
        Logger.debug("StayinAliveView: $this setup")
        AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, animationCallback)
        startRunnable.run()
    }

    private fun stopAnimation() {
        Logger.debug("StayinAliveView: $this shutDown")
        // Callbacks are cleared first so that an end reported while stopping cannot post a new
        // restart; removeCallbacks drops any restart already queued.
        AnimatedVectorDrawableCompat.clearAnimationCallbacks(drawable)
        removeCallbacks(startRunnable)
        (drawable as Animatable).stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
