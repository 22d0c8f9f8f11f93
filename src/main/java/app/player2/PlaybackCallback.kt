/*
 * Base class for playback callbacks that receive the PlaybackController along with errors,
 * position and duration updates, and play state changes.
 */
package app.player2

import fm.qingting.lib.player.PlaybackException

open class PlaybackCallback {

    open fun onError(player: PlaybackController, exception: PlaybackException) {
        throw NullPointerException()
    }

    open fun onProgress(player: PlaybackController, positionMs: Long, durationMs: Long) {
        throw NullPointerException()
    }

    open fun onStatusChanged(player: PlaybackController, status: PlaybackController.PlayState) {}
}
