// Stand-in for the RTC SDK (3.x, io.agora.rtc), whose served build is native and can't run here:
// the callbacks RtcEngine makes (on the main thread) for what follows from the calls made.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        /** 0 for the local user. */
        public int uid;
        /** 0-255. */
        public int volume;
        /** Local user only, when asked for: 1 while a voice is heard. */
        public int vad;
    }

    public static class RtcStats {
        /** Seconds in the channel. */
        public int totalDuration;
        /** Users in the channel, this one included. */
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onUserMuteAudio(int uid, boolean muted) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    /** Every two seconds in a channel. */
    public void onRtcStats(RtcStats stats) {}

    public void onAudioMixingStateChanged(int state, int reason) {}

    public void onAudioMixingFinished() {}

    public void onAudioEffectFinished(int soundId) {}

    public void onStreamPublished(String url, int error) {}

    public void onStreamUnpublished(String url) {}

    public void onChannelMediaRelayStateChanged(int state, int code) {}

    public void onWarning(int warn) {}

    public void onError(int err) {}
}
