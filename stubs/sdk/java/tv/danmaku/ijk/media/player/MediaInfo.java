/* Stand-in for ijkplayer (see IjkMediaPlayer): what the player knows of its decoder and the stream. */
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName;
    public String mAudioDecoder;
    public String mAudioDecoderImpl;
    public IjkMediaMeta mMeta;
}
