/*
 * Keeps at most one RtcEngine: initialize, or startLive when none exists, creates it with the
 * handler below, and stopLive or a later initialize destroys it and resets the joined, connected
 * and mixing flags and the guest list. Engine callbacks become typed events on five
 * PublishSubjects, which are exposed only as hidden Observables. Guests move through the audience
 * list from three sources: server replies to the host-in calls, engine join and offline callbacks,
 * and chat-socket messages. Host-in replies are observed on the main thread, so their list changes
 * and the events they emit happen there.
 */
package app.live

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.ApiService
import app.logging.Logger2
import app.model.AgoraToken
import app.model.PodHostInTokenInfo
import app.model.HostInUser
import app.model.HostInUser.ConnectStatus
import app.util5.UserManager
import fm.qingting.live.R
import fm.qingting.live.page.streaming.WebSocketMessage
import fm.qingting.live.page.streaming.WebSocketMessage.RoomEventType
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.ChannelMediaInfo
import io.agora.rtc.video.ChannelMediaRelayConfiguration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The live audio engine of the room: joins the host to the room's RTC channel, keeps the guests on
 * the mic (applicants, answered, connected) and the room's music and effects, and reports what the
 * RTC engine tells as the app.live events.
 */
@Singleton
class LiveEngine @Inject constructor(
    private val app: Application,
    private val userManager: UserManager,
    private val apiService: ApiService
) {
    /**
     * Null between release and the next initialize. Each engine call below is null-guarded, except
     * the join in startLive, which creates the engine first.
     */
    private var rtcEngine: RtcEngine? = null
    /**
     * Set by the first join success. Later successes on the same engine are reported as
     * RejoinChannel until release clears the flag.
     */
    private var joined = false
    /**
     * True from a CONNECTED state until DISCONNECTED or release. Only while it is true does a
     * CONNECTING state count as a reconnect.
     */
    private var connected = false
    /**
     * True while mixing is playing or paused. It gates the position stream, so a stopped track
     * reads -1.
     */
    private var mixing = false
    private val audiences = AudienceListLiveData()
    /**
     * Stored by sortGuests and used only by sortedGuests.
     */
    private var guestComparator: Comparator<HostInUser>? = null

    /**
     * PublishSubjects replay nothing, so a subscriber sees only the events sent after it
     * subscribes.
     */
    private val channelEvents = PublishSubject.create<ChannelEvent>()
    private val audienceEvents = PublishSubject.create<AudienceEvent>()
    private val publishEvents = PublishSubject.create<PublishEvent>()
    private val streamEvents = PublishSubject.create<StreamEvent>()
    private val audioEvents = PublishSubject.create<AudioEvent>()

    /** Whether listeners may ask to join the mic. */
    val speakingState = MutableLiveData(false)

    /** Whether the host's microphone is muted. */
    val micMuted = MutableLiveData(false)

    /** Called once for a guest connected longer than the tip time. */
    var onGuestOnTime: ((HostInUser) -> Unit)? = null

    /**
     * Exposes the audience list under a read-only LiveData type, so callers cannot post values
     * through this property.
     */
    @Suppress("UNCHECKED_CAST")
    val guests: LiveData<List<HostInUser>>
        get() = audiences as LiveData<List<HostInUser>>

    /**
     * hide() stops subscribers from casting back to the subject and pushing events into it.
     */
    val channelEventStream: Observable<ChannelEvent> get() = channelEvents.hide()
    val audienceEventStream: Observable<AudienceEvent> get() = audienceEvents.hide()
    val publishEventStream: Observable<PublishEvent> get() = publishEvents.hide()
    val streamEventStream: Observable<StreamEvent> get() = streamEvents.hide()
    val volumeEventStream: Observable<AudioEvent> get() = audioEvents.hide()

    /** The position (ms) of the music being mixed, twice a second; -1 while nothing is mixed. */
    val intEventStream: Observable<Int>
        get() = Observable.interval(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { if (mixing) rtcEngine?.audioMixingCurrentPosition ?: -1 else -1 }

    private val handler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            // The flag is tested before it is set, so only the first success after release is
            // reported as JoinChannel.
            channelEvents.onNext(if (joined) RejoinChannel(channel, uid, elapsed) else JoinChannel(channel, uid, elapsed))
            joined = true
        }

        // Only an event is sent here; the flags are reset by release.
        override fun onLeaveChannel(stats: RtcStats?) {
            channelEvents.onNext(ChannelStoppedEvent())
        }

        // For example, CONNECTED then CONNECTING gives ConnectionEvent then ReconnectEvent. A
        // CONNECTING that comes before any CONNECTED emits nothing.
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            if (state == Constants.CONNECTION_STATE_CONNECTED) {
                connected = true
                channelEvents.onNext(ConnectionEvent())
            } else if (state == Constants.CONNECTION_STATE_CONNECTING && connected) {
                channelEvents.onNext(ReconnectEvent())
            } else if (state == Constants.CONNECTION_STATE_DISCONNECTED) {
                // Any other state leaves connected unchanged and emits nothing.
                connected = false
            }
        }

        // Stats, errors and warnings are passed through unchanged on the channel stream.
        override fun onRtcStats(stats: RtcStats?) {
            channelEvents.onNext(ReportLiveStats(stats))
        }

        override fun onError(err: Int) {
            channelEvents.onNext(Error(err))
        }

        override fun onWarning(warn: Int) {
            channelEvents.onNext(Warning(warn))
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            // A uid that markConnected returns no guest for is reported as PodcasterJoined, not as
            // a guest. The guest count is read after the refresh.
            val guest = audiences.markConnected(uid)
            if (guest == null) {
                audienceEvents.onNext(PodcasterJoined(uid))
            } else {
                audiences.refresh()
                audienceEvents.onNext(UserJoined(guest, getGuestCount()))
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // The count in UserLeft is taken after the removal, so when the last guest leaves it
            // is 0 and AudienceIdleEvent follows.
            val guest = audiences.removeByFanId(uid)
            if (guest == null) {
                audienceEvents.onNext(PodcasterLeft(uid))
            } else {
                guest.setStatus(ConnectStatus.HUNGUP)
                audienceEvents.onNext(UserLeft(guest, getGuestCount()))
                if (getGuestCount() == 0) audienceEvents.onNext(AudienceIdleEvent())
            }
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            // A remote uid that mutes its audio is reported as UnpublishedByHost, and one that
            // unmutes as PublishedByHost.
            publishEvents.onNext(if (muted) UnpublishedByHost(uid) else PublishedByHost(uid))
        }

        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
            // Entries for uid 0 and entries with zero volume are dropped. For example, uid 0, uid
            // 7 at volume 30 and uid 9 at volume 0 leave only 7. A null array gives an empty one.
            audiences.updateSpeakers(speakers?.filter { it.uid != 0 && it.volume > 0 }?.map { it.uid }?.toIntArray() ?: IntArray(0))
            audioEvents.onNext(AudioVolumeIndication(speakers, totalVolume))
        }

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            // Paused still counts as mixing, so the position keeps being reported. Only a
            // user-started play and the completion of all loops raise events.
            mixing = state == Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY || state == Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PAUSED
            if (state == Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_PLAY && reason == Constants.AUDIO_MIXING_REASON_STARTED_BY_USER) {
                audioEvents.onNext(AudioStartedEvent())
            } else if (state == Constants.MEDIA_ENGINE_AUDIO_EVENT_MIXING_STOPPED && reason == Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED) {
                audioEvents.onNext(AudioFinishedEvent())
            }
        }

        override fun onAudioEffectFinished(soundId: Int) {
            audioEvents.onNext(AudioEffectFinished(soundId))
        }

        override fun onStreamPublished(url: String?, error: Int) {
            // Any error other than ERR_OK is reported as a failed publish, with its code.
            streamEvents.onNext(if (error == Constants.ERR_OK) StreamUrlPublished(url) else PublishStreamUrlFailed(url, error))
        }

        override fun onStreamUnpublished(url: String?) {
            streamEvents.onNext(StreamUrlUnpublished(url))
        }

        override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
            // The relay state goes out on the publish stream, not the channel stream.
            publishEvents.onNext(ChannelMediaReplayStateChanged(state, code))
        }
    }

    /** Makes the RTC engine for a new show; the guests of an earlier show are dropped. */
    fun initialize() {
        // Destroys any earlier engine and clears its guests first, so initialize can be called
        // again for each new show.
        release()
        rtcEngine = RtcEngine.create(app, app.getString(R.string.live_rtc_app_id), handler).apply {
            setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            // Volume reports every 1000 ms feed onAudioVolumeIndication, and through it the
            // speaker marks.
            enableAudioVolumeIndication(1000, 3, true)
        }
        // Sent once the engine exists, so subscribers can reset their state for the new show.
        channelEvents.onNext(ChannelResetEvent())
    }

    /** Joins the room's channel with the token the server gave. */
    fun startLive(agoraToken: AgoraToken) {
        if (rtcEngine == null) initialize()
        // The room id serves as both the channel name and the uid. A negative result is an error
        // code and is reported negated: -2 gives Error(2).
        val result = rtcEngine!!.joinChannel(agoraToken.agoraToken, userManager.getRoomId().toString(), null, userManager.getRoomId().toInt())
        if (result < 0) channelEvents.onNext(Error(-result)) else channelEvents.onNext(ChannelStartedEvent())
    }

    /** Leaves the channel and ends the engine. */
    fun stopLive() {
        // Guests are hung up while the list still holds them. Release then empties the list and
        // destroys the engine.
        clearHostIns()
        release()
    }

    private fun release() {
        // destroy is static and is called only when an engine was made.
        if (rtcEngine != null) RtcEngine.destroy()
        rtcEngine = null
        joined = false
        connected = false
        mixing = false
        audiences.clearAudiences()
    }

    /**
     * Mutes only what the host sends. micMuted is set even with no engine, and as a LiveData value
     * it must be set on the main thread.
     */
    fun setMicMuted(on: Boolean) {
        rtcEngine?.muteLocalAudioStream(on)
        micMuted.value = on
        audienceEvents.onNext(MicMute(on))
    }

    /** The host, as a user on the mic. */
    fun getLocalUser(): HostInUser {
        val user = userManager.getUserInfo2()
        // fanId is the room id, the same uid the host joins the channel with.
        return HostInUser(user?.nickName, user?.avatar, userId = userManager.getUserId(), fanId = userManager.getRoomId().toInt())
    }

    fun sortGuests(comparator: Comparator<HostInUser>) {
        guestComparator = comparator
        // The wrapper adapts to the nullable comparator the list takes; its !! requires that the
        // list holds no null guests.
        audiences.sort(Comparator { a, b -> comparator.compare(a!!, b!!) })
    }

    fun sortedGuests(): List<HostInUser> {
        // Returns a copy holding only connected or connecting guests. It is in guestComparator
        // order once sortGuests has run, and in list order before that.
        val list = ArrayList(audiences.getAudiences().filter { it.hostInStatus == ConnectStatus.CONNECTED || it.hostInStatus == ConnectStatus.CONNECTING })
        guestComparator?.let { list.sortWith(it) }
        return list
    }

    /** Guests on the mic or being connected. */
    fun getGuestCount(): Int = audiences.countActive()

    /** Lets an applicant on the mic; the guest counts as connected once it joins the channel. */
    fun answerHostIn(fanId: Int) {
        // An unknown fan id returns without a request. A guest without a userId is sent as an
        // empty string.
        val guest = audiences.findByFanId(fanId) ?: return
        apiService.answerHostInCall(userManager.getRoomId(), guest.userId ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ack ->
                if (ack.ok == false) return@subscribe
                // A null ok counts as success; only an explicit false skips this. The guest is
                // marked connected later, in onUserJoined.
                guest.position = ack.position
                audiences.markConnecting(fanId)
                audienceEvents.onNext(UserJoining(guest))
            }, { e -> onRequestError(e) })
    }

    /** Takes a guest off the mic. */
    fun hangUpHostIn(fanId: Int) {
        // The guest is removed only after the server agrees. On error the guest stays and the list
        // is refreshed.
        val guest = audiences.findByFanId(fanId) ?: return
        apiService.hangupHostInCall(userManager.getRoomId(), guest.userId ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ removeGuest(guest) }, { e -> onRequestError(e) })
    }

    /** Turns an applicant down. */
    fun rejectHostIn(fanId: Int) {
        val guest = audiences.findByFanId(fanId) ?: return
        apiService.rejectHostIn(userManager.getRoomId(), guest.userId ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A rejected applicant leaves without a UserLeft event, unlike in removeGuest.
                audiences.removeByFanId(fanId)
                guest.setStatus(ConnectStatus.REJECT)
            }, { e -> onRequestError(e) })
    }

    private fun removeGuest(guest: HostInUser) {
        // Shared by hang-up and by the socket's quit and timeout messages. A guest without a fanId
        // stays in the list but is still reported as left.
        guest.fanId?.let { audiences.removeByFanId(it) }
        guest.setStatus(ConnectStatus.HUNGUP)
        audienceEvents.onNext(UserLeft(guest, getGuestCount()))
        if (getGuestCount() == 0) audienceEvents.onNext(AudienceIdleEvent())
    }

    private fun onRequestError(e: Throwable) {
        Logger2.logError(e, "host-in request failed")
        // The refresh lets the list redraw after a failed request.
        audiences.refresh()
    }

    /** Loads who has asked to join the mic. */
    fun fetchApplicants() {
        // Users already listed under the same userId are skipped, so repeated fetches add no
        // duplicates. Users without a userId are ignored.
        apiService.getHostInState(userManager.getRoomId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                state.users?.forEach { user ->
                    if (user.userId != null && audiences.findByUserId(user.userId) == null) {
                        // onGuestOnTime is read when the callback fires, so a handler assigned
                        // later still applies.
                        user.setOnTimeCallback { onGuestOnTime?.invoke(it) }
                        audiences.addAudience(user)
                    }
                }
                // One refresh after the whole batch.
                audiences.refresh()
            }, { e -> onRequestError(e) })
    }

    /** Hangs up every guest and drops the applicants. */
    fun clearHostIns() {
        // The hang-up requests are not awaited: the list is cleared right away, and a failed
        // request is only logged.
        for (guest in audiences.connectedAudiences) {
            apiService.hangupHostInCall(userManager.getRoomId(), guest.userId ?: "")
                .subscribe({}, { e -> Logger2.logError(e, "hang up failed") })
        }
        audiences.clearAudiences()
        audienceEvents.onNext(AudienceResetEvent())
    }

    /** The host-in events the chat socket brings. */
    fun onRoomMessage(msg: WebSocketMessage) {
        // Messages without a user id are dropped.
        val userId = msg.user?.userId ?: return
        when (msg.data?.event) {
            // A new call is taken only while speakingState is true and the user is not already
            // listed.
            RoomEventType.HOSTIN_CALL -> if (audiences.findByUserId(userId) == null && speakingState.value == true) {
                audiences.addAudience(HostInUser.fromMessage(msg) { onGuestOnTime?.invoke(it) })
                audiences.refresh()
            }
            RoomEventType.HOSTIN_QUIT, RoomEventType.HOSTIN_CALL_TIMEOUT -> audiences.findByUserId(userId)?.let { removeGuest(it) }
            RoomEventType.HOSTIN_RECO_UPDATE -> audiences.findByUserId(userId)?.let {
                it.reco = msg.data?.reco
                audiences.refresh()
            }
            else -> {}
        }
    }

    /** Relays the room's audio into a linked host's channel (a co-host call); the state comes as ChannelMediaReplayStateChanged. */
    fun startChannelMediaRelay(tokens: PodHostInTokenInfo): Int {
        val config = ChannelMediaRelayConfiguration()
        config.setSrcChannelInfo(ChannelMediaInfo(userManager.getRoomId().toString(), tokens.src?.token, 0))
        // With no destination channel the relay is not started and -ERR_INVALID_ARGUMENT is
        // returned. A destination uid that is not a number becomes 0.
        val dest = tokens.dst?.channel ?: return -Constants.ERR_INVALID_ARGUMENT
        config.setDestChannelInfo(dest, ChannelMediaInfo(dest, tokens.dst.token, tokens.dst.uid?.toIntOrNull() ?: 0))
        // Returns -1 when there is no engine.
        return rtcEngine?.startChannelMediaRelay(config) ?: -1
    }

    /** Stops relaying the room's audio (the co-host call ended). */
    fun stopChannelMediaRelay() = rtcEngine?.stopChannelMediaRelay() ?: -1

    // ---- music and effects

    fun playAudioEffect(soundId: Int, fileName: String) {
        // The effect plays from the app's assets once (loop count 0), at normal pitch, centred, at
        // full gain, and is published to the room.
        rtcEngine?.audioEffectManager?.playEffect(soundId, "/assets/$fileName", 0, 1.0, 0.0, 100.0, true)
    }

    /** Plays a file into the room at a volume of 0-100. */
    fun playMediaFile(path: String, volume: Int) {
        val engine = rtcEngine ?: return
        engine.adjustAudioMixingVolume(volume)
        // The volume is set first. The track is not kept local, does not replace the microphone,
        // and plays one cycle.
        engine.startAudioMixing(path, false, false, 1)
    }

    fun pauseAudio() {
        // While paused, mixing stays true, so the position stream keeps reading a position.
        rtcEngine?.pauseAudioMixing()
    }

    /** Resumes the paused music. */
    fun switchCamera() {
        rtcEngine?.resumeAudioMixing()
    }

    /** Stops the music. */
    fun stopLocalVideo() {
        rtcEngine?.stopAudioMixing()
        // Cleared at once, without waiting for the stopped callback.
        mixing = false
    }

    /** Sets the music's volume, 0-100. */
    fun muteUser(volume: Int) {
        // Values are clamped: 130 becomes 100, and -5 becomes 0.
        rtcEngine?.adjustAudioMixingVolume(volume.coerceIn(0, 100))
    }
}
