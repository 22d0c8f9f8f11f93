/*
 * Replaces the paint's typeface with the given one for both measuring and drawing, so widths
 * computed during layout match what is drawn.
 */
package text.style

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

@Suppress("SpellCheckingInspection")
class TypefaceSpan(
    private val typeface: Typeface
) : MetricAffectingSpan() {
    private fun applyTypeface(paint: Paint) {
        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
