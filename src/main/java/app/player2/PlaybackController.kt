/*
 * Wraps an ijkplayer AbstractMediaPlayer behind a four-state machine and forwards its callbacks to
 * two listeners. Player callbacks wired in createPlayer drive setState, which records the prior
 * state, notifies eventListener and starts or stops a ProgressTicker that reports position on a
 * timer. Seeks requested before preparation are held by SeekState and replayed once onPrepared
 * fires. Calling setDataSource while a source is already set releases the current player and
 * builds a fresh one through createPlayer, so completion and errors rebuild the player with the
 * same source.
 */
package app.player2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import fm.qingting.lib.player.PlaybackException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class PlaybackController(val config: PlayerSupport.PlayerConfig = PlayerSupport.PlayerConfig.default) :
    PlayerSupport() {
    private val playerFactory = PlayerFactory(config)
    private val logger = PlayerEventLogger(config)
    private val seekState = SeekState()
    private val pendingStart = OneShotFlag()
    private val progressTicker = ProgressTicker(this)

    /**
     * previousState lets a LOADING spell return to the state that preceded it, and lets isPlaying
     * treat buffering during playback as playing.
     */
    private var previousState: PlayState = PlayState.STOP
    private var state: PlayState = PlayState.STOP

    private var speed: Float = 1.0f

    var eventListener: PlaybackCallback? = null
    private var playbackListener: PlayerListener? = null

    /**
     * Replaced whenever setDataSource runs with a source already set; every getter below reads
     * whichever instance is current.
     */
    private var mediaPlayer: AbstractMediaPlayer = createPlayer()

    override val dataSource: String?
        get() = mediaPlayer.dataSource

    override val duration: Long
        get() = mediaPlayer.duration

    override val currentPosition: Long
        get() = mediaPlayer.currentPosition

    /**
     * Buffering that interrupted playback still counts as playing: LOADING with previousState
     * PLAYING returns true, while LOADING after PAUSE returns false.
     */
    override val isPlaying: Boolean
        get() = state == PlayState.PLAYING || (state == PlayState.LOADING && previousState == PlayState.PLAYING)

    private var equalizerEnabled: Boolean = false

    override val isEqualizerEnabled: Boolean
        get() = equalizerEnabled

    fun setPlaybackListener(listener: PlayerListener?) {
        playbackListener = listener
    }

    private fun createPlayer(): AbstractMediaPlayer {
        val player = playerFactory.create()

        (player as? IjkMediaPlayer)?.setOnNativeInvokeListener(object : IjkMediaPlayer.OnNativeInvokeListener {
            override fun onNativeInvoke(what: Int, args: Bundle?): Boolean {
                logger.log("onNativeInvoke: $what $args")
                return true
            }
        })

        player.setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: IMediaPlayer) {
                logger.log("onPrepared: ${MediaInfoSnapshot.fromMediaInfo(mediaPlayer.mediaInfo)}")
                // Marking ready first lets any seek queued before preparation run now, which moves
                // the state to LOADING.
                seekState.markReady()
                // With reconnectEnabled the player starts at once without a state change here;
                // otherwise it is held in PAUSE and pendingStart is raised so the next
                // buffering-start report does not flip the state to LOADING.
                if (config.reconnectEnabled) {
                    mediaPlayer.start()
                    progressTicker.start()
                } else {
                    setState(PlayState.PAUSE)
                    pendingStart.raise()
                }
                playbackListener?.onRelease(this@PlaybackController)
                playbackListener?.onMediaInfo(
                    this@PlaybackController,
                    MediaInfoSnapshot.fromMediaInfo(mediaPlayer.mediaInfo)
                )
            }
        })

        player.setOnCompletionListener(object : IMediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: IMediaPlayer) {
                logger.log("onCompletion")
                setState(PlayState.STOP)
                // Because a source is set, setDataSource releases this player and builds a new one
                // loaded with the same source, ready for another prepareAsync.
                dataSource?.let { setDataSource(it) }
                playbackListener?.onStopped(this@PlaybackController)
            }
        })

        player.setOnErrorListener(object : IMediaPlayer.OnErrorListener {
            override fun onError(mp: IMediaPlayer, what: Int, extra: Int, msg: Any?): Boolean {
                logger.onError(what, extra, msg)
                setState(PlayState.STOP)
                // Same rebuild as on completion, done before the error is reported, so the
                // controller handed to the listener already holds the fresh player.
                dataSource?.let { setDataSource(it) }
                eventListener?.onError(this@PlaybackController, PlaybackException(what, extra, msg as? String))
                return true
            }
        })

        player.setOnInfoListener(object : IMediaPlayer.OnInfoListener {
            override fun onInfo(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
                logger.onInfo(what, extra)
                when (what) {
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        // consume clears the flag, so only one buffering start after a paused
                        // preparation is ignored.
                        if (!pendingStart.consume()) {
                            setState(PlayState.LOADING)
                        }
                    }
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        // Example: PLAYING, then buffering start gives LOADING with previousState
                        // PLAYING, and buffering end restores PLAYING. A LOADING entered from
                        // STOP, as prepareAsync does, stays LOADING here.
                        if (state == PlayState.LOADING && previousState != PlayState.STOP) {
                            setState(previousState)
                        }
                    }
                    10002,
                    10009 -> {
                        setState(PlayState.PLAYING)
                    }
                }

                // Listener dispatch runs after the state update above, so callbacks observe the
                // new state.
                when (what) {
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> playbackListener?.onPrepared(this@PlaybackController)
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> playbackListener?.onOpen(this@PlaybackController)
                    10002 -> playbackListener?.onResume(this@PlaybackController)
                    else -> if (what == 10009) {
                        playbackListener?.onCompletion(this@PlaybackController)
                    } else if (what == 10003) {
                        playbackListener?.onPause(this@PlaybackController)
                    }
                }
                return true
            }
        })

        player.setOnBufferingUpdateListener(object : IMediaPlayer.OnBufferingUpdateListener {
            override fun onBufferingUpdate(mp: IMediaPlayer, percent: Int) {
                logger.log("onBufferingUpdate: $percent%")
                playbackListener?.onBufferingUpdate(this@PlaybackController, percent)
            }
        })

        player.setOnSeekCompleteListener(object : IMediaPlayer.OnSeekCompleteListener {
            override fun onSeekComplete(mp: IMediaPlayer) {
                logger.log("onSeekComplete")
                playbackListener?.onSeekComplete(this@PlaybackController)
                progressTicker.start()
            }
        })

        // A new player starts unprepared with no queued seek and no swallowed buffering event, and
        // inherits the current speed and equalizer choice.
        seekState.reset()
        pendingStart.clear()
        (player as? IjkMediaPlayer)?.setSpeed(speed)
        (player as? IjkMediaPlayer)?.let { applyEqualizer(it, isEqualizerEnabled) }
        return player
    }

    private fun setState(newState: PlayState) {
        // Repeated states are dropped, so listeners hear no duplicate change and previousState
        // keeps the last distinct state.
        if (state == newState) {
            return
        }
        previousState = state

        state = newState
        eventListener?.onStatusChanged(this, state)

        when (state) {
            // Stopping the ticker also emits one final progress report.
            PlayState.STOP, PlayState.PAUSE -> progressTicker.stop()
            PlayState.LOADING, PlayState.PLAYING -> progressTicker.start()
        }
    }

    private fun applyEqualizer(player: IjkMediaPlayer, enabled: Boolean) {
        if (enabled) {
            player.setAudioFilters("equalizer=f=500:t=h:w=1000:g=15")
        } else {
            player.setAudioFilters(null)
        }
    }

    override fun stop() {
        try {
            // The state check lets stop() reach PAUSE and LOADING players too; an
            // IllegalStateException from the player is ignored and leaves the state unchanged.
            if (mediaPlayer.isPlaying || state != PlayState.STOP) {
                mediaPlayer.stop()
                setState(PlayState.STOP)
            }
        } catch (_: IllegalStateException) {
        }
    }

    override fun pause() {
        try {
            // A zero duration with a source set causes the player to be rebuilt with the same
            // source instead of paused; PAUSE is recorded in either branch.
            if (mediaPlayer.duration == 0L && dataSource != null) {
                setDataSource(dataSource!!)
            } else {
                mediaPlayer.pause()
            }
            setState(PlayState.PAUSE)
        } catch (_: IllegalStateException) {
        }
    }

    override fun prepareAsync() {
        try {
            if (!mediaPlayer.isPlaying) {
                // If the player rejects preparation with IllegalStateException, start() is tried
                // instead.
                mediaPlayer.prepareAsync()
                setState(PlayState.LOADING)
            }
        } catch (_: IllegalStateException) {
            start()
        }
    }

    override fun setDataSource(dataSource: String) {
        // Only a player that already holds a source is torn down; its listeners are cleared before
        // release, and the replacement gets fresh ones from createPlayer.
        if (this.dataSource != null) {
            mediaPlayer.resetListeners()
            mediaPlayer.reset()
            mediaPlayer.release()
            mediaPlayer = createPlayer()
        }
        mediaPlayer.dataSource = dataSource
    }

    override fun start() {
        try {
            if (!mediaPlayer.isPlaying) {
                mediaPlayer.start()
                setState(PlayState.PLAYING)
            }
        } catch (_: IllegalStateException) {
        }
    }

    override fun seekTo(msec: Long) {
        // Before onPrepared the position is stored and applied later; only the latest request
        // survives.
        seekState.seekOrDefer(msec)
    }

    enum class PlayState {
        STOP,
        PAUSE,
        PLAYING,
        LOADING
    }

    /**
     * Tracks whether the current player is prepared and, if not, the last requested seek position;
     * createPlayer resets it for each new player.
     */
    private inner class SeekState(
        private var ready: Boolean = false,
        private var pendingPosition: Long? = null
    ) {
        fun reset() {
            ready = false
            pendingPosition = null
        }

        fun markReady() {
            ready = true
            // seekOrDefer now sees ready as true, so the stored seek is issued and the state
            // becomes LOADING.
            pendingPosition?.let {
                seekOrDefer(it)
                pendingPosition = null
            }
        }

        fun seekOrDefer(msec: Long) {
            if (ready) {
                mediaPlayer.seekTo(msec)
                setState(PlayState.LOADING)
            } else {
                pendingPosition = msec
            }
        }
    }

    /**
     * Reports true to exactly one consume() after raise(), then false until raised again; clear()
     * drops a pending raise.
     */
    private class OneShotFlag(private var flag: Boolean = false) {
        fun raise() {
            flag = true
        }

        fun consume(): Boolean {
            return if (flag) {
                flag = false
                true
            } else {
                false
            }
        }

        fun clear() {
            flag = false
        }
    }

    /**
     * Bound to the creating thread's looper, or the main looper when that thread has none; all
     * runnables run there.
     */
    private class ProgressTicker(private val controller: PlaybackController) :
        Handler(Looper.myLooper() ?: Looper.getMainLooper()) {
        private val progressRunnable = object : java.lang.Runnable {
            override fun run() {
                controller.eventListener?.onProgress(
                    controller,
                    controller.currentPosition,
                    controller.duration
                )
            }
        }

        /**
         * Reports progress and reschedules itself, giving one report every config.bufferTimeoutMs
         * until stop or a restart.
         */
        private val tickRunnable = object : java.lang.Runnable {
            override fun run() {
                progressRunnable.run()
                postDelayed()
            }
        }

        fun start() {
            // Clearing both runnables first keeps repeated start() calls from stacking parallel
            // tick chains: two starts in a row still yield one immediate report and one chain.
            removeCallbacks(progressRunnable)
            removeCallbacks(tickRunnable)
            post()
            postDelayed()
        }

        fun stop() {
            removeCallbacks(progressRunnable)
            removeCallbacks(tickRunnable)
            // Runs the report directly on the calling thread so the final position is delivered at
            // once.
            run()
        }

        private fun run() {
            progressRunnable.run()
        }

        private fun post() {
            post(progressRunnable)
        }

        private fun postDelayed() {
            postDelayed(tickRunnable, controller.config.bufferTimeoutMs)
        }
    }
}
