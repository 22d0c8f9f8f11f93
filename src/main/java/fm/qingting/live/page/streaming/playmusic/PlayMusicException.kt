/*
 * Sealed, kept Exception base; its direct subclasses share this package.
 */
package fm.qingting.live.page.streaming.playmusic

import androidx.annotation.Keep

@Keep
sealed class PlayMusicException(message: String) : Exception(message)
