/* Stand-in for ijkplayer (tv.danmaku.ijk.media, not served here; see IjkMediaPlayer): the player calls and its listeners. */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int MEDIA_INFO_BUFFERING_START = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START;
    int MEDIA_INFO_BUFFERING_END = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END;

    void setDataSource(String path) throws java.io.IOException;
    String getDataSource();
    void prepareAsync();
    void start();
    void pause();
    void stop();
    void reset();
    void release();
    boolean isPlaying();
    long getDuration();
    long getCurrentPosition();
    void seekTo(long msec);
    MediaInfo getMediaInfo();
    void setOnPreparedListener(OnPreparedListener listener);
    void setOnCompletionListener(OnCompletionListener listener);
    void setOnErrorListener(OnErrorListener listener);
    void setOnInfoListener(OnInfoListener listener);
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        /**
         * ijkplayer's onError takes only mp, what and extra; this stub adds msg, which its
         * AbstractMediaPlayer always passes as null.
         */
        boolean onError(IMediaPlayer mp, int what, int extra, Object msg);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
