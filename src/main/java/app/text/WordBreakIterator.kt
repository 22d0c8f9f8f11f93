package app.text

import app.chars.CharSequenceCharacterIterator
import java.text.BreakIterator
import java.util.Locale

class WordBreakIterator internal constructor(
    private val charSequence: CharSequence,
    start: Int,
    end: Int,
    locale: Locale,
) {
    private val iterator: BreakIterator
    private val windowStart // included
            : Int
    private val windowEnd // excluded
            : Int

    init {
        require(start >= 0 && start <= charSequence.length) { "input start index is outside the CharSequence" }
        require(end >= 0 && end <= charSequence.length) { "input end index is outside the CharSequence" }
        // Share the text with [BreakIterator] and compute a window around the input range.
        iterator = BreakIterator.getWordInstance(locale)
        // The window reaches WINDOW chars past each end of the range and is clamped to the text.
        // For example, start 10 and end 20 in 100 chars give 0..70.
        windowStart = Math.max(0, start - WINDOW)
        windowEnd = Math.min(charSequence.length, end + WINDOW)

        // The iterator is given the whole window, not only start until end.
        iterator.setText(CharSequenceCharacterIterator(charSequence, windowStart, windowEnd))
    }

    companion object {
        private const val WINDOW = 50
    }
}
