/*
 * Computes the scaleX, scaleY, translateX and translateY that place a drawable inside a view the
 * way the given ImageView ScaleType would. Callers run applyScaleType and then read the
 * properties. Each call starts from reset, so one result does not leak into the next.
 * isScaleByWidth records whether the width ratio was the one chosen.
 */
package app.util4

import android.widget.ImageView.ScaleType
import kotlin.math.max

/**
 * ImageView ScaleType 辅助类，用于计算出 scaleX scaleY translateX translateY
 */
class ScaleMatrixHelper {

    /**
     * 是否按照宽度缩放
     */
    var isScaleByWidth = false
        private set

    /**
     * 缩放
     */
    private var scale = 1F

    /**
     * 移动
     */
    var translateX = 0F
        private set
    var translateY = 0F
        private set

    var scaleX = 1F
    private set
    var scaleY = 1F
    private set

    private fun reset() {
        translateX = 0F
        translateY = 0F
        scaleX = 1F
        scaleY = 1F
        scale = 1F
        isScaleByWidth = false
    }

    /**
     * 设置缩放模式
     *
     * 在此方法里计算出缩放后的 translateX translateY
     */
    fun applyScaleType(
        viewWidth: Float,
        viewHeight: Float,
        drawableWidth: Float,
        drawableHeight: Float,
        scaleType: ScaleType
    ) {
        // A zero size would divide by zero in the aspect and scale ratios, so the method returns
        // before reset and keeps the previous values.
        if (viewWidth == 0F || viewHeight == 0F || drawableWidth == 0F || drawableHeight == 0F) {
            return
        }

        reset()

        // dx and dy centre the unscaled drawable; for a view 100 wide and a drawable 60 wide, dx
        // is 20.
        val dx = (viewWidth - drawableWidth) / 2F
        val dy = (viewHeight - drawableHeight) / 2F

        val drawableAspect = drawableWidth / drawableHeight
        val viewAspect = viewWidth / viewHeight

        val yScale = viewHeight / drawableHeight
        val xScale = viewWidth / drawableWidth

        when (scaleType) {
            ScaleType.CENTER -> {
                translateX = dx
                translateY = dy
            }
            ScaleType.CENTER_CROP -> {
                // A relatively wider drawable is scaled to fill the height and overflows sideways.
                // For a 100x100 view and a 200x100 drawable, yScale is 1 and translateX is
                // (100-200)/2 = -50.
                if (drawableAspect > viewAspect) {
                    scale = yScale
                    isScaleByWidth = false
                    scaleX = yScale
                    scaleY = yScale
                    translateX = (viewWidth - drawableWidth * scale) / 2F
                } else {
                    scale = xScale
                    isScaleByWidth = true
                    scaleX = xScale
                    scaleY = xScale
                    translateY = (viewHeight - drawableHeight * scale) / 2F
                }
            }
            ScaleType.CENTER_INSIDE -> {
                // Only a drawable smaller than the view on both sides stays unscaled and centred;
                // otherwise it is fitted like FIT_CENTER.
                if (drawableWidth < viewWidth && drawableHeight < viewHeight) {
                    translateX = dx
                    translateY = dy
                } else {
                    // same as fit center
                    if (drawableAspect > viewAspect) {
                        scale = xScale
                        isScaleByWidth = true
                        scaleX = xScale
                        scaleY = xScale
                        translateY = (viewHeight - drawableHeight * scale) / 2F
                    } else {
                        scale = yScale
                        isScaleByWidth = false
                        scaleX = yScale
                        scaleY = yScale
                        translateX = (viewWidth - drawableWidth * scale) / 2F
                    }
                }
            }
            ScaleType.FIT_CENTER -> {
                // A relatively wider drawable fits the width and leaves bands above and below. For
                // a 100x100 view and a 200x100 drawable, xScale is 0.5 and translateY is
                // (100-50)/2 = 25.
                if (drawableAspect > viewAspect) {
                    scale = xScale
                    isScaleByWidth = true
                    scaleX = xScale
                    scaleY = xScale
                    translateY = (viewHeight - drawableHeight * scale) / 2F
                } else {
                    scale = yScale
                    isScaleByWidth = false
                    scaleX = yScale
                    scaleY = yScale
                    translateX = (viewWidth - drawableWidth * scale) / 2F
                }
            }
            // Uses the same scale as FIT_CENTER, but the translation stays 0, so the drawable sits
            // at the top-left.
            ScaleType.FIT_START -> {
                if (drawableAspect > viewAspect) {
                    scale = xScale
                    isScaleByWidth = true
                    scaleX = xScale
                    scaleY = xScale
                } else {
                    scale = yScale
                    isScaleByWidth = false
                    scaleX = yScale
                    scaleY = yScale
                }
            }
            ScaleType.FIT_END -> {
                if (drawableAspect > viewAspect) {
                    scale = xScale
                    isScaleByWidth = true
                    scaleX = xScale
                    scaleY = xScale
                    // All the spare space goes into the translation, pushing the drawable to the
                    // bottom or right edge; in the same example translateY is 50.
                    translateY = viewHeight - drawableHeight * scale
                } else {
                    scale = yScale
                    isScaleByWidth = false
                    scaleX = yScale
                    scaleY = yScale
                    translateX = viewWidth - drawableWidth * scale
                }
            }
            ScaleType.FIT_XY -> {
                // The axes scale independently, so the drawable stretches. scale keeps the larger
                // ratio, and isScaleByWidth is set when the width ratio is larger.
                scale = max(xScale, yScale)
                isScaleByWidth = xScale > yScale
                scaleX = xScale
                scaleY = yScale
            }
            else -> {
                // Any other scale type gets a uniform width-ratio scale with no translation.
                scale = xScale
                isScaleByWidth = true
                scaleX = xScale
                scaleY = xScale
            }
        }
    }

}
