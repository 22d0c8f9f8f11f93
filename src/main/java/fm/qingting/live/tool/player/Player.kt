/*
 * Wraps a lazily created PlaybackController as a single-source audio/video player bound to an
 * activity's lifecycle. Commands such as play, toggle, seek and preload are turned into calls on
 * the controller, and its callbacks are turned into PlayerState values on a BehaviorSubject and
 * into progress and duration LiveData. The current status is also used as a control flag: a
 * PRELOAD status tells the prepared callback not to start playback. Calls, audio-focus loss and
 * ON_STOP pause playback, and ON_DESTROY stops it and removes the observer.
 */
package fm.qingting.live.tool.player

import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.util5.AudioFocusManager
import app.util5.CallStateMonitor
import app.util5.ToastHelper
import fm.qingting.lib.player.PlaybackException
import fm.qingting.live.R
import fm.qingting.live.tool.NetworkMonitor
import io.reactivex.rxjava3.core.Observable
import app.player3.PlayerState
import app.player3.VideoPlayer
import app.player2.PlaybackCallback
import app.player2.PlaybackController
import app.player2.PlayerListener
import app.player2.PlayerSupport
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.util.FileHelper
import util.UrlHelper

class Player(
        private val mActivity: FragmentActivity,
        private val mToastMaker: ToastHelper,
        telephonyMonitor: CallStateMonitor,
        audioFocusMonitor: AudioFocusManager,
        private val mNetworkMonitor: NetworkMonitor
) : VideoPlayer, LifecycleObserver {

    private var currentUrl: String? = null

    /**
     * The controller is built on first access through player, with logging and reconnecting
     * disabled. Its listeners feed mStatusSubject and the LiveData fields.
     */
    private val playerLazy: Lazy<PlaybackController> = lazy {
        PlaybackController(PlayerSupport.PlayerConfig(logEnabled = false, reconnectEnabled = false)).apply {
            setPlaybackListener(object : PlayerListener() {

                // Fires once preparation is done. After setDataSource the status is still PRELOAD,
                // so it only becomes PREPARED and waits for play. If play was called meanwhile,
                // the status became BUFFERING, so playback starts right away.
                override fun onRelease(player: PlaybackController) {

                    updateDuration()

                    if (mStatusSubject.value != PlayerState.PRELOAD) {
                        emitStatus(PlayerState.PREPARED)
                        resumeCurrent()
                    } else emitStatus(PlayerState.PREPARED)
                }

                override fun onStopped(player: PlaybackController) {
                    // Pins progress to the full duration so a finished item shows as complete.
                    progressData.value = durationMillis
                    emitStatus(PlayerState.COMPLETED)
                }
            })
            eventListener = (object : PlaybackCallback() {

                override fun onError(player: PlaybackController, exception: PlaybackException) {
                    emitStatus(PlayerState.ERROR)
                }

                override fun onProgress(player: PlaybackController, positionMs: Long, durationMs: Long) {
                    progressData.value = positionMs.toInt()
                }
            })
        }
    }

    /**
     * A URL needs a network connection, and any other non-empty string must be a file path. Each
     * rejection shows a toast, but null or empty input fails silently.
     */
    private fun checkPlayable(url: String?): Boolean {
        return if (UrlHelper.isUrl(url)) {
            if (!mNetworkMonitor.isConnected) {
                mToastMaker.show(R.string.no_available_network)
                return false
            }
            true
        } else if (!TextUtils.isEmpty(url)) {
            if (!FileHelper.isFilePath(url ?: "")) {
                mToastMaker.show(R.string.str_cant_play)
                return false
            }
            true
        } else false
    }

    private fun registerLifecycle() {
        // An already destroyed activity would never deliver ON_DESTROY, so the observer is not
        // added.
        if (mActivity.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        mActivity.lifecycle.addObserver(this)
    }

    private fun playCurrent() {
        try {
            progressData.value = 0
            // A null currentUrl is passed as an empty string. Exceptions are swallowed, which
            // leaves the status unchanged.
            player.setDataSource(currentUrl ?: "")
            player.prepareAsync()
        } catch (ignore: Exception) {
        }
    }

    private fun resumeCurrent() {
        try {
            player.start()
            emitStatus(PlayerState.STARTED)
        } catch (ignore: Exception) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stopAndRemoveObserver() {
        stop()
        mActivity.lifecycle.removeObserver(this)
    }

    fun stop() {
        // If stop throws IllegalStateException, the status and currentUrl keep their old values.
        try {
            player.stop()
            emitStatus(PlayerState.STOPPED)
            currentUrl = null
        } catch (ignore: IllegalStateException) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun pause() {
        try {
            player.pause()
            emitStatus(PlayerState.PAUSED)
        } catch (ignore: IllegalStateException) {
        }
    }

    private fun updateDuration() {
        // Uses postValue, so the duration update is applied later on the main thread rather than
        // immediately.
        durationData.postValue(durationMillis)
    }

    private fun emitStatus(state: PlayerState) {
        mStatusSubject.onNext(state)
    }

    private val player: PlaybackController
        get() = playerLazy.value

    /**
     * Seeded with IDLE, so value is never null; the state getter relies on this.
     */
    private val mStatusSubject: BehaviorSubject<PlayerState> = BehaviorSubject.createDefault(PlayerState.IDLE)

    private val progressData = MutableLiveData<Int>()

    val durationMillis: Int get() = player.duration.toInt()

    private val durationData = MutableLiveData<Int>()

    init {
        progressData.value = 0
        durationData.value = 0
    }

    init {
        // pause playback while a call is active
        val scope = AndroidLifecycleScopeProvider.from(mActivity, Lifecycle.Event.ON_DESTROY)
        // Any non-idle call state pauses playback, and so does a null state; for example,
        // CALL_STATE_RINGING gives true. Both subscriptions end at ON_DESTROY, and their empty
        // error handlers swallow stream errors.
        telephonyMonitor.observeCallState()
                .filter { it.isActiveState() }
                .to(AutoDispose.autoDisposable(scope))
                .subscribe({ pause() }, { })

        // Pauses whenever the focus-loss stream emits true.
        audioFocusMonitor.observeFocusLoss()
                .filter { it.isAudioFocused() }
                .to(AutoDispose.autoDisposable(scope))
                .subscribe({ pause() }, { })

        registerLifecycle()
    }

    /**
     * video player part
     */

    val duration: LiveData<Int>
        get() = durationData

    fun togglePlayCurrent() = togglePlayPause(null)

    /**
     * With a null url the current source is used. Playback pauses only when that same source is
     * already playing; any other case goes to play.
     */
    override fun togglePlayPause(url: String?) {
        val urlToPlay = url ?: currentUrl

        if (TextUtils.equals(urlToPlay, currentUrl) && isPlaying)
            pause()
        else
            play(url)
    }

    override fun seekTo(position: Int) {
        try {
            player.seekTo(position.toLong())
            // Seeking on a player that is not playing also starts playback.
            if (!isPlaying) {
                play()
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * For the same source: a PRELOAD status switches to BUFFERING, so the prepared callback will
     * start playback; PREPARED resumes at once; any other status prepares again from the start. A
     * different source stops the old one before it becomes currentUrl.
     */
    override fun play(url: String?) {
        val urlToPlay = url ?: currentUrl
        val isOldPlayer = TextUtils.equals(urlToPlay, currentUrl)

        if (!checkPlayable(urlToPlay)) return
        if (isOldPlayer && isPlaying) return

        if (isOldPlayer) {
            if (mStatusSubject.value == PlayerState.PRELOAD) {
                emitStatus(PlayerState.BUFFERING)
            } else if (mStatusSubject.value == PlayerState.PREPARED) {
                resumeCurrent()
            } else {
                playCurrent()
            }
        } else {
            stop()
            currentUrl = urlToPlay
            playCurrent()
        }
    }

    /**
     * Prepares without playing. PRELOAD is emitted after preparation has been requested and stops
     * the prepared callback from auto-starting.
     */
    override fun setDataSource(path: String) {
        currentUrl = path
        playCurrent()
        emitStatus(PlayerState.PRELOAD)
    }

    override fun release() {
    }

    override fun reset() {
    }

    override val isPlaying: Boolean
        get() = player.isPlaying

    override val stateChanges: Observable<PlayerState>
        get() = mStatusSubject.hide()

    override val state: PlayerState
        get() = mStatusSubject.value!!

    override val progress: LiveData<Int>
        get() = progressData

    /**
     * Null counts as active, so an unknown call state also pauses playback.
     */
    private fun Int?.isActiveState() = this == null || this != TelephonyManager.CALL_STATE_IDLE

    private fun Boolean.isAudioFocused() = this
}
