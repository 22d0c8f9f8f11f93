/*
 * Shifts the baseline by ratio times the paint's ascent, adding to any shift already set by
 * enclosing spans.
 */
package text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

open class BaselineShiftSpan(
    private val ratio: Float
) : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        // Ascent is negative, so a positive ratio raises text: ascent -20 with ratio 0.5 gives
        // -10.
        textPaint.baselineShift += (ceil(textPaint.ascent() * ratio)).toInt()
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift += (ceil(textPaint.ascent() * ratio)).toInt()
    }
}
