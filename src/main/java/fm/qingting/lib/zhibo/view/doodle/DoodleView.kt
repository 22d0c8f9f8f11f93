/*
 * A custom view that plays a doodle animation: it draws drawables at positions given as fractions
 * of its size, then fades and enlarges them. startAnimation chains two animators, one that reveals
 * the coordinates one by one and one that, after a pause, changes the alpha and scale fields that
 * onDraw reads. onMeasure keeps the view at heightWidthRatio and sets doodleSize from the measured
 * width. reset is the single teardown path: both a new start and the natural end of an animation
 * go through it, which clears the drawn doodles.
 */
package fm.qingting.lib.zhibo.view.doodle

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import fm.qingting.lib.zhibo.R
import kotlin.math.roundToInt

open class DoodleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Number of doodle sizes that fit across the width; for example, a width of 1080 and a density
     * of 10 give a doodleSize of 108 px.
     */
    var doodleDensity = 10
        set(value) {
            field = value
            updateDoodleSize()
            invalidate()
        }

    var heightWidthRatio = 16.0f / 9
        set(value) {
            field = value
            // Only a relayout re-runs onMeasure, which is where the ratio is applied.
            requestLayout()
        }

    var animInterval: Long = 60
    var animPauseDuration: Long = 1200
    var animFadeDuration: Long = 300
    var animFadeAlpha = 0.0f
    var animFadeScale = 1.5f

    private var animator: Animator? = null
    private var animationListener: AnimationListener? = null

    var doodleDrawables: List<Drawable> = mutableListOf()
        set(value) {
            field = value
            invalidate()
        }
    private val coordinates: MutableList<Coordinate> = mutableListOf()
    private var drawableAlpha = 1.0f
    private var drawableScale = 1.0f

    /**
     * Size of a single doodle, derived from the measured width and [doodleDensity].
     */
    protected var doodleSize: Float = 0f

    /**
     * The property setters run here too, so doodleSize stays 0 until the first measure pass.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DoodleView, defStyleAttr, 0)
        doodleDensity = array.getInteger(R.styleable.DoodleView_pgv_horizontalNum, 10)
        heightWidthRatio = array.getFloat(R.styleable.DoodleView_pgv_heightWidthRatio, 16.0f / 9)
        animInterval = array.getInteger(R.styleable.DoodleView_pgv_animGiftInterval, 60).toLong()
        animPauseDuration = array.getInteger(R.styleable.DoodleView_pgv_animPauseDuration, 1200).toLong()
        animFadeDuration = array.getInteger(R.styleable.DoodleView_pgv_animFadeDuration, 300).toLong()
        animFadeAlpha = array.getFloat(R.styleable.DoodleView_pgv_animFadeAlpha, 0.0f)
        animFadeScale = array.getFloat(R.styleable.DoodleView_pgv_animFadeScale, 1.5f)
        array.recycle()
    }

    /**
     * The caller's list is read lazily through subList while the reveal runs, so it should not
     * change until the animation ends.
     */
    fun startAnimation(list: MutableList<Coordinate>) {
        reset()
        coordinates.clear()
        invalidate()
        // An empty list still clears what was drawn before returning, and no listener callback
        // fires.
        if (list.isEmpty()) return
        val animator1 = ValueAnimator.ofInt(0, list.size)
        // Each coordinate gets animInterval ms; for example, 5 coordinates at 60 ms reveal over
        // 300 ms.
        animator1.duration = animInterval * list.size
        animator1.interpolator = LinearInterpolator()
        // Appends the slice between the already shown count and the current animated value, so
        // each coordinate is added once and in list order.
        animator1.addUpdateListener {
            val value = coordinates.size
            coordinates.addAll(list.subList(value, it.animatedValue as Int))
            invalidate()
        }

        val animator2 = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator2.duration = animFadeDuration
        animator2.interpolator = LinearInterpolator()
        animator2.startDelay = animPauseDuration
        animator2.addUpdateListener {
            val v = it.animatedFraction
            // The fraction moves alpha from 1 toward animFadeAlpha and scale from 1 toward
            // animFadeScale; with the defaults, 0.5 gives alpha 0.5 and scale 1.25.
            drawableAlpha = 1.0f - (1.0f - animFadeAlpha) * v
            drawableScale = 1.0f + (animFadeScale - 1.0f) * v
            invalidate()
        }

        val animator = AnimatorSet()
        animator.playSequentially(animator1, animator2)
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                animationListener?.onAnimationEnd2()
                // Clearing here removes the doodles once the fade completes, so the last frame
                // does not stay on screen.
                this@DoodleView.reset()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {
                animationListener?.onAnimationStart2()
            }
        })
        animator.start()
        this.animator = animator
    }

    fun reset() {
        // Listeners are removed before cancel because AnimatorSet.cancel also calls
        // onAnimationEnd, which would notify the listener and re-enter reset.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        coordinates.clear()
        drawableScale = 1.0f
        drawableAlpha = 1.0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (doodleDrawables.isEmpty() || coordinates.isEmpty()) return
        coordinates.forEach {
            // Fractions map to pixels; for example, x 0.5 on a 1080 px width gives a center of
            // 540, and a doodleSize of 108 at scale 1 gives bounds from 486 to 594.
            val centerX = it.x * measuredWidth
            val centerY = it.y * measuredHeight
            val halfSize = doodleSize / 2 * drawableScale
            val left = (centerX - halfSize).roundToInt()
            val right = (centerX + halfSize).roundToInt()
            val top = (centerY - halfSize).roundToInt()
            val bottom = (centerY + halfSize).roundToInt()
            // A drawableIndex outside doodleDrawables is skipped rather than throwing.
            doodleDrawables.getOrNull(it.drawableIndex)?.setBounds(left, top, right, bottom)
            doodleDrawables.getOrNull(it.drawableIndex)?.alpha = (drawableAlpha * 255).toInt()
            doodleDrawables.getOrNull(it.drawableIndex)?.draw(canvas)
        }
    }

    /**
     * Spec modes are ignored; whichever side exceeds the ratio is shrunk. For example, 1080×2400
     * has a ratio of 2.22, which is above 1.78, so the height becomes 1920.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val ratio = height / width.toFloat()
        if (ratio > heightWidthRatio) {
            height = (width * heightWidthRatio).roundToInt()
        } else {
            width = (height / heightWidthRatio).roundToInt()
        }
        setMeasuredDimension(width, height)
        updateDoodleSize()
    }

    protected fun updateDoodleSize() {
        doodleSize = measuredWidth / doodleDensity.toFloat()
    }

    fun setAnimationListener(listener: AnimationListener) {
        this.animationListener = listener
    }

    /**
     * Returns a snapshot copy, so callers never see later reveals or clears.
     */
    open fun getCoordinateList() = coordinates.toList()

    /** 需要展示的位置 */
    data class Coordinate(val x: Float/* 0-1 */, val y: Float/* 0-1 */, val drawableIndex: Int = 0, val drawableId: Int? = null)

    interface AnimationListener {

        fun onAnimationStart2()

        // Has an empty default, so implementers only have to handle the start.
        fun onAnimationEnd2() {}
    }

    companion object
}
