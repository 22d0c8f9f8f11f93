// Stand-in for the RTC SDK (3.x, io.agora.rtc): the served build is native (Android .so files
// only) and can't run here, and its service is a server that carries media between machines. This
// engine keeps the channels of this process in memory and reports through the handler, on the main
// thread, what follows from the calls made: joining and leaving, the users of the channel
// (broadcasters who join it, leave it, change role or mute), audio volume (the microphone's level
// while indication is on), statistics every two seconds, mixing and effects ending after their
// files' real durations, CDN publishing, and relaying into another channel (which shows the
// relayed user there). create() makes a new engine on each call, so a second one can stand for
// another machine in the same channel; destroy() ends the latest not yet ended.
package io.agora.rtc;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import io.agora.rtc.video.ChannelMediaInfo;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Nothing here connects to the service, so no app id or token is ever checked and no audio is
 * captured for sending, carried or played. Instead, the calls' effects are worked out among the
 * engines of this process, which the real SDK leaves to its server.
 */
public class RtcEngine {
    private static final Map<String, List<Member>> channels = new HashMap<>();
    private static final Random random = new Random();
    private static final int STATS_INTERVAL_MS = 2000;
    private static final ArrayDeque<RtcEngine> engines = new ArrayDeque<>();

    /** A user in a channel of this process: an engine that joined it, or one relayed into it. */
    private static final class Member {
        final RtcEngine engine;
        final int uid;
        final boolean relayed;

        Member(RtcEngine engine, int uid, boolean relayed) {
            this.engine = engine;
            this.uid = uid;
            this.relayed = relayed;
        }

        boolean visible() {
            return relayed || engine.broadcasting();
        }
    }

    private interface Event {
        void on(IRtcEngineEventHandler handler);
    }

    private final Context context;
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable statsTick = this::statsTick;
    private final Runnable volumeTick = this::volumeTick;
    private final Runnable mixingEnd = this::mixingEnd;
    private boolean destroyed;
    private int profile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean audioMuted;
    private boolean audioEnabled = true;
    private boolean allRemotesMuted;
    private final Set<Integer> mutedRemotes = new HashSet<>();
    private int recordingVolume = 100;
    private int volumeInterval;
    private boolean reportVad;
    private AudioRecord recorder;
    private int level;
    private String mixingPath;
    private int mixingDuration;
    private int mixingOffset;
    private int mixingCycles;
    private int mixingVolume = 100;
    private long mixingStartedAt;
    private boolean mixingPaused;
    private final Map<Integer, Runnable> effects = new HashMap<>();
    private final Set<String> publishUrls = new LinkedHashSet<>();
    private final Map<String, Integer> relayedInto = new LinkedHashMap<>();

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) throw new IllegalArgumentException("a context and an app id are needed");
        RtcEngine engine = new RtcEngine(context.getApplicationContext() != null ? context.getApplicationContext() : context, handler);
        engines.push(engine);
        return engine;
    }

    public static synchronized void destroy() {
        RtcEngine engine = engines.poll();
        if (engine == null) return;
        engine.leaveChannel();
        engine.stopAudioMixing();
        engine.effectManager.stopAllEffects();
        engine.destroyed = true;
        engine.main.removeCallbacksAndMessages(null);
        engine.releaseRecorder();
    }

    private void post(Event event) {
        main.post(() -> emit(event));
    }

    private void emit(Event event) {
        if (!destroyed && handler != null) event.on(handler);
    }

    private boolean broadcasting() {
        return profile == Constants.CHANNEL_PROFILE_COMMUNICATION || role == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private int elapsed() {
        return channel == null ? 0 : (int) (SystemClock.uptimeMillis() - joinedAt);
    }

    /** Tells the other engines in a channel; relayed members have no engine there to tell. */
    private void tellOthers(List<Member> members, Event event) {
        for (Member m : members) if (!m.relayed && m.engine != this) m.engine.post(event);
    }

    // ---- channel

    public int setChannelProfile(int profile) {
        if (channel != null) return -Constants.ERR_REFUSED;
        if (profile != Constants.CHANNEL_PROFILE_COMMUNICATION && profile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        this.profile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return -Constants.ERR_INVALID_ARGUMENT;
        synchronized (channels) {
            int old = this.role;
            boolean wasVisible = broadcasting();
            this.role = role;
            if (channel == null || old == role) return 0;
            post(h -> h.onClientRoleChanged(old, role));
            int me = uid;
            if (broadcasting() != wasVisible) {
                tellOthers(channels.get(channel), wasVisible
                        ? h -> h.onUserOffline(me, Constants.USER_OFFLINE_BECOME_AUDIENCE) : h -> h.onUserJoined(me, 0));
            }
        }
        return 0;
    }

    /**
     * The token and optionalInfo are ignored, so any token is accepted. The real SDK has the
     * service check the token and reports one that is invalid or expired.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (destroyed) return -Constants.ERR_NOT_READY;
        if (channelName == null || !channelName.matches("[A-Za-z0-9 !#$%&()+\\-:;<=.>?@\\[\\]^_{|}~,]{1,64}")) {
            return -Constants.ERR_INVALID_CHANNEL_NAME;
        }
        synchronized (channels) {
            if (channel != null) return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            List<Member> members = channels.get(channelName);
            if (members == null) channels.put(channelName, members = new ArrayList<>());
            int me = optionalUid;
            while (me == 0 || uidTaken(members, me)) me = random.nextInt(Integer.MAX_VALUE - 1) + 1;
            uid = me;
            channel = channelName;
            joinedAt = SystemClock.uptimeMillis();
            int joined = me;
            post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING));
            post(h -> {
                h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
                h.onJoinChannelSuccess(channelName, joined, elapsed());
            });
            for (Member m : members) if (m.visible()) post(h -> h.onUserJoined(m.uid, elapsed()));
            Member self = new Member(this, me, false);
            if (self.visible()) for (Member m : members) if (!m.relayed) m.engine.post(h -> h.onUserJoined(joined, m.engine.elapsed()));
            members.add(self);
        }
        main.postDelayed(statsTick, STATS_INTERVAL_MS);
        if (volumeInterval > 0) main.postDelayed(volumeTick, volumeInterval);
        return 0;
    }

    private static boolean uidTaken(List<Member> members, int uid) {
        for (Member m : members) if (m.uid == uid) return true;
        return false;
    }

    public int leaveChannel() {
        synchronized (channels) {
            if (channel == null) return -Constants.ERR_LEAVE_CHANNEL_REJECTED;
            stopRelay();
            for (String url : publishUrls) post(h -> h.onStreamUnpublished(url));
            publishUrls.clear();
            IRtcEngineEventHandler.RtcStats stats = stats();
            List<Member> members = channels.get(channel);
            for (Iterator<Member> it = members.iterator(); it.hasNext(); ) if (it.next().engine == this) it.remove();
            int me = uid;
            if (broadcasting()) tellOthers(members, h -> h.onUserOffline(me, Constants.USER_OFFLINE_QUIT));
            if (members.isEmpty()) channels.remove(channel);
            channel = null;
            post(h -> {
                h.onLeaveChannel(stats);
                h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
            });
        }
        main.removeCallbacks(statsTick);
        main.removeCallbacks(volumeTick);
        releaseRecorder();
        return 0;
    }

    /**
     * Only totalDuration and users are filled in, and every other RtcStats field keeps its
     * default. The real SDK also reports traffic, bitrate and system figures there.
     */
    private IRtcEngineEventHandler.RtcStats stats() {
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        List<Member> members = channel == null ? null : channels.get(channel);
        stats.users = members == null ? 0 : members.size();
        return stats;
    }

    private void statsTick() {
        IRtcEngineEventHandler.RtcStats stats;
        synchronized (channels) {
            if (channel == null) return;
            stats = stats();
        }
        emit(h -> h.onRtcStats(stats));
        main.postDelayed(statsTick, STATS_INTERVAL_MS);
    }

    // ---- local and remote audio

    public int muteLocalAudioStream(boolean muted) {
        synchronized (channels) {
            if (audioMuted == muted) return 0;
            audioMuted = muted;
            int me = uid;
            if (channel != null && broadcasting()) tellOthers(channels.get(channel), h -> h.onUserMuteAudio(me, muted));
        }
        return 0;
    }

    /** Turns the microphone on or off. */
    public int enableLocalAudio(boolean enabled) {
        audioEnabled = enabled;
        if (!enabled) releaseRecorder();
        return 0;
    }

    /**
     * This only drops that uid from this engine's volume indication, since no remote audio is
     * received or played here. The real SDK stops receiving that user's audio stream.
     */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) mutedRemotes.add(uid);
        else mutedRemotes.remove(uid);
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemotesMuted = muted;
        return 0;
    }

    /** 0-400, 100 as captured; scales the level this engine measures and sends. */
    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return -Constants.ERR_INVALID_ARGUMENT;
        recordingVolume = volume;
        return 0;
    }

    /** interval <= 0 turns it off; else every interval ms: the local level, then the remote speakers'. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // The smooth argument is ignored, and the levels are reported unsmoothed. The real SDK
        // uses smooth to steady the levels it reports.
        volumeInterval = interval;
        this.reportVad = reportVad;
        main.removeCallbacks(volumeTick);
        if (interval <= 0) releaseRecorder();
        else if (channel != null) main.postDelayed(volumeTick, interval);
        return 0;
    }

    /** What this engine sends: its measured level while it broadcasts unmuted. */
    private int sending() {
        return broadcasting() && !audioMuted && audioEnabled ? level : 0;
    }

    private void volumeTick() {
        if (channel == null || volumeInterval <= 0) return;
        level = measure();
        IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
        local.volume = level;
        local.vad = reportVad && level > 0 ? 1 : 0;
        emit(h -> h.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume));
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        int total = 0;
        synchronized (channels) {
            for (Member m : channels.get(channel)) {
                if (m.engine == this || !m.visible() || allRemotesMuted || mutedRemotes.contains(m.uid)) continue;
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = m.uid;
                info.volume = m.engine.sending();
                if (info.volume > 0) speakers.add(info);
                total += info.volume;
            }
        }
        int mixed = Math.min(255, total);
        if (!speakers.isEmpty()) {
            emit(h -> h.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), mixed));
        }
        main.postDelayed(volumeTick, volumeInterval);
    }

    /** The microphone's peak since the last look, 0-255; 0 without a microphone or its permission. */
    private int measure() {
        if (!audioEnabled || !broadcasting()) {
            releaseRecorder();
            return 0;
        }
        try {
            if (recorder == null) {
                int size = Math.max(3200, AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, size);
                if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                    releaseRecorder();
                    return 0;
                }
                recorder.startRecording();
            }
            short[] samples = new short[1600];
            int n = recorder.read(samples, 0, samples.length, AudioRecord.READ_NON_BLOCKING);
            int peak = 0;
            for (int i = 0; i < n; i++) peak = Math.max(peak, Math.abs((int) samples[i]));
            return Math.min(255, peak * recordingVolume / 100 / 128);
        } catch (RuntimeException | LinkageError e) {
            releaseRecorder();
            return 0;
        }
    }

    private void releaseRecorder() {
        level = 0;
        if (recorder == null) return;
        try {
            recorder.release();
        } catch (RuntimeException ignored) {
        }
        recorder = null;
    }

    // ---- audio mixing (a music file played into the channel)

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return startAudioMixing(filePath, loopback, replace, cycle, 0);
    }

    /** cycle: times to play, -1 until stopped; startPos in ms. */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        // No sound is played, and loopback and replace are ignored; timers alone stand for
        // playback. The real SDK plays the file locally and, unless loopback is set, into the
        // channel, and it replaces the microphone's audio when replace is set.
        if (cycle == 0 || cycle < -1 || startPos < 0) return -Constants.ERR_INVALID_ARGUMENT;
        main.removeCallbacks(mixingEnd);
        mixingPath = null;
        int duration = MediaDuration.of(context, filePath);
        if (duration < 0) {
            post(h -> {
                h.onWarning(Constants.MEDIA_ENGINE_AUDIO_ERROR_MIXING_OPEN);
                h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_ERROR, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
            });
            return 0;
        }
        mixingPath = filePath;
        mixingDuration = duration;
        mixingCycles = cycle;
        mixingOffset = Math.min(startPos, duration);
        mixingPaused = false;
        mixingStartedAt = SystemClock.uptimeMillis();
        post(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER));
        main.postDelayed(mixingEnd, duration - mixingOffset);
        return 0;
    }

    private void mixingEnd() {
        if (mixingPath == null) return;
        if (mixingDuration > 0 && (mixingCycles == -1 || --mixingCycles > 0)) {
            mixingOffset = 0;
            mixingStartedAt = SystemClock.uptimeMillis();
            main.postDelayed(mixingEnd, mixingDuration);
            emit(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY, Constants.AUDIO_MIXING_REASON_START_NEW_LOOP));
            return;
        }
        mixingPath = null;
        emit(h -> {
            h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
            h.onAudioMixingFinished();
        });
    }

    public int pauseAudioMixing() {
        if (mixingPath == null || mixingPaused) return -Constants.ERR_NOT_READY;
        mixingOffset = getAudioMixingCurrentPosition();
        mixingPaused = true;
        main.removeCallbacks(mixingEnd);
        post(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER));
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingPath == null || !mixingPaused) return -Constants.ERR_NOT_READY;
        mixingPaused = false;
        mixingStartedAt = SystemClock.uptimeMillis();
        post(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY, Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER));
        main.postDelayed(mixingEnd, mixingDuration - mixingOffset);
        return 0;
    }

    public int stopAudioMixing() {
        if (mixingPath == null) return 0;
        mixingPath = null;
        main.removeCallbacks(mixingEnd);
        post(h -> h.onAudioMixingStateChanged(Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER));
        return 0;
    }

    /** In ms; negative when nothing is mixing. */
    public int getAudioMixingCurrentPosition() {
        if (mixingPath == null) return -Constants.ERR_NOT_READY;
        if (mixingPaused) return mixingOffset;
        return (int) Math.min(mixingDuration, mixingOffset + SystemClock.uptimeMillis() - mixingStartedAt);
    }

    public int setAudioMixingPosition(int pos) {
        if (mixingPath == null) return -Constants.ERR_NOT_READY;
        mixingOffset = Math.max(0, Math.min(pos, mixingDuration));
        mixingStartedAt = SystemClock.uptimeMillis();
        if (!mixingPaused) {
            main.removeCallbacks(mixingEnd);
            main.postDelayed(mixingEnd, mixingDuration - mixingOffset);
        }
        return 0;
    }

    /** In ms; negative when nothing is mixing. */
    public int getAudioMixingDuration() {
        return mixingPath == null ? -Constants.ERR_NOT_READY : mixingDuration;
    }

    /** A file's play time in ms; negative when it can't be read. */
    public int getAudioMixingDuration(String filePath) {
        int duration = MediaDuration.of(context, filePath);
        return duration < 0 ? -Constants.ERR_FAILED : duration;
    }

    /** 0-100. */
    public int adjustAudioMixingVolume(int volume) {
        // The value is only stored and read back by getAudioMixingPlayoutVolume. It changes
        // nothing heard, since mixing plays no sound here.
        if (volume < 0 || volume > 100) return -Constants.ERR_INVALID_ARGUMENT;
        mixingVolume = volume;
        return 0;
    }

    public int getAudioMixingPlayoutVolume() {
        return mixingVolume;
    }

    // ---- sound effects

    private final IAudioEffectManager effectManager = new IAudioEffectManager() {
        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
            // Pitch, pan, gain and publish are ignored, and no sound plays. Only
            // onAudioEffectFinished is timed, after the duration times (loopCount + 1): a 1500 ms
            // file with loopCount 1 finishes after 3000 ms. With loopCount -1 no end is scheduled.
            if (loopCount < -1) return -Constants.ERR_INVALID_ARGUMENT;
            int duration = MediaDuration.of(context, filePath);
            if (duration < 0) return -Constants.ERR_FAILED;
            stopEffect(soundId);
            Runnable end = () -> {
                effects.remove(soundId);
                emit(h -> h.onAudioEffectFinished(soundId));
            };
            effects.put(soundId, end);
            if (loopCount != -1) main.postDelayed(end, (long) duration * (loopCount + 1));
            return 0;
        }

        @Override
        public int stopEffect(int soundId) {
            Runnable end = effects.remove(soundId);
            if (end != null) main.removeCallbacks(end);
            return 0;
        }

        @Override
        public int stopAllEffects() {
            for (Runnable end : effects.values()) main.removeCallbacks(end);
            effects.clear();
            return 0;
        }
    };

    public IAudioEffectManager getAudioEffectManager() {
        return effectManager;
    }

    // ---- CDN publishing

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        // Nothing is pushed to any server, and transcodingEnabled is ignored. An rtmp or rtmps URL
        // is reported as published at once, whereas the real SDK reports this only after reaching
        // the CDN.
        if (TextUtils.isEmpty(url)) return -Constants.ERR_INVALID_ARGUMENT;
        if (channel == null) return -Constants.ERR_NOT_IN_CHANNEL;
        if (!url.startsWith("rtmp://") && !url.startsWith("rtmps://")) {
            post(h -> h.onStreamPublished(url, Constants.ERR_PUBLISH_STREAM_FORMAT_NOT_SUPPORTED));
        } else if (publishUrls.add(url)) {
            post(h -> h.onStreamPublished(url, Constants.ERR_OK));
        }
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        if (TextUtils.isEmpty(url)) return -Constants.ERR_INVALID_ARGUMENT;
        if (publishUrls.remove(url)) post(h -> h.onStreamUnpublished(url));
        return 0;
    }

    // ---- relaying into other channels

    public int startChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        // Only the destination map and each destination's uid are read here. The source channel
        // info and every token are ignored, although the real SDK needs them to relay.
        if (config == null || config.getDestChannelMediaInfos().isEmpty()) return -Constants.ERR_INVALID_ARGUMENT;
        synchronized (channels) {
            if (channel == null || !broadcasting()) return -Constants.ERR_REFUSED;
            stopRelay();
            post(h -> h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_CONNECTING, Constants.RELAY_OK));
            for (Map.Entry<String, ChannelMediaInfo> e : config.getDestChannelMediaInfos().entrySet()) {
                String dest = e.getKey();
                if (dest == null || dest.equals(channel)) continue;
                int relayUid = e.getValue() != null && e.getValue().uid != 0 ? e.getValue().uid : uid;
                List<Member> members = channels.get(dest);
                if (members == null) channels.put(dest, members = new ArrayList<>());
                for (Member m : members) if (!m.relayed) m.engine.post(h -> h.onUserJoined(relayUid, m.engine.elapsed()));
                members.add(new Member(this, relayUid, true));
                relayedInto.put(dest, relayUid);
            }
            post(h -> h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_RUNNING, Constants.RELAY_OK));
        }
        return 0;
    }

    public int stopChannelMediaRelay() {
        synchronized (channels) {
            if (relayedInto.isEmpty()) return -Constants.ERR_REFUSED;
            stopRelay();
        }
        return 0;
    }

    private void stopRelay() {
        if (relayedInto.isEmpty()) return;
        for (Map.Entry<String, Integer> e : relayedInto.entrySet()) {
            List<Member> members = channels.get(e.getKey());
            if (members == null) continue;
            for (Iterator<Member> it = members.iterator(); it.hasNext(); ) {
                Member m = it.next();
                if (m.relayed && m.engine == this) it.remove();
            }
            int relayUid = e.getValue();
            tellOthers(members, h -> h.onUserOffline(relayUid, Constants.USER_OFFLINE_QUIT));
            if (members.isEmpty()) channels.remove(e.getKey());
        }
        relayedInto.clear();
        post(h -> h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_IDLE, Constants.RELAY_OK));
    }
}
