/*
 * Draws a ring-shaped level meter: a full translucent circle with a green arc on top whose sweep
 * follows the latest volume. setVolume has an effect only after start(), and each new value
 * animates the sweep from where it currently is to volume/255 of a full turn, using an
 * overshooting interpolator. reset() and detaching from the window cancel the animation and clear
 * the active flag, so start() must be called again before new volumes show.
 */
package fm.qingting.live.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import app.util5.ScreenMetrics

class CircleEqualizerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var animator: ValueAnimator? = null
    private val interpolator: AnticipateOvershootInterpolator = AnticipateOvershootInterpolator(2f)
    /**
     * Gates setVolume; set by start(), cleared by reset() and onDetachedFromWindow().
     */
    private var active: Boolean = false
    /**
     * Current sweep in degrees, changed by each animation frame and read by onDraw.
     */
    private var progress: Float = 0f
    private var volume: Int = 0
    private val maxVolume: Float = 255f
    private val progressPaint: Paint = Paint(1)
    private val backgroundPaint: Paint = Paint(1)
    private val arcBounds: RectF = RectF()

    init {
        progressPaint.apply {

            color = Color.parseColor("#4DF7A5")
            strokeWidth = ScreenMetrics.dpToPx(context, 2).toFloat()
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        backgroundPaint.apply {
            color = Color.parseColor("#4DFFFAFA")
            strokeWidth = ScreenMetrics.dpToPx(context, 2).toFloat()
            style = Paint.Style.STROKE
        }

    }

    private fun animateTo(target: Float) {
        // Cancelling first means the next animation starts from the sweep reached so far, so a
        // quick run of volumes doesn't make the arc jump.
        this.animator?.cancel()
        this.animator = ValueAnimator.ofFloat(progress, target).setDuration(500L).apply {

            addUpdateListener {

                this@CircleEqualizerView.onAnimationUpdate(it)
            }
            interpolator = this@CircleEqualizerView.interpolator
        }
        this.animator?.start()
    }

    private fun onAnimationUpdate(animator: ValueAnimator) {
        this.progress = animator.animatedValue as Float
        this.invalidate()
    }

    public fun reset() {

        active = false
        animator?.cancel()
        progress = 0.0f
        volume = 0
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        active = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.backgroundPaint)
        // A start angle of 90 degrees is the bottom of the circle, and the sweep runs clockwise
        // from there.
        canvas?.drawArc(this.arcBounds, 90.0f, progress, false, this.progressPaint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Inset by the stroke width on every side so the stroke is not clipped at the view's
        // edges.
        this.arcBounds.set(
            this.progressPaint.strokeWidth,
            this.progressPaint.strokeWidth,
            (width.toFloat() - this.progressPaint.strokeWidth),
            (height.toFloat() - this.progressPaint.strokeWidth)
        )

    }

    public fun setVolume(volume: Int) {
        // A value equal to the current one is ignored, so repeats don't restart the animation.
        if (active && this.volume != volume) {

            this.volume = volume
            // For example, a volume of 128 gives 128 / 255 * 360 ≈ 180.7 degrees, about half a
            // ring.
            animateTo((volume / this.maxVolume) * 360)
        }
    }

    public fun start() {
        this.active = true
    }
}
