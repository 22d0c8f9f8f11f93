/*
 * Playback error whose message combines the what and extra codes with optional text.
 */
package fm.qingting.lib.player

class PlaybackException(private val what: Int, private val extra: Int, private val msg: String?) :
    Exception("what: $what, extra: $extra, msg: $msg")
