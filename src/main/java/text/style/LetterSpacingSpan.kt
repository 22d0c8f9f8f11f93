/*
 * Sets the paint's letter spacing, in ems, to a fixed value for measuring and drawing, replacing
 * rather than adding to outer spacing.
 */
package text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(
    private val letterSpacing: Float
) : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.letterSpacing = letterSpacing
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.letterSpacing = letterSpacing
    }
}
