package fm.qingting.live.page.streaming.playmusic

import androidx.annotation.Keep as Keep2

/**
 * Sealed, so a when over its subtypes can be exhaustive; subclasses stay in this package.
 */
@Keep2
sealed class PlayMusicException(message: String) : Exception(message)
