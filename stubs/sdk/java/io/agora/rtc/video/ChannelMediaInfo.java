// Stand-in for the RTC SDK (3.x, io.agora.rtc), whose served build is native and can't run here:
// a channel that a stream is relayed from or to.
package io.agora.rtc.video;

public class ChannelMediaInfo {
    public String channelName;
    public String token;
    public int uid;

    public ChannelMediaInfo(String channelName, String token, int uid) {
        this.channelName = channelName;
        this.token = token;
        this.uid = uid;
    }
}
