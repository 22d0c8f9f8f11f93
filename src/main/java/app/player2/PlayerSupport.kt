/*
 * Declares the playback contract that a controller implements over a data source, and nests the
 * pieces behind it: a factory that builds an audio-only ijkplayer from a PlayerConfig, a logger
 * that prints numeric error and info codes under readable names, and the config itself. The
 * factory and the logger read logEnabled from the same config, so one flag switches the native log
 * level and the Kotlin log output together.
 */
package app.player2

import android.util.Log

import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

abstract class PlayerSupport {

    abstract val dataSource: String?
    abstract val duration: Long
    abstract val currentPosition: Long
    abstract val isPlaying: Boolean
    abstract val isEqualizerEnabled: Boolean

    abstract fun stop()
    abstract fun pause()
    abstract fun prepareAsync()
    abstract fun setDataSource(dataSource: String)
    abstract fun start()
    abstract fun seekTo(msec: Long)

    internal class PlayerFactory(private val config: PlayerConfig) {

        fun create(): AbstractMediaPlayer = createPlayer()

        private fun createPlayer(): AbstractMediaPlayer =
            IjkMediaPlayer().apply {
                // native_setLogLevel is a static call and is not tied to this instance; it sets
                // debug when logging is on and silent otherwise.
                IjkMediaPlayer.native_setLogLevel(if (config.logEnabled) IjkMediaPlayer.IJK_LOG_DEBUG else IjkMediaPlayer.IJK_LOG_SILENT)
                // audio only: no video decoding and no display
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vn", 1L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "nodisp", 1L)
                // A value of 0 stops the player from starting on its own once it is prepared, so
                // playback waits for an explicit start().
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L)
                // The byte size comes from the config; with the default it is 15 * 1024 * 1024 =
                // 15728640.
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", config.maxBufferSize)
                // Reconnect is enabled in both the player and the format option categories.
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 1L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek")
                setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1L)
                httphookReconnect()
            }
    }


    internal class PlayerEventLogger(private val config: PlayerConfig) {

        fun log(msg: String) {
            // Logs at verbose level, tagged with the PlaybackController class name, and drops the
            // message when logging is off.
            if (config.logEnabled) Log.v(PlaybackController::class.simpleName, msg)
        }


        fun onError(frameworkErr: Int, implErr: Int, extra: Any?) {
            // Unlisted codes fall back to UNKNOWN, and all three inputs are logged unchanged, e.g.
            // -1004 logs as "onError: -1004, IO," followed by implErr and extra.
            val errName = when (frameworkErr) {
                -10000 -> "INTERNAL_ERROR"
                -1010 -> "UNSUPPORTED"
                -1007 -> "MALFORMED"
                -1004 -> "IO"
                -110 -> "TIMED_OUT"
                100 -> "SERVER_DIED"
                200 -> "NOT_VALID_FOR_PROGRESSIVE_PLAYBACK"
                else -> "UNKNOWN"
            }
            log("onError: $frameworkErr, $errName, $implErr, $extra")
        }

        fun onInfo(what: Int, extra: Int) {
            // Resolves what to a name in the same way as onError, e.g. 701 gives BUFFERING_START;
            // extra is logged as given.
            val info = when (what) {
                2 -> "STARTED_AS_NEXT"
                3 -> "VIDEO_RENDERING_START"
                900 -> "TIMED_TEXT_ERROR"
                10100 -> "MEDIA_ACCURATE_SEEK_COMPLETE"
                700 -> "VIDEO_TRACK_LAGGING"
                701 -> "BUFFERING_START"
                702 -> "BUFFERING_END"
                703 -> "NETWORK_BANDWIDTH"
                800 -> "BAD_INTERLEAVING"
                801 -> "NOT_SEEKABLE"
                802 -> "METADATA_UPDATE"
                10001 -> "VIDEO_ROTATION_CHANGED"
                10002 -> "AUDIO_RENDERING_START"
                10003 -> "AUDIO_DECODED_START"
                10004 -> "VIDEO_DECODED_START"
                10005 -> "OPEN_INPUT"
                10006 -> "FIND_STREAM_INFO"
                10007 -> "COMPONENT_OPEN"
                10008 -> "VIDEO_SEEK_RENDERING_START"
                10009 -> "AUDIO_SEEK_RENDERING_START"
                else -> "UNKNOWN"
            }
            log("onInfo: $what, $extra, $info")
        }

    }


    class PlayerConfig(
        val logEnabled: Boolean = true,
        val bufferTimeoutMs: Long = 500L,
        val maxBufferSize: Long = 15L * 1024 * 1024,
        val reconnectEnabled: Boolean = true
    ) {

        companion object {
            /**
             * default always returns this one shared instance instead of building a new config on
             * each read.
             */
            private val defaultConfig = PlayerConfig()
            val default get() = defaultConfig
        }
    }
}
