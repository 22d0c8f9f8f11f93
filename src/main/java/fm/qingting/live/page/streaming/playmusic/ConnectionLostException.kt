package fm.qingting.live.page.streaming.playmusic

import androidx.annotation.Keep as Keep2

/**
 * A subtype of the sealed PlayMusicException, so it stays in this package.
 */
@Keep2
class ConnectionLostException(message: String) : PlayMusicException(message)
