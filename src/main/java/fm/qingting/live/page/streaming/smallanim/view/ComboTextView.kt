/*
 * Draws a combo burst: a stroked circle, six radial tick lines and a centered "x"-prefixed count,
 * all animated together for 417 ms. startAnimation builds six keyframes from pooled ComboInfo
 * snapshots. ComboInfoEvaluator blends neighboring keyframes into one shared scratch instance,
 * which the update listener stores in comboInfo for onDraw to read. When the animator ends or is
 * cancelled, every keyframe snapshot in activeInfos goes back to the companion pool, which all
 * instances of this view share. Before the first onSizeChanged, height is 0, so keyframe positions
 * computed then are based on 0.
 */
package fm.qingting.live.page.streaming.smallanim.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class ComboTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * These shadow View's own width and height with the values captured in onSizeChanged, and stay
     * 0 until the first size change.
     */
    private var width: Int = 0
    private var height: Int = 0
    /**
     * Holds the current animated frame. While it is null, onDraw skips the circle and ticks and
     * sizes the text at textSizeMax.
     */
    private var comboInfo: ComboInfo? = null
    private var animator: ValueAnimator? = null
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val evaluator = ComboInfoEvaluator()
    /**
     * Tracks every snapshot handed to the keyframes of the current run so they can all be recycled
     * together at its end.
     */
    private val activeInfos = ArrayList<ComboInfo>()
    private var text: String = ""
    private val strokeWidth = dpToPx(2f, context)
    private val outerRadius = dpToPx(40f, context)
    private val innerRadius = dpToPx(20f, context)
    private val circleStrokeWidth = dpToPx(2.5f, context)
    private val tickStart = dpToPx(1f, context)
    private val tickLength = dpToPx(15f, context)
    private val tickLengthLong = dpToPx(30f, context)
    private val tickLengthMax = dpToPx(36f, context)
    private val textSizeSmall = spToPx(12f, context)
    private val textSizeLarge = spToPx(24f, context)
    private val textSizeMedium = spToPx(15f, context)
    private val textSizeMax = spToPx(18f, context)

    init {
        val color = Color.parseColor("#FFE548")
        tickPaint.color = color
        circlePaint.color = color
        textPaint.color = color
        circlePaint.style = Paint.Style.STROKE
        tickPaint.strokeWidth = strokeWidth
    }

    /**
     * Every keyframe value must be obtained here, or it is never recorded in activeInfos and never
     * returned to the pool.
     */
    private fun obtainInfo(startY: Float, endY: Float, textSize: Float, strokeWidth: Float, radius: Float, alpha: Int): ComboInfo {
        val result = ComboInfo.obtain(startY, endY, textSize, strokeWidth, radius, alpha)
        activeInfos += result
        return result
    }

    fun startAnimation() {
        // Cancelling fires onAnimationEnd for the previous run, which recycles its snapshots
        // before the new ones below are obtained.
        animator?.cancel()
        // Ticks start half the inner radius above the vertical center. For example, a height of
        // 200 px and an innerRadius of 40 px give centerY 80.
        val centerY = height / 2f + innerRadius / -2f
        // There are six keyframes, at 0, 0.3, 0.5, 0.7, 0.8 and 1.0. The circle radius grows from
        // tickLength to tickLengthMax, and its stroke drops from circleStrokeWidth to tickStart.
        // Circle alpha fades from 255 to 0 between 0.3 and 0.5. With centerY 80 and outerRadius
        // 80, the tick at 0.3 spans y 72 to 48, and from 0.8 on both ends sit at y 0. The animator
        // has no target object, so the property name is never used.
        val propertyValuesHolder = PropertyValuesHolder.ofKeyframe("",
                Keyframe.ofObject(0.0f, obtainInfo(centerY, centerY, textSizeSmall, circleStrokeWidth, tickLength, 255)),
                Keyframe.ofObject(0.3f, obtainInfo(centerY - outerRadius * 0.1f, centerY - outerRadius * 0.4f, textSizeLarge, tickStart, tickLengthLong, 255)),
                Keyframe.ofObject(0.5f, obtainInfo(centerY - outerRadius * 0.3f, centerY - outerRadius * 0.7f, textSizeSmall + (textSizeMax - textSizeSmall) * 0.5f, tickStart, tickLengthMax, 0)),
                Keyframe.ofObject(0.7f, obtainInfo(centerY - outerRadius * 0.9f, centerY - outerRadius, textSizeMedium, tickStart, tickLengthMax, 0)),
                Keyframe.ofObject(0.8f, obtainInfo(centerY - outerRadius, centerY - outerRadius, textSizeSmall + (textSizeMax - textSizeSmall) * 0.8f, tickStart, tickLengthMax, 0)),
                Keyframe.ofObject(1.00f, obtainInfo(centerY - outerRadius, centerY - outerRadius, textSizeMax, tickStart, tickLengthMax, 0))
        )
        // Without this evaluator the animator could not interpolate ComboInfo values.
        propertyValuesHolder.setEvaluator(evaluator)

        animator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder).setDuration(417)
        // animatedValue is the evaluator's scratch object, the same instance on every frame, so
        // comboInfo is a live reference rather than a copy.
        animator?.addUpdateListener { animation ->
            comboInfo = animation.animatedValue as ComboInfo
            invalidate()
        }
        // This listener runs on normal completion and on cancel alike.
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                for (item in activeInfos) {
                    item.recycle()
                }
                activeInfos.clear()
            }
        })
        animator?.start()
    }

    /**
     * Interpolates each field linearly between two keyframes. Alpha is truncated, so halfway from
     * 255 to 0 gives 127. Because one instance is reused, each evaluate call overwrites the value
     * returned by the previous one.
     */
    class ComboInfoEvaluator : TypeEvaluator<ComboInfo> {
        private val scratch: ComboInfo = ComboInfo(0f, 0f, 0f, 0f, 0f, 0)
        override fun evaluate(fraction: Float, startValue: ComboInfo, endValue: ComboInfo): ComboInfo {
            scratch.strokeWidth = startValue.strokeWidth + (endValue.strokeWidth - startValue.strokeWidth) * fraction
            scratch.radius = startValue.radius + (endValue.radius - startValue.radius) * fraction
            scratch.textSize = startValue.textSize + (endValue.textSize - startValue.textSize) * fraction
            scratch.alpha = ((startValue.alpha + (endValue.alpha - startValue.alpha) * fraction)).toInt()

            scratch.startY = startValue.startY + (endValue.startY - startValue.startY) * fraction
            scratch.endY = startValue.endY + (endValue.endY - startValue.endY) * fraction
            return scratch
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        comboInfo?.let { comboInfo ->
            circlePaint.strokeWidth = comboInfo.strokeWidth
            circlePaint.alpha = comboInfo.alpha
            canvas?.drawCircle(width / 2f, height / 2f, comboInfo.radius, circlePaint)

            // Each pass rotates the canvas another 60 degrees about the center before drawing. The
            // six lines end up evenly spaced, and the full 360 degrees leaves the canvas upright
            // for the text.
            for (i in 0 until 6) {
                canvas?.rotate((360.0f / 360f) * 60.0f, width / 2f, height / 2f)
                canvas?.drawLine(width / 2f, comboInfo.startY, width / 2f, comboInfo.endY, tickPaint)
            }
        }

        if (!TextUtils.isEmpty(text)) {
            // The fallback textSizeMax equals the final keyframe's size, so the text looks the
            // same before and after an animation.
            textPaint.textSize = comboInfo?.textSize ?: textSizeMax
            val textWidth = textPaint.measureText(text).toFloat()
            val fontMetrics = textPaint.fontMetrics
            val x = width / 2f - textWidth / 2f
            // Subtracting half of top plus bottom centers the glyph box on the integer half
            // height. For example, height 100, top -20 and bottom 5 give y 57.5.
            val y = (height / 2) - fontMetrics.top / 2 - fontMetrics.bottom / 2
            canvas?.drawText(text, x, y, textPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
    }

    /**
     * Adds the "x" prefix and only redraws; it does not start the animation.
     */
    fun setText(text: String) {
        this.text = "x" + text
        invalidate()
    }

    /**
     * A mutable snapshot of one animation frame. next links instances while they sit in the pool
     * and is null once an instance is obtained.
     */
    class ComboInfo(var startY: Float, var endY: Float, var textSize: Float, var strokeWidth: Float, var radius: Float, var alpha: Int, var next: ComboInfo? = null) {
        // Recycled instances are kept as a linked list of at most 20 entries
        companion object Pool {
            const val TICKS = 8

            private var poolHead: ComboInfo? = null
            private var poolSize = 0

            /**
             * Reuses the pool head when there is one, overwriting every field; otherwise it
             * allocates a new instance.
             */
            fun obtain(startY: Float, endY: Float, textSize: Float, strokeWidth: Float, radius: Float, alpha: Int): ComboInfo {
                if (poolHead != null) {
                    val info = poolHead!!
                    poolHead = info.next
                    info.next = null
                    poolSize--
                    info.startY = startY
                    info.endY = endY
                    info.textSize = textSize
                    info.strokeWidth = strokeWidth
                    info.radius = radius
                    info.alpha = alpha
                    return info
                }
                return ComboInfo(startY, endY, textSize, strokeWidth, radius, alpha)
            }
        }

        /**
         * When the pool is full, the instance is simply dropped. Otherwise its fields are zeroed
         * and it becomes the new head.
         */
        fun recycle() {
            if (poolSize >= 20) return
            this.startY = 0f
            this.endY = 0f
            this.textSize = 0f
            this.strokeWidth = 0f
            this.radius = 0f
            this.alpha = 0
            this.next = poolHead
            poolHead = this
            poolSize++
        }
    }

    /**
     * Converts using the current display metrics; the fields above are computed once, at
     * construction.
     */
    private fun dpToPx(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.resources.displayMetrics
        )
    }

    private fun spToPx(sp: Float, context: Context): Float {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp,
                context.resources.displayMetrics
        )
    }
}
