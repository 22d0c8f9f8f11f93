/*
 * Drives one MediaPlayer and mirrors its lifecycle into a BehaviorSubject. state reads that
 * subject, so each method decides from the last emitted PlayerState, not from the MediaPlayer. A
 * main-looper ticker feeds progress only while state is STARTED.
 */
package player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.player3.PlayerState
import app.player3.VideoPlayer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A VideoPlayer on Android's MediaPlayer for local files: setDataSource prepares at once, so seek
 * and play may follow directly. progress is the position in milliseconds, updated while playing.
 */
class VideoPlayerImpl : VideoPlayer {

    // A released player is replaced on its next use, so release() frees it for good.
    private var released = false
    /**
     * Every method goes through this getter, so a call after release gets a new player with both
     * listeners attached.
     */
    private var mediaPlayer = newMediaPlayer()
        get() {
            if (released) {
                field = newMediaPlayer()
                released = false
            }
            return field
        }
    private var dataSource: String? = null
    private val stateSubject = BehaviorSubject.createDefault(PlayerState.IDLE)
    private val progressData = MutableLiveData(0)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 100 ms. Once state leaves STARTED, the pending run ends without
     * reposting, which stops the chain.
     */
    private val ticker = object : Runnable {
        override fun run() {
            if (state == PlayerState.STARTED) {
                progressData.value = mediaPlayer.currentPosition
                handler.postDelayed(this, 100L)
            }
        }
    }

    override val state: PlayerState
        get() = stateSubject.value ?: PlayerState.IDLE

    override val isPlaying: Boolean
        get() = state == PlayerState.STARTED

    override val progress: LiveData<Int>
        get() = progressData

    override val stateChanges: Observable<PlayerState>
        get() = stateSubject.hide()

    private fun newMediaPlayer() = MediaPlayer().apply {
        setOnCompletionListener {
            // Progress jumps to the full duration, so a 5000 ms clip ends at 5000 even if the last
            // tick read 4950.
            progressData.value = it.duration
            emit(PlayerState.COMPLETED)
        }
        setOnErrorListener { _, _, _ ->
            emit(PlayerState.ERROR)
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
    }

    private fun emit(state: PlayerState) {
        stateSubject.onNext(state)
        if (state == PlayerState.STARTED) {
            // Removing first keeps a single ticker chain when STARTED is emitted repeatedly.
            handler.removeCallbacks(ticker)
            handler.post(ticker)
        }
    }

    override fun setDataSource(url: String) {
        mediaPlayer.setDataSource(url)
        dataSource = url
        mediaPlayer.prepare()
        emit(PlayerState.PREPARED)
    }

    override fun play(url: String?) {
        // A null or unchanged url keeps the current source. A new url resets the player and
        // prepares the new source first.
        if (url != null && url != dataSource) {
            reset()
            setDataSource(url)
        }
        if (state == PlayerState.STOPPED) {
            mediaPlayer.prepare()
        }
        mediaPlayer.start()
        emit(PlayerState.STARTED)
    }

    override fun pause() {
        // In any other state, pause does nothing.
        if (state == PlayerState.STARTED) {
            mediaPlayer.pause()
            emit(PlayerState.PAUSED)
        }
    }

    override fun release() {
        handler.removeCallbacks(ticker)
        mediaPlayer.release()
        released = true
        dataSource = null
        emit(PlayerState.IDLE)
    }

    override fun togglePlayPause(url: String?) {
        if (isPlaying) pause() else play(url)
    }

    override fun seekTo(position: Int) {
        mediaPlayer.seekTo(position)
        // Progress moves at once, since no tick runs while paused.
        progressData.value = position
    }

    override fun reset() {
        handler.removeCallbacks(ticker)
        mediaPlayer.reset()
        // With the source cleared, a later play with the same url sets and prepares it again.
        dataSource = null
        emit(PlayerState.IDLE)
    }
}
