/*
 * A FrameLayout that clips its drawing to a rounded rectangle whose corner radii come from styled
 * attributes or the setters. onLayout stores the view's size in bounds. onDraw turns bounds and
 * the current radii into clipPath, then clips the canvas before calling super.onDraw. A single
 * radius covers all four corners unless it is -1F, in which case the four per-corner values are
 * used.
 */
package fm.qingting.lib.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import fm.qingting.lib.ui.R

class RoundCornerLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttrStyle: Int = 0
) : FrameLayout(context, attr, defAttrStyle) {

    // -1 means the per-corner radii are used instead
    private var radius = 0F

    private var topLeftRadius = 0F

    private var topRightRadius = 0F

    private var bottomLeftRadius = 0F

    private var bottomRightRadius = 0F

    private val bounds = RectF()

    private val clipPath = Path()

    init {
        // ViewGroups skip onDraw by default, so without this the clip in onDraw would never run.
        setWillNotDraw(false)
        context.obtainStyledAttributes(attr, R.styleable.RoundCornerLayout).apply {
            // With no rcl_radius attribute the -1F default is stored, so the per-corner
            // attributes, each defaulting to 0, decide the shape.
            radius = getDimension(R.styleable.RoundCornerLayout_rcl_radius, -1F)
            topLeftRadius = getDimension(R.styleable.RoundCornerLayout_rcl_topLeftRadius, 0F)
            topRightRadius = getDimension(R.styleable.RoundCornerLayout_rcl_topRightRadius, 0F)
            bottomLeftRadius = getDimension(R.styleable.RoundCornerLayout_rcl_bottomLeftRadius, 0F)
            bottomRightRadius =
                getDimension(R.styleable.RoundCornerLayout_rcl_bottomRightRadius, 0F)
        }.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The path is reused from frame to frame, so it is cleared before the new rectangle is
        // added.
        clipPath.reset()
        val radii = if (radius != -1F) {
            floatArrayOf(
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
            )
        } else {
            // Eight values as x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left; for example topLeft 10 with the rest 0 rounds only the top-left corner.
            floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            )
        }
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds are in local coordinates, from 0,0 to the laid-out width and height, and stay all
        // zero until the first layout.
        bounds.set(0F, 0F, width.toFloat(), height.toFloat())
    }

    /**
     * The equality check skips a redraw for an unchanged value; per-corner setters have no visible
     * effect while radius is not -1F.
     */
    fun setBottomLeftRadius(bottomLeftRadius: Float) {
        if (bottomLeftRadius == this.bottomLeftRadius) {
            return
        }
        this.bottomLeftRadius = bottomLeftRadius
        invalidate()
    }

    fun setBottomRightRadius(bottomRightRadius: Float) {
        if (bottomRightRadius == this.bottomRightRadius) {
            return
        }
        this.bottomRightRadius = bottomRightRadius
        invalidate()
    }

    /**
     * Passing -1F switches drawing to the per-corner radii.
     */
    fun setRadius(radius: Float) {
        if (radius == this.radius) {
            return
        }
        this.radius = radius
        invalidate()
    }

    fun setTopLeftRadius(topLeftRadius: Float) {
        if (topLeftRadius == this.topLeftRadius) {
            return
        }
        this.topLeftRadius = topLeftRadius
        invalidate()
    }

    fun setTopRightRadius(topRightRadius: Float) {
        if (topRightRadius == this.topRightRadius) {
            return
        }
        this.topRightRadius = topRightRadius
        invalidate()
    }
}
