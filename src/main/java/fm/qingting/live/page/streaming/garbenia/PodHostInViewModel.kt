package fm.qingting.live.page.streaming.garbenia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import podhostin.ConnectionStage
import podhostin.PkConnectState
import app.model.PkRankMatchEntrance
import fm.qingting.lib.zhibo.entity.PodHostInInfo
import fm.qingting.lib.zhibo.entity.PkCreditInfo
import fm.qingting.lib.zhibo.entity.PkInfo
import fm.qingting.lib.zhibo.entity.PkProps
import fm.qingting.lib.zhibo.entity.PkTopRank
import fm.qingting.lib.zhibo.entity.PkUserInfo
import app.api2.ApiService
import app.body.PodHostInReasonBody
import app.model.TtlInfo
import app.model.PodHostInInfo2
import app.model.PodHostInTokenInfo
import fm.qingting.live.page.streaming.WebSocketMessage
import fm.qingting.live.page.streaming.WebSocketMessage.RoomEventType
import app.model.ToggleInfo
import app.rx2.observeOnMain
import app.util2.intOrZero
import app.util5.UserManager
import podhostin.InvitationItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class PodHostInViewModel(
    private val mUserManager: UserManager,
    private val mZhiboApiService: ApiService,
) : ViewModel() {
    /** The room's PK state. */
    var mode = PkConnectState.NORMAL

    /** The link with another host's room. */
    val connection = Connection()

    class Connection {
        var stage = ConnectionStage.INIT
    }

    private val showPodHostInData = MutableLiveData(false)
    private val showPodPkData = MutableLiveData(false)
    private val normalConnectionCheck = NormalConnectionCheck(showPodHostInData, this)
    private val pkConnectionCheck = PkConnectionCheck(showPodPkData, this)

    /** Whether the link with another host shows (normal mode, connecting or connected). */
    val showPodHostIn: LiveData<Boolean> get() = showPodHostInData

    /** Whether the PK board shows. */
    val showPodPk: LiveData<Boolean> get() = showPodPkData

    // What the link and PK views of the room show; empty while there is no link.
    val leftPodHostInInfo = MutableLiveData<PodHostInInfo>()
    val rightPodHostInInfo = MutableLiveData<PodHostInInfo>()
    val leftRippleState = MutableLiveData(false)
    val rightRippleState = MutableLiveData(false)
    val micOpen = MutableLiveData(true)
    val continuingTime = MutableLiveData<String>()
    val pkUserLeft = MutableLiveData<PkUserInfo>()
    val pkUserRight = MutableLiveData<PkUserInfo>()
    val pkCreditInfoLeft = MutableLiveData<PkCreditInfo>()
    val pkCreditInfoRight = MutableLiveData<PkCreditInfo>()
    /** The running PK's length, result time and title, for the board's clock and title. */
    val pkInfo = MutableLiveData<PkInfo>()
    val medalIconLeft = MutableLiveData<String>()
    val medalIconRight = MutableLiveData<String>()
    val isPkQualifying = MutableLiveData(false)
    val pkRankMatchEntrance = MutableLiveData<PkRankMatchEntrance>()

    private val stateData = MutableLiveData(ConnectionStage.INIT)
    private val modeData = MutableLiveData(PkConnectState.NORMAL)
    private val inviteToastData = MutableLiveData<String>()
    private val userHostInStateData = MutableLiveData(false)

    /** The stage of the link; back at INIT any invite or request dialog closes. */
    val stateLiveData: LiveData<ConnectionStage> get() = stateData

    /** Invitations from other hosts waiting for an answer. */
    val waitingListLiveData = MutableLiveData<List<InvitationItem>>(emptyList())

    fun getModeLiveData(): LiveData<PkConnectState> = modeData

    /** The seconds left of a random PK match, as shown on the rank view. */
    fun getInviteToastLiveData(): LiveData<String> = inviteToastData

    /** Whether this host is in a random match it started. */
    fun getUserHostInStateLiveData(): LiveData<Boolean> = userHostInStateData

    /** Whether the running random match is a PK one (else a host-in one). */
    private var randomMatchPk = false
    private var matchCountdown: Disposable? = null
    private var invitationCountdown: Disposable? = null

    private val roomId: Long get() = mUserManager.roomId

    /** The PK rank-match entrance operators set for this room; a room with none keeps it empty. */
    fun loadPkRankMatchEntrance(): Completable = mZhiboApiService.getRandomMatchEntrance(roomId).observeOnMain()
        .doOnSuccess { pkRankMatchEntrance.value = it }.ignoreElement()

    fun requestPk(uid: String): Single<TtlInfo> = mZhiboApiService.requestPk(roomId, uid).observeOnMain()
        .doOnSuccess { updateConnection(PkConnectState.PK_CONNECTING, ConnectionStage.SEND_CONNECTING) }

    fun requestPodHostIn(uid: String): Single<TtlInfo> = mZhiboApiService.requestPodHostIn(roomId, uid).observeOnMain()
        .doOnSuccess { updateConnection(PkConnectState.NORMAL, ConnectionStage.SEND_CONNECTING) }

    /** canceled is true when the invitation timed out, false when the host withdrew it. */
    fun cancelPkInvitation(uid: String, canceled: Boolean): Completable =
        mZhiboApiService.cancelPk(roomId, uid, reasonOf(canceled)).observeOnMain()
            .doOnComplete { updateConnection(PkConnectState.NORMAL, ConnectionStage.INIT) }

    fun cancelInvitation(uid: String, canceled: Boolean): Completable =
        mZhiboApiService.cancelPodHostIn(roomId, uid, reasonOf(canceled)).observeOnMain()
            .doOnComplete { updateConnection(PkConnectState.NORMAL, ConnectionStage.INIT) }

    fun postPodHostInInviteStatus(openInvite: Boolean): Single<ToggleInfo> =
        mZhiboApiService.postPodHostInInviteStatus(roomId, ToggleInfo(openInvite)).observeOnMain()

    /** Whether other hosts may invite this room (to a PK or a co-host link), as the server holds it. */
    fun inviteEnabled(pk: Boolean): Single<Boolean> = (if (pk) mZhiboApiService.getPkStatusInfo(roomId).map { it.inviteEnabled == true }
        else mZhiboApiService.getPodHostInStatusInfo(roomId).map { it.inviteEnabled == true }).observeOnMain()

    fun postPkInviteStatus(openInvite: Boolean): Single<ToggleInfo> =
        mZhiboApiService.postPkInviteStatus(roomId, ToggleInfo(openInvite)).observeOnMain()

    fun rejectInvitation(item: InvitationItem): Completable {
        val uid = item.data.uid.orEmpty()
        val call = if (item.isPk) mZhiboApiService.rejectPk(roomId, uid, PodHostInReasonBody())
        else mZhiboApiService.rejectPodHostIn(roomId, uid, PodHostInReasonBody())
        return call.observeOnMain().doOnComplete { removeInvitation(item) }
    }

    /** type 2 accepts a PK invitation, 1 a host-in one. */
    fun acceptInvitation(type: Int, item: InvitationItem): Single<TtlInfo> {
        val uid = item.data.uid.orEmpty()
        val call = if (type == 2) mZhiboApiService.acceptPk(roomId, uid) else mZhiboApiService.acceptPodHostIn(roomId, uid)
        return call.observeOnMain().doOnSuccess {
            removeInvitation(item)
            updateConnection(if (type == 2) PkConnectState.PK_CONNECTING else PkConnectState.NORMAL, ConnectionStage.RECEIVE_CONNECTING)
        }
    }

    /** An invitation another host sent (a host-in or PK call the chat socket brings); true when it is a new one. */
    fun addInvitation(msg: WebSocketMessage): Boolean {
        val data = msg.data ?: return false
        if (data.event != RoomEventType.POD_HOSTIN_CALL && data.event != RoomEventType.PK_HOSTIN_CALL) return false
        val item = InvitationItem(PodHostInInfo2(type = if (data.event == RoomEventType.PK_HOSTIN_CALL) 2 else 1, ttl = data.ttl,
            uid = data.userId, nickname = data.nickName, roomId = data.roomId?.toLong(), popularity = data.popularity, avatar = msg.user?.avatar))
        if (waitingListLiveData.value.orEmpty().contains(item)) return false
        waitingListLiveData.value = waitingListLiveData.value.orEmpty() + item
        if (invitationCountdown == null) invitationCountdown = Observable.interval(1, 1, TimeUnit.SECONDS).observeOnMain().subscribe { countDownInvitations() }
        return true
    }

    /** Takes a second off each waiting invitation; one whose time is up leaves the list. */
    private fun countDownInvitations() {
        val list = waitingListLiveData.value.orEmpty()
        list.forEach { it.ttl.set(it.ttl.get().intOrZero() - 1) }
        val left = list.filter { it.ttl.get().intOrZero() > 0 }
        if (left.size != list.size) waitingListLiveData.value = left
        if (left.isEmpty()) {
            invitationCountdown?.dispose()
            invitationCountdown = null
        }
    }

    /** Mutes the host on the co-host seat, or lets it be heard again. */
    fun toggleMute(): Completable {
        val pid = rightPodHostInInfo.value?.podcasterId.orEmpty()
        val open = micOpen.value != false
        return (if (open) mZhiboApiService.muteOther(roomId, pid) else mZhiboApiService.unmuteOther(roomId, pid)).observeOnMain()
            .doOnComplete { micOpen.value = !open }
    }

    /** Ends the co-host link with the host on the seat. */
    fun hangUp(): Completable = mZhiboApiService.hangupPodHostIn(roomId, rightPodHostInInfo.value?.podcasterId.orEmpty()).observeOnMain()
        .doOnComplete { updateConnection(PkConnectState.NORMAL, ConnectionStage.INIT) }

    /** Ends the running PK before its time. */
    fun endPk(): Completable = cancelPkInvitation(pkUserRight.value?.podcasterId.orEmpty(), false)

    /** The other host took the co-host call: the link is up; gives the tokens to relay this room into the other room's channel. */
    fun onLinkAccepted(msg: WebSocketMessage): Single<PodHostInTokenInfo>? {
        val data = msg.data ?: return null
        // A random match (call_force) links the rooms at once, as an accepted call does.
        if (data.event != RoomEventType.POD_HOSTIN_ACCEPT && data.event != RoomEventType.POD_HOSTIN_CALL_FORCE) return null
        updateConnection(PkConnectState.NORMAL, ConnectionStage.CONNECTED)
        micOpen.value = true
        // The co-host view's two seats: this host and the other one.
        val me = mUserManager.getUserInfo2()
        leftPodHostInInfo.value = PodHostInInfo(null, me?.avatar, null, me?.nickName, me?.id, null)
        rightPodHostInInfo.value = PodHostInInfo(null, msg.user?.avatar, null, data.nickName, data.userId, null)
        return mZhiboApiService.getPodHostInToken(roomId, data.userId.orEmpty()).observeOnMain()
    }

    /** The PK board follows the room's PK events: both hosts once the PK is accepted, the scores as they change, nothing once it ends. */
    fun onPkEvent(msg: WebSocketMessage) {
        val data = msg.data ?: return
        when (data.event) {
            RoomEventType.PK_HOSTIN_ACCEPT, RoomEventType.PK_START -> {
                val me = mUserManager.getUserInfo2()
                pkUserLeft.value = PkUserInfo(me?.avatar, me?.nickName, roomId.toString(), me?.id)
                pkUserRight.value = PkUserInfo(msg.user?.avatar, data.nickName, data.roomId?.toString(), data.userId)
                updateConnection(if (data.event == RoomEventType.PK_START) PkConnectState.PK_CONNECTED else PkConnectState.PK_CONNECTING, ConnectionStage.CONNECTED)
                if (data.event == RoomEventType.PK_START) pkInfo.value = PkInfo(data.pkTtl, data.closeTtl, data.title)
                matchCountdown?.dispose()
            }
            RoomEventType.PK_INFO_UPDATE -> data.pks?.forEach { pk ->
                val credit = PkCreditInfo(pk.credit, pk.tops?.map { PkTopRank(it.avatar) }, pk.result, pk.props?.map { PkProps(it.imgUrl, it.ttl) })
                if (pk.uid == mUserManager.getUserId()) pkCreditInfoLeft.value = credit else pkCreditInfoRight.value = credit
            }
            RoomEventType.PK_HOSTIN_QUIT, RoomEventType.POD_HOSTIN_QUIT -> {
                updateConnection(PkConnectState.NORMAL, ConnectionStage.INIT)
                pkCreditInfoLeft.value = null
                pkCreditInfoRight.value = null
            }
            else -> {}
        }
    }

    private fun removeInvitation(item: InvitationItem) {
        waitingListLiveData.value = waitingListLiveData.value.orEmpty().filter { it != item }
    }

    /** Starts a random host-in match. */
    fun randomCallPodHostIn(): Completable = mZhiboApiService.randomCallPodHostIn(roomId).observeOnMain()
        .doOnComplete { startRandomMatch(false) }

    /** Starts a random PK match; the rank view counts its seconds down. */
    fun inviteRandomCall(): Completable = mZhiboApiService.randomCallPk(roomId).observeOnMain()
        .doOnComplete {
            startRandomMatch(true)
            matchCountdown?.dispose()
            matchCountdown = Observable.interval(0, 1, TimeUnit.SECONDS).take(RANDOM_MATCH_SECONDS + 1).observeOnMain()
                .subscribe({ inviteToastData.value = "${RANDOM_MATCH_SECONDS - it}s" }, { it.printStackTrace() })
        }

    /** anonymous is true when the match timed out, false when the host stopped it. */
    fun cancelRandomCall(anonymous: Boolean): Completable {
        val call = if (randomMatchPk) mZhiboApiService.cancelRandomCallPk(roomId, reasonOf(anonymous))
        else mZhiboApiService.cancelRandomCallPodHostIn(roomId, reasonOf(anonymous))
        return call.observeOnMain().doOnComplete {
            matchCountdown?.dispose()
            userHostInStateData.value = false
            updateConnection(PkConnectState.NORMAL, ConnectionStage.INIT)
        }
    }

    private fun startRandomMatch(pk: Boolean) {
        randomMatchPk = pk
        userHostInStateData.value = true
        updateConnection(if (pk) PkConnectState.PK_CONNECTING else PkConnectState.NORMAL, ConnectionStage.RANDOM_MATCH)
    }

    private fun reasonOf(timeout: Boolean) = PodHostInReasonBody(if (timeout) "timeout" else null)

    override fun onCleared() {
        matchCountdown?.dispose()
        invitationCountdown?.dispose()
    }

    /** Moves the link to a new mode and stage and recomputes what shows. */
    fun updateConnection(mode: PkConnectState, stage: ConnectionStage) {
        this.mode = mode
        connection.stage = stage
        modeData.value = mode
        stateData.value = stage
        normalConnectionCheck.invoke()
        pkConnectionCheck.invoke()
    }

    private class PkConnectionCheck(
        private val liveData: MutableLiveData<Boolean>,
        private val model: PodHostInViewModel
    ) : Function0<Unit> {
        /**
         * Invoking only recomputes the flag.
         */
        override fun invoke() {
            updateValue()
        }

        fun updateValue() {
            // True while a PK link is connecting and the stage is connected or connecting either
            // way, and always once PK is connected, whatever the stage.
            liveData.value = model.mode == PkConnectState.PK_CONNECTING && (
                    model.connection.stage == ConnectionStage.CONNECTED ||
                            model.connection.stage == ConnectionStage.SEND_CONNECTING || model.connection.stage == ConnectionStage.RECEIVE_CONNECTING) || model.mode == PkConnectState.PK_CONNECTED
        }
    }

    private class NormalConnectionCheck(
        private val liveData: MutableLiveData<Boolean>,
        private val model: PodHostInViewModel
    ) : Function0<Unit> {
        override fun invoke() {
            updateValue()
        }

        fun updateValue() {
            // True only in normal mode with the stage connected or connecting either way; any PK
            // mode gives false.
            liveData.value = model.mode == PkConnectState.NORMAL && (
                    model.connection.stage == ConnectionStage.CONNECTED ||
                            model.connection.stage == ConnectionStage.RECEIVE_CONNECTING || model.connection.stage == ConnectionStage.SEND_CONNECTING)
        }
    }

    companion object {
        const val RANDOM_MATCH_SECONDS = 120L
    }
}
