/* Stand-in for ijkplayer (see IjkMediaPlayer): keeps the listeners and tells them the player's events. */
package tv.danmaku.ijk.media.player;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;

    @Override public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
    @Override public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
    @Override public void setOnErrorListener(OnErrorListener l) { onError = l; }
    @Override public void setOnInfoListener(OnInfoListener l) { onInfo = l; }
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { onBufferingUpdate = l; }
    @Override public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekComplete = l; }

    public void resetListeners() {
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onInfo = null;
        onBufferingUpdate = null;
        onSeekComplete = null;
    }

    protected void notifyOnPrepared() { if (onPrepared != null) onPrepared.onPrepared(this); }
    protected void notifyOnCompletion() { if (onCompletion != null) onCompletion.onCompletion(this); }
    /**
     * Unlike ijkplayer's three-argument onError, this passes a fourth argument, always null. It
     * returns false when no listener is set, so the error counts as unhandled.
     */
    protected boolean notifyOnError(int what, int extra) { return onError != null && onError.onError(this, what, extra, null); }
    protected boolean notifyOnInfo(int what, int extra) { return onInfo != null && onInfo.onInfo(this, what, extra); }
    protected void notifyOnBufferingUpdate(int percent) { if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(this, percent); }
    protected void notifyOnSeekComplete() { if (onSeekComplete != null) onSeekComplete.onSeekComplete(this); }
}
