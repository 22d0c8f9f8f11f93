/* Stand-in for ijkplayer (see IjkMediaPlayer): the stream's duration (microseconds) and its audio stream. */
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    public long mDurationUS;
    public IjkStreamMeta mAudioStream;

    public String getDurationInline() {
        long seconds = (mDurationUS + 500_000) / 1_000_000;
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    public static class IjkStreamMeta {
        public long mBitrate;

        public String getBitrateInline() {
            if (mBitrate <= 0) return "N/A";
            return mBitrate < 1000 ? mBitrate + " bit/s" : (mBitrate / 1000) + " kb/s";
        }
    }
}
