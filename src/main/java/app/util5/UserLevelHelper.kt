package app.util5

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Colour of a user's name in the live room by user level: one colour for each band of ten
 * levels, white for a missing or unknown level.
 */
@Singleton
class UserLevelHelper @Inject constructor() {

    private val bandColors = arrayOf(
        "#FFFFFF", "#A8E6CF", "#7FD3F7", "#8FA8FF", "#C38FFF",
        "#FF8FD8", "#FFB74D", "#FF8A65", "#FF5252", "#FFD700"
    )

    /** level is the level as text ("12"); returns a colour Color.parseColor reads. */
    fun getLevelColor(level: String?): String {
        val value = level?.toIntOrNull() ?: return bandColors[0]
        if (value <= 0) return bandColors[0]
        return bandColors[((value - 1) / 10).coerceAtMost(bandColors.size - 1)]
    }
}
