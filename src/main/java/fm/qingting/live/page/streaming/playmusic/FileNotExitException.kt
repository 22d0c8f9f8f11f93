/*
 * Kept PlayMusicException subtype that holds just the given message.
 */
package fm.qingting.live.page.streaming.playmusic

import androidx.annotation.Keep

@Keep
class FileNotExitException(message: String) : PlayMusicException(message)
