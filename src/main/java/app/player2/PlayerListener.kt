/*
 * Open base listener for PlaybackController lifecycle events, from prepare and open through pause,
 * resume, seek, stop, completion and release, plus buffering percent and media info snapshots;
 * most handlers do nothing by default, so a subclass overrides only the ones it needs.
 */
package app.player2

open class PlayerListener {

    open fun onPrepared(player: PlaybackController) {}

    open fun onCompletion(player: PlaybackController) {}

    open fun onMediaInfo(player: PlaybackController, mediaInfo: MediaInfoSnapshot) {
    }

    open fun onOpen(player: PlaybackController) {
        throw NullPointerException()
    }

    open fun onPause(player: PlaybackController) {}

    open fun onResume(player: PlaybackController) {
        throw NullPointerException()
    }

    open fun onRelease(player: PlaybackController) {}

    open fun onSeekComplete(player: PlaybackController) {}

    open fun onStopped(player: PlaybackController) {}

    open fun onBufferingUpdate(player: PlaybackController, percent: Int) {}

}
