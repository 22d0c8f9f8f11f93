/*
 * Converts a spacing given in pixels into the paint's em-based letterSpacing, for both measuring
 * and drawing.
 */
package text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class RelativeLetterSpacingSpan(
    private val spacing: Float
) : MetricAffectingSpan() {
    private fun applyLetterSpacing(paint: TextPaint) {
        // Spacing 4 with textSize 20 and scaleX 1 gives 0.2; a zero product leaves spacing
        // unchanged.
        val letterSpacingPx = paint.textSize * paint.textScaleX
        if (letterSpacingPx != 0F) {
            paint.letterSpacing = spacing / letterSpacingPx
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }
}
