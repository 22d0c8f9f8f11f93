/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media, not served here; its FFmpeg
 * natives could not load under Robolectric anyway). Written from this app's callers: plays through
 * the platform's android.media.MediaPlayer and reports its events to the ijk listeners; of the ijk
 * options it honours start-on-prepared, and it applies the speed; audio filters are only kept.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import java.io.IOException;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_SILENT = 8;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;
    private static int logLevel = IJK_LOG_SILENT;
    private final MediaPlayer player = new MediaPlayer();
    private String dataSource;
    private boolean startOnPrepared = true;
    private boolean prepared;
    private String audioFilters;
    private OnNativeInvokeListener nativeInvokeListener;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public IjkMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            notifyOnPrepared();
            if (startOnPrepared) player.start();
        });
        player.setOnCompletionListener(mp -> notifyOnCompletion());
        player.setOnErrorListener((mp, what, extra) -> notifyOnError(what, extra));
        player.setOnInfoListener((mp, what, extra) -> notifyOnInfo(what, extra));
        player.setOnBufferingUpdateListener((mp, percent) -> notifyOnBufferingUpdate(percent));
        player.setOnSeekCompleteListener(mp -> notifyOnSeekComplete());
    }

    /**
     * Only stores the level, which nothing here reads; ijkplayer sets its native log level.
     */
    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER && "start-on-prepared".equals(name)) startOnPrepared = value != 0;
    }

    /**
     * Ignores every string option; ijkplayer passes them on to FFmpeg.
     */
    public void setOption(int category, String name, String value) {
    }

    public void httphookReconnect() {
    }

    /**
     * The listener is never called here; ijkplayer calls it from its native layer.
     */
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        nativeInvokeListener = listener;
    }

    public void setSpeed(float speed) {
        if (prepared) player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public void setAudioFilters(String filters) {
        audioFilters = filters;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        player.setDataSource(path);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        prepared = false;
        player.prepareAsync();
    }

    @Override public void start() { player.start(); }
    @Override public void pause() { player.pause(); }
    @Override public void stop() { player.stop(); prepared = false; }

    @Override
    public void reset() {
        player.reset();
        dataSource = null;
        prepared = false;
    }

    @Override
    public void release() {
        player.release();
        prepared = false;
    }

    @Override public boolean isPlaying() { return player.isPlaying(); }
    @Override public long getDuration() { return prepared ? player.getDuration() : 0L; }
    @Override public long getCurrentPosition() { return prepared ? player.getCurrentPosition() : 0L; }
    @Override public void seekTo(long msec) { player.seekTo((int) msec); }

    /**
     * The decoder names are fixed and the audio bitrate stays 0, so the bitrate text reads N/A;
     * ijkplayer reads both from the opened stream.
     */
    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "android.media.MediaPlayer";
        info.mAudioDecoder = "platform";
        info.mAudioDecoderImpl = "MediaCodec";
        info.mMeta = new IjkMediaMeta();
        info.mMeta.mDurationUS = getDuration() * 1000L;
        info.mMeta.mAudioStream = new IjkMediaMeta.IjkStreamMeta();
        return info;
    }
}
