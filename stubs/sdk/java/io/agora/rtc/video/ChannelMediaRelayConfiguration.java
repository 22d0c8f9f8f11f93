// Stand-in for the RTC SDK (3.x, io.agora.rtc), whose served build is native and can't run here:
// where RtcEngine.startChannelMediaRelay relays the local stream to.
package io.agora.rtc.video;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChannelMediaRelayConfiguration {
    private ChannelMediaInfo src;
    private final Map<String, ChannelMediaInfo> dest = new LinkedHashMap<>();

    public void setSrcChannelInfo(ChannelMediaInfo info) {
        src = info;
    }

    public void setDestChannelInfo(String channelName, ChannelMediaInfo info) {
        dest.put(channelName, info);
    }

    public void removeDestChannelInfo(String channelName) {
        dest.remove(channelName);
    }

    public ChannelMediaInfo getSrcChannelMediaInfo() {
        return src;
    }

    public Map<String, ChannelMediaInfo> getDestChannelMediaInfos() {
        return dest;
    }
}
