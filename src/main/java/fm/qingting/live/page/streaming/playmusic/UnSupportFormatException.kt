package fm.qingting.live.page.streaming.playmusic

import androidx.annotation.Keep as Keep2

/**
 * Thrown by checkPlayable for an extension outside the accepted list.
 */
@Keep2
class UnSupportFormatException(message: String) : PlayMusicException(
    message
)
