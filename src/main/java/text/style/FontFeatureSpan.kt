/*
 * Applies a CSS-style font feature settings string to the paint for both measuring and drawing,
 * replacing any settings from enclosing spans.
 */
package text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontFeatureSpan(
    private val fontFeatureSettings: String
) : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = fontFeatureSettings
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = fontFeatureSettings
    }
}
