/*
 * Holds a locale word breaker that spans the entire given text.
 */
package app.text

import java.util.Locale

class WordBoundaries(
    locale: Locale,
    text: CharSequence,
) {
    private val breaker = WordBreakIterator(text, 0, text.length, locale)
}
