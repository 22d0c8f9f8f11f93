/*
 * Adds skew to the paint's horizontal skew, so nested spans accumulate; negative values slant
 * right, -0.25 giving an italic look.
 */
package text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class TextSkewSpan(
    private val skew: Float
) : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX = textPaint.textSkewX + skew
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX = textPaint.textSkewX + skew
    }
}
