/*
 * Signals a music file whose extension checkPlayable does not accept.
 */
package fm.qingting.live.page.streaming.playmusic

import androidx.annotation.Keep

@Keep
class UnSupportFormatException(message: String) : PlayMusicException(
    message
)
