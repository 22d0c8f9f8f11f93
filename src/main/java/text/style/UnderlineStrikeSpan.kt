/*
 * Turns underline and strikethrough on or off when drawing; as a plain CharacterStyle it does not
 * affect text measurement.
 */
package text.style

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeSpan(
    private val underline: Boolean,
    private val strikeThru: Boolean
) : CharacterStyle() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underline
        textPaint.isStrikeThruText = strikeThru
    }
}
