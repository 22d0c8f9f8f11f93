/*
 * An image view that rounds its corners by erasing, after normal drawing, every pixel outside a
 * rounded outline path with a DST_OUT paint; the hardware layer set in init gives that erase an
 * offscreen buffer. Radius, fullRound and size changes all go through rebuildPath, which rebuilds
 * the shared path and needToClip. onDraw draws the image either through the optional fit-to-width
 * or fit-to-height scaling or through the base class, then strokes a border from the same radii.
 * onMeasure sizes the view to the drawable's aspect ratio when an extra scale type is set.
 * Foreground drawing and ratio handling are forwarded to a helper and a delegate.
 */
package fm.qingting.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.min

import viewhelper.ForegroundCompatHelper
import viewhelper.ForegroundCompatView
import viewhelper.RatioDelegate
import viewhelper.RatioView
import viewhelper.ViewAttrApplier
import viewhelper.ViewMeasureHelper

/**
 * 可以切圆角的ImageView
 */
open class CornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr), RatioView, ForegroundCompatView {

    /**
     * Values for extraScaleType: NONE keeps base ImageView behavior, FIT_X scales the drawable
     * uniformly so its width fills the content width, and FIT_Y does the same with height.
     */
    companion object {
        const val EXTRA_SCALE_TYPE_NONE = 0
        const val EXTRA_SCALE_TYPE_FIT_X = 1
        const val EXTRA_SCALE_TYPE_FIT_Y = 2
    }

    private val ratioDelegate = RatioDelegate()

    /**
     * DST_OUT clears destination pixels wherever this opaque paint draws, so painting the inverted
     * outline removes everything outside the rounded corners.
     */
    private val maskXferPaint: Paint

    /**
     * Its stroke width is kept at twice strokeWidth.
     */
    private val strokePaint: Paint

    /**
     * While true, setters skip invalidate and rebuildPath, so attribute reading can set many
     * values and rebuild once at the end.
     */
    private var disableRefresh = false

    /**
     * When true the four radii are ignored and every corner uses half the shorter side: a 200x100
     * view gets radius 50, which gives a stadium shape, and a square view gets a circle.
     */
    var fullRound = false
        set(value) {
            if (field != value) {
                field = value
                rebuildPath()
            }
        }

    /**
     * Scratch rectangle reused for every arc in rebuildPath and drawStroke; each use overwrites
     * it, so no caller may keep its value.
     */
    private val sharedRectF: RectF

    /**
     * Outline in view coordinates, built from the measured size, and clockwise when corners are
     * rounded.
     */
    private val path: Path

    /**
     * True when the radii sum above zero; only then does draw erase outside the path.
     */
    private var needToClip: Boolean = false

    /**
     * Created on first use by getForegroundCompatHelper and cached from then on.
     */
    private var cachedForegroundCompatHelper: ForegroundCompatHelper? = null

    private val sharedMatrix: Matrix

    /**
     * Starts or stops the current drawable at once if it is Animatable; setImageDrawable reads
     * this flag to start drawables set later.
     */
    var animateDrawable: Boolean = false
        set(value) {
            field = value
            val drawable = drawable
            if (drawable is Animatable) {
                if (value) {
                    drawable.start()
                } else {
                    drawable.stop()
                }
            }
        }

    /**
     * Changes both measured size and drawing, so it requests layout as well as a redraw.
     */
    var extraScaleType = EXTRA_SCALE_TYPE_NONE
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * Radii are in pixels; setting the same value skips the rebuild.
     */
    var leftTopCornerRadius: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                rebuildPath()
            }
        }

    var leftBottomCornerRadius: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                rebuildPath()
            }
        }

    var rightTopCornerRadius: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                rebuildPath()
            }
        }

    var rightBottomCornerRadius: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                rebuildPath()
            }
        }

    /**
     * No equality check here, so every assignment updates the paint and redraws unless refresh is
     * disabled.
     */
    var strokeColor: Int = Color.WHITE
        set(value) {
            field = value
            strokePaint.color = value
            if (!disableRefresh) invalidate()
        }

    /**
     * Zero or negative disables the border in drawStroke.
     */
    var strokeWidth: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                // The border is drawn centered on the view's edge and on the outline, so the half
                // outside is cut off by the bounds or erased by the mask; for example, 2 px
                // becomes a 4 px paint that leaves 2 px visible.
                strokePaint.strokeWidth = value * 2
                if (!disableRefresh) invalidate()
            }
        }

    /**
     * The paints and path must exist before readCornerAttributes runs, since the setters it
     * triggers write to strokePaint and path.
     */
    init {
        maskXferPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        strokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        sharedRectF = RectF()
        path = Path()
        ViewMeasureHelper.readAttributes(this, context, attrs, defStyleAttr)
        readCornerAttributes(context, attrs, defStyleAttr)
        // With a hardware layer, the DST_OUT erase clears only this view's own pixels instead of
        // punching through to whatever lies beneath it.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        sharedMatrix = Matrix()
    }

    /**
     * Draws each corner as a quarter arc inside a square two radii wide, then joins the arc ends
     * with straight edges; with w=100 and lt=10, the top-left arc sits in (0,0,20,20) and the top
     * edge starts at x=10.
     */
    private fun drawStroke(canvas: Canvas) {
        if (strokeWidth <= 0f) return
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        var lt = leftTopCornerRadius
        var rt = rightTopCornerRadius
        var rb = rightBottomCornerRadius
        var lb = leftBottomCornerRadius
        if (fullRound) {
            rt = min(w, h) / 2
            lt = rt
            rb = rt
            lb = rt
        }
        val rectF = sharedRectF
        val paint = strokePaint
        if (lt > 0f) {
            rectF.set(0f, 0f, lt * 2, lt * 2)
            canvas.drawArc(rectF, -180f, 90f, false, paint)
        }
        if (rt > 0f) {
            rectF.set(w - rt * 2, 0f, w, rt * 2)
            canvas.drawArc(rectF, -90f, 90f, false, paint)
        }
        if (rb > 0f) {
            rectF.set(w - rb * 2, h - rb * 2, w, h)
            canvas.drawArc(rectF, 0f, 90f, false, paint)
        }
        if (lb > 0f) {
            rectF.set(0f, h - lb * 2, lb * 2, h)
            canvas.drawArc(rectF, 90f, 90f, false, paint)
        }
        canvas.drawLine(lt, 0f, w - rt, 0f, paint)
        canvas.drawLine(w, rt, w, h - rb, paint)
        canvas.drawLine(lb, h, w - rb, h, paint)
        canvas.drawLine(0f, lt, 0f, h - lb, paint)
    }

    /**
     * Lazily creates the helper on first call and returns the same instance after that.
     */
    private fun getForegroundCompatHelper(): ForegroundCompatHelper {
        val cachedForegroundCompatHelper = this.cachedForegroundCompatHelper
        return cachedForegroundCompatHelper ?: run {
            ForegroundCompatHelper(this).also { this.cachedForegroundCompatHelper = it }
        }
    }

    /**
     * The NaN default tells a missing attribute apart from an explicit 0, so a single corner set
     * to 0 can still override cornerRadius.
     */
    private inline fun readAttr(a: TypedArray, index: Int, block: (Float) -> Unit) {
        val v = a.getDimension(index, Float.NaN)
        if (!v.isNaN()) {
            block(v)
        }
    }

    /**
     * cornerRadius is read first and sets all four corners; the specific corner attributes are
     * read after it so they override it.
     */
    private fun readCornerAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.UltraImageView, defStyleAttr, 0)
        disableRefresh = true
        readAttr(a, R.styleable.UltraImageView_cornerRadius) {
            leftTopCornerRadius = it
            leftBottomCornerRadius = it
            rightTopCornerRadius = it
            rightBottomCornerRadius = it
        }
        readAttr(a, R.styleable.UltraImageView_leftTopCornerRadius) {
            leftTopCornerRadius = it
        }
        readAttr(a, R.styleable.UltraImageView_leftBottomCornerRadius) {
            leftBottomCornerRadius = it
        }
        readAttr(a, R.styleable.UltraImageView_rightTopCornerRadius) {
            rightTopCornerRadius = it
        }
        readAttr(a, R.styleable.UltraImageView_rightBottomCornerRadius) {
            rightBottomCornerRadius = it
        }
        // The setter's rebuildPath returns early here because refresh is still disabled.
        fullRound = a.getBoolean(R.styleable.UltraImageView_fullRound, false)
        strokeColor = a.getColor(R.styleable.UltraImageView_imageStrokeColor, Color.WHITE)
        strokeWidth = a.getDimension(R.styleable.UltraImageView_imageStrokeWidth, 0f)
        disableRefresh = false
        strokeColorSrcMode = a.getBoolean(R.styleable.UltraImageView_strokeColorSrcMode, false)
        extraScaleType =
            a.getInt(R.styleable.UltraImageView_extraScaleType, EXTRA_SCALE_TYPE_NONE)
        // Single rebuild for all values read above; before layout the measured size is 0, so
        // onSizeChanged rebuilds again with real dimensions.
        rebuildPath()
        a.recycle()
        ViewAttrApplier.applyAttributes(this, context, attrs, defStyleAttr)
    }

    /**
     * Traces the outline clockwise from the left edge below the top-left corner; with w=100, h=60
     * and all radii 10, it goes through arcs in (0,0,20,20), (80,0,100,20), (80,40,100,60) and
     * (0,40,20,60).
     */
    private fun rebuildPath() {
        if (disableRefresh) return
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()
        var lt = leftTopCornerRadius
        var rt = rightTopCornerRadius
        var rb = rightBottomCornerRadius
        var lb = leftBottomCornerRadius
        if (fullRound) {
            rt = min(w, h) / 2
            lt = rt
            rb = rt
            lb = rt
        }
        val path = path
        path.reset()
        val rectF = sharedRectF
        needToClip = lt + rt + rb + lb > 0f
        if (needToClip) {
            path.moveTo(0f, lt)
            rectF.set(0f, 0f, lt * 2, lt * 2)
            path.arcTo(rectF, -180f, 90f)
            path.lineTo(w - rt, 0f)
            rectF.set(w - rt * 2, 0f, w, rt * 2)
            path.arcTo(rectF, -90f, 90f)
            path.lineTo(w, h - rb)
            rectF.set(w - rb * 2, h - rb * 2, w, h)
            path.arcTo(rectF, 0f, 90f)
            path.lineTo(lb, h)
            rectF.set(0f, h - lb * 2, lb * 2, h)
            path.arcTo(rectF, 90f, 90f)
            path.close()
        } else {
            rectF.set(0f, 0f, w, h)
            path.addRect(rectF, Path.Direction.CW)
        }
        invalidate()
    }

    /**
     * Returns false so onDraw falls back to the base drawing when there is no scale type, no
     * drawable, no intrinsic size or no content area.
     */
    private fun tryDrawExtraScale(canvas: Canvas): Boolean {
        val extraScaleType = this.extraScaleType
        if (extraScaleType == EXTRA_SCALE_TYPE_NONE) return false
        val drawable = drawable ?: return false
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) return false
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        if (contentWidth <= 0 || contentHeight <= 0) return false
        // The saved count is restored at the end, which undoes the clip, translate and scale
        // together.
        val saveCount: Int = canvas.saveCount
        canvas.save()
        if (cropToPadding) {
            canvas.clipRect(
                scrollX + paddingLeft,
                scrollY + paddingTop,
                scrollX + (right - left) - paddingRight,
                scrollY + (bottom - top) - paddingBottom,
            )
        }
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        // Uniform scale, so the aspect ratio is kept: content width 300 with intrinsic width 150
        // gives 2. Any value other than FIT_X scales by height.
        val scale = when (extraScaleType) {
            EXTRA_SCALE_TYPE_FIT_X -> contentWidth.toFloat() / intrinsicWidth
            else -> contentHeight.toFloat() / intrinsicHeight
        }
        if (scale != 1f) {
            val matrix = sharedMatrix
            matrix.reset()
            matrix.setScale(scale, scale)
            canvas.concat(matrix)
        }
        drawable.draw(canvas)
        canvas.restoreToCount(saveCount)
        return true
    }

    /**
     * Order matters: super.draw runs onDraw for the image and stroke, the foreground goes on top,
     * and the mask then erases outside the outline so all of them are clipped.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        getForegroundCompatHelper().draw(canvas)
        if (needToClip) {
            val path = path
            // Inverting the fill makes the path cover everything outside the outline; it is
            // toggled back so the path stays normal for rebuilds and the next frame.
            path.toggleInverseFillType()
            canvas.drawPath(path, maskXferPaint)
            path.toggleInverseFillType()
        }
    }

    /**
     * Forwards the hotspot so the foreground drawable's ripple follows touches.
     */
    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        getForegroundCompatHelper().hotspotChanged(x, y)
    }

    /**
     * Forwards state changes such as pressed so the foreground drawable updates its state.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        getForegroundCompatHelper().drawableStateChanged()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        getForegroundCompatHelper().jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        if (!tryDrawExtraScale(canvas)) {
            super.onDraw(canvas)
        }
        drawStroke(canvas)
    }

    /**
     * Applies only when the dependent dimension is not EXACTLY; otherwise it falls through to the
     * helper-adjusted specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (extraScaleType != EXTRA_SCALE_TYPE_NONE) {
            val specModeW = MeasureSpec.getMode(widthMeasureSpec)
            val specSizeW = MeasureSpec.getSize(widthMeasureSpec)
            val specModeH = MeasureSpec.getMode(heightMeasureSpec)
            val specSizeH = MeasureSpec.getSize(heightMeasureSpec)
            val drawable = drawable
            val drawableW = drawable?.intrinsicWidth ?: -1
            val drawableH = drawable?.intrinsicHeight ?: -1
            when (extraScaleType) {
                EXTRA_SCALE_TYPE_FIT_X -> {
                    val maxW = specSizeW - paddingLeft - paddingRight
                    if (maxW > 0 &&
                        drawableW > 0 &&
                        drawableH > 0 &&
                        specModeH != MeasureSpec.EXACTLY
                    ) {
                        // The measured height. With a 300 px content width and a
                        // 150x100 drawable: 300*100/150 = 200, plus the vertical padding.
                        // Multiplying first keeps the integer division from losing precision.
                        var nh = maxW * drawableH / drawableW + paddingTop + paddingBottom
                        if (specModeH == MeasureSpec.AT_MOST) {
                            nh = nh.coerceAtMost(specSizeH)
                        }
                        setMeasuredDimension(specSizeW, nh)
                        return
                    }
                }
                EXTRA_SCALE_TYPE_FIT_Y -> {
                    val maxH = specSizeH - paddingTop - paddingBottom
                    if (maxH > 0 && drawableW > 0 && drawableH > 0 && specModeW != MeasureSpec.EXACTLY) {
                        // With content height 200 and a 150x100 drawable: 200*150/100 = 300, plus
                        // the horizontal padding.
                        var nw = maxH * drawableW / drawableH + paddingLeft + paddingRight
                        if (specModeW == MeasureSpec.AT_MOST) {
                            nw = nw.coerceAtMost(specSizeW)
                        }
                        setMeasuredDimension(nw, specSizeH)
                        return
                    }
                }
            }
        }
        // ViewMeasureHelper returns two specs, which are passed on to the base measure.
        val fallback = ViewMeasureHelper.measure(this, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(fallback[0], fallback[1])
    }

    /**
     * The path depends on the size, so it is rebuilt on every size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildPath()
    }

    /**
     * Stops the outgoing animation before replacing the drawable, and starts the new one only if
     * animateDrawable is set.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        val prev = getDrawable()
        if (prev is Animatable) {
            prev.stop()
        }
        super.setImageDrawable(drawable)
        if (animateDrawable && drawable is Animatable) {
            drawable.start()
        }
    }

    /**
     * SRC mode makes the stroke replace the pixels beneath it, alpha included, rather than blend
     * over the image; the setter does not redraw on its own.
     */
    var strokeColorSrcMode: Boolean = false
        set(value) {
            field = value
            if (value) {
                strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            } else {
                strokePaint.xfermode = null
            }
        }

    override var foregroundCompat: Drawable?
        get() = getForegroundCompatHelper().getForeground()
        set(value) = getForegroundCompatHelper().setForeground(value)

    override var ratio: Float
        get() = ratioDelegate.ratio
        set(value) {
            ratioDelegate.ratio = value
        }

    override var ratioTargetView: View
        get() = ratioDelegate.ratioTargetView
        set(value) {
            ratioDelegate.ratioTargetView = value
        }

    /**
     * Both overloads forward the dimensions to ratioDelegate unchanged.
     */
    fun setScaledDimension(width: Float, height: Float) {
        ratioDelegate.setScaledDimension(width, height)
    }

    fun setScaledDimension(width: Int, height: Int) {
        ratioDelegate.setScaledDimension(width, height)
    }

    /**
     * Accepting the foreground drawable here lets its own invalidations redraw this view.
     */
    override fun verifyDrawable(dr: Drawable): Boolean {
        return super.verifyDrawable(dr) || getForegroundCompatHelper().verifyDrawable(dr)
    }
}
