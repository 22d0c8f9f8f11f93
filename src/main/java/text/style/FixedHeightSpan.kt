/*
 * Gives every line it covers a height of exactly height pixels, scaling descent proportionally and
 * placing ascent height above it.
 */
package text.style

import android.graphics.Paint
import android.text.style.LineHeightSpan

class FixedHeightSpan(
    private val height: Int
) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int,
        top: Int, bottom: Int, fontMetricsInt: Paint.FontMetricsInt
    ) {
        val currHeight = fontMetricsInt.descent - fontMetricsInt.ascent
        if (currHeight <= 0) {
            return
        }
        // With ascent -15, descent 5 and height 40: multiplier 2, descent 10, ascent -30.
        val spacingMultiplier = height * 1f / currHeight
        fontMetricsInt.descent = Math.ceil(fontMetricsInt.descent.toDouble() * spacingMultiplier).toInt()
        fontMetricsInt.ascent = fontMetricsInt.descent - height
    }
}
