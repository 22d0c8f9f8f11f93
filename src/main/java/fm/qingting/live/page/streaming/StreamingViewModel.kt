/*
 * Holds the state of a host's live-streaming screen in LiveData fields, which the UI reads through
 * read-only getters, and wraps ApiService calls that either fill those fields or are handed back
 * for the caller to subscribe. Construction seeds default values and starts the audience-count and
 * activity requests, both bound to this view model through autoDispose. setProgram must run before
 * any method that reads mProgram. It also starts a one-second ticker that advances
 * durationSeconds, which in turn drives timeText. Chat messages live in one mutable list that is
 * changed in place and republished when observers must see the change.
 */
package fm.qingting.live.page.streaming

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.api2.ApiService
import autodispose2.autoDispose
import app.lifecycle.LifecycleApplicationViewModel
import app.chat.ChatMessageItem
import app.util5.DateUtils
import app.util5.HostConfig
import app.util5.SharedPreferencesManager
import app.util5.UserManager
import app.util2.booleanOrFalse
import app.util2.longOrZero
import fm.qingting.live.R
import fm.qingting.lib.zhibo.entity.FansRankInfo
import fm.qingting.lib.zhibo.entity.PodcasterCardInfo
import fm.qingting.lib.zhibo.tool.AnimFileManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.live.NetworkQuality
import app.logging.Logger2
import app.model.Audience
import app.model.AudienceCount
import app.model.PodcasterGiftsInfo
import app.model.Program
import app.model.Room
import app.model.TopEntrance
import org.joda.time.DateTime
import fm.qingting.live.page.streaming.observeCompletableOnMain
import app.rx2.observeOnMain
import app.rx2.subscribeIoObserveMain
import app.upload3.Uploader
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Extending LifecycleApplicationViewModel supplies the scope that autoDispose(this) binds
 * subscriptions to, and getApplication for string resources.
 */
class StreamingViewModel @Inject constructor(
    app: Application,
    private val mZhiboApiService: ApiService,
    private val mUploader: Uploader,
    private val mUserManager: UserManager,
    private val giftAnimFileManager: AnimFileManager,
    private val mGlobalConfigManager: HostConfig,
    private val sharedPreferencesManager: SharedPreferencesManager
) : LifecycleApplicationViewModel(app) {

    /**
     * Holds the one-second duration ticker, so setProgram can replace it and updateFinishedAt can
     * stop it.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Reading this before setProgram throws UninitializedPropertyAccessException, so getProgram,
     * updateFinishedAt, finishProgram and startProgram all depend on setProgram having run.
     */
    private lateinit var mProgram: Program

    // 消息
    private val mFeedMessages = MutableLiveData<MutableList<ChatMessageItem>>().apply { value = ArrayList() }

    // 头像
    var avatar: String = ""
        private set

    // 是否展开
    private val isExpanded = MutableLiveData<Boolean>()

    // 时长
    private val timeText = MediatorLiveData<String>()

    // 主播正在播的时长，以秒为单位
    private val durationSeconds = MutableLiveData<Int>()

    // 在线数
    private val onlineCount = MutableLiveData<Int>()

    // 活动入口
    private val activityEntryVisible = MutableLiveData<Boolean>()

    // 未读数
    private val unreadCount = MutableLiveData<Int>()

    // 连接状态
    private val connectionState = MutableLiveData<NetworkQuality>()

    // 是否有新任务
    private var claimableQuests = MutableLiveData(false)

    // 粉丝数
    private val fansTotal = MutableLiveData<Int>()

    // 关注数
    private val podcasterFollowsTotal = MutableLiveData(0)

    // 徽章数
    private val emblemsTotal = MutableLiveData(0)

    // 徽章图片链接
    private val emblemsUrls = MutableLiveData<List<String>?>()

    // 礼物列表
    private val podcasterGifts = MutableLiveData<PodcasterGiftsInfo>()

    // 粉丝榜
    private val fansRank = MutableLiveData<FansRankInfo?>()

    /**
     * Stays null until loadPodcasterCard fills it from local user info.
     */
    private val podcasterCard = MutableLiveData<PodcasterCardInfo?>()

    // 是否显示提示
    private val tutorialShown = MutableLiveData<Boolean>()

    // 顶部入口
    private val topEntrance = MutableLiveData<TopEntrance>()

    /**
     * Seeds every field that a getter's caller dereferences, so later non-null assertions such as
     * toggleExpanded's and the ticker's do not fail.
     */
    init {
        avatar = mUserManager.getUserInfo2()?.avatar ?: ""
        timeText.value = "00:00:00"
        durationSeconds.value = 0
        onlineCount.value = 0
        isExpanded.value = false
        activityEntryVisible.value = false
        connectionState.value = NetworkQuality.CONNECTING
        tutorialShown.value = false
        if (tutorialShown.value == true) {
            sharedPreferencesManager.setBottomBarTutorialShown()
        }
        // timeText re-formats durationSeconds on each change, and a null duration is shown as zero
        // seconds.
        timeText.addSource(durationSeconds) { t: Int? -> timeText.postValue(DateUtils.formatSeconds(t ?: 0)) }

        // The online count is fetched once at start. On failure the error is only logged and the
        // count stays at the 0 set above; later values arrive through setOnlineCount.
        observeOnMain(
            mZhiboApiService.getAudienceCount(
                mUserManager.getRoomId()
            )
        ).autoDispose(this).subscribe(
            { audienceCount: AudienceCount -> onlineCount.value = audienceCount.num },
            { e: Throwable -> Logger2.error(e, "fail to get online number") }
        )
        // The entry is shown only when the activity list is non-empty and the current room has the
        // ACTIVITY_ENTRY feature. A null list, a null room or a request error hides it.
        mZhiboApiService.getActivity(mUserManager.getUserId()).autoDispose(this).subscribe(
            { activities ->
                activityEntryVisible.postValue(
                    activities?.isNotEmpty() ?: false && mUserManager.getRoom()
                        ?.hasRoomFeature(Room.RoomFeature.ACTIVITY_ENTRY).booleanOrFalse()
                )
            },
            { activityEntryVisible.postValue(false) }
        )
    }

    /**
     * Falls back to the default_signature string resource when the signature is null or empty.
     */
    private fun signatureOrDefault(signature: String?) =
        if (signature.isNullOrEmpty()) {
            getApplication<Application>().getString(R.string.default_signature)
        } else signature

    /**
     * Nothing is requested until the returned Completable is subscribed. Results are observed on
     * main, so setting the value directly works, and a null flag counts as false.
     */
    fun checkClaimableQuests() =
        observeOnMain(mZhiboApiService.hasClaimableQuests()).doOnSuccess { questResponse ->
            claimableQuests.value =
                questResponse.hasClaimableQuests.booleanOrFalse()
        }.ignoreElement()

    /**
     * Emits the history messages one at a time, in the reverse of the order the API returns them.
     */
    fun historyMessages() = mZhiboApiService.getHistoryMessages(mUserManager.getRoomId())
        .flatMapObservable { Observable.fromIterable(it.reversed()) }

    // 聊天消息
    fun getFeedMessages(): LiveData<MutableList<ChatMessageItem>> = mFeedMessages

    /**
     * Removes only the first message with a matching msgId and does nothing when none matches.
     * Reassigning the same list is what notifies observers, so this must run on the main thread.
     */
    fun removeFeedMessage(messageId: String) {
        val index = mFeedMessages.value!!.indexOfFirst { it.msg.msgId == messageId }
        if (index > -1) {
            mFeedMessages.value!!.removeAt(index)
            mFeedMessages.value = mFeedMessages.value
        }
    }

    // 获取节目时常
    fun getTimeText(): LiveData<String> = timeText

    // 获取在线数
    fun getOnlineCount(): LiveData<Int> = onlineCount

    // 设置在线数
    fun setOnlineCount(n: Int) {
        // Uses setValue, so the caller must be on the main thread.
        onlineCount.value = n
    }

    // 是否显示活动入口
    fun getActivityEntryVisible(): LiveData<Boolean> = activityEntryVisible

    // 获取未读数
    fun getUnreadCount(): LiveData<Int> = unreadCount

    // 设置未读数
    fun setUnreadCount(n: Int) {
        unreadCount.value = n
    }
    /**
     * Starts as CONNECTING and changes only through setConnectionState.
     */
    fun getConnectionState(): LiveData<NetworkQuality> = connectionState

    /**
     * Uploads the file, then sends the returned URL to the room under img_url. A missing URL is
     * sent as an empty string.
     */
    fun uploadImage(path: String) = mUploader.uploadToUpyunOnce(path)
        .flatMap { response ->
            mZhiboApiService.sendImage(
                mUserManager.getRoomId(),
                mapOf("img_url" to (response.url ?: ""))
            )
        }.subscribeIoObserveMain()

    /**
     * Disposing the ticker freezes the displayed duration at its current value.
     */
    fun updateFinishedAt(finishedAt: DateTime) {
        timerDisposable?.dispose()
        mProgram = mProgram.copy(finishedAt = finishedAt)
    }

    /**
     * When startedAt is already past, the elapsed whole seconds seed the duration. For example, a
     * start 90,500 ms ago gives 90.
     */
    fun setProgram(program: Program) {
        mProgram = program
        program.startedAt?.let {
            if (DateUtils.isPast(it)) {
                durationSeconds.value =
                    ((DateTime.now().millis - it.millis) / 1000L).toInt()
            }
        }
        // Disposing first keeps repeated setProgram calls from running two tickers that both add
        // to the duration.
        timerDisposable?.dispose()
        // Each tick posts the current value plus one from the computation thread, and errors are
        // ignored.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
            .autoDispose(this).subscribe(
                { durationSeconds.postValue(durationSeconds.value!! + 1) },
                {}
            )
    }

    fun getProgram(): Program = mProgram

    /**
     * The feed is capped. Below 1000 items the message is appended in place without notifying
     * observers, and the method returns true. At 1000, the oldest 200 are dropped, the remaining
     * 800 are copied, the new item is appended and the resulting 801-item list is published; the
     * method then returns false.
     */
    fun addFeedMessage(feedItem: ChatMessageItem): Boolean {
        if (mFeedMessages.value!!.size < 1000) {
            mFeedMessages.value!!.add(feedItem)
            return true
        } else {
            val subList = ArrayList(mFeedMessages.value!!.subList(200, mFeedMessages.value!!.size))
            subList.add(feedItem)
            mFeedMessages.value = subList
            return false
        }
    }

    /**
     * Each load method returns a Completable that posts its result to a LiveData on success.
     * Nothing is fetched until a caller subscribes.
     */
    fun loadFanClub() = mZhiboApiService.getFanClub(mUserManager.getUserId())
        .doOnSuccess {
            fansTotal.postValue(it.total)
        }
        .ignoreElement()

    /**
     * Posts both the total and the URL list from the same response.
     */
    fun loadPodcasterEmblems() = mZhiboApiService.getPodcasterEmblems(
        mUserManager.getUserId(),
        3, ""
    )
        .doOnSuccess {
            emblemsTotal.postValue(it.total)
            emblemsUrls.postValue(it.getEmblemsUrlList())
        }
        .ignoreElement()

    fun loadPodcasterFollows() = mZhiboApiService.getPodcasterFollows(mUserManager.getUserId())
        .doOnSuccess {
            podcasterFollowsTotal.postValue(it.total)
        }
        .ignoreElement()

    fun loadPodcasterGifts() = mZhiboApiService.getPodcasterGifts(mUserManager.getUserId())
        .doOnSuccess {
            podcasterGifts.postValue(it)
        }
        .ignoreElement()

    fun loadFansRank() = mZhiboApiService.getFansDayAndWeekRank(mUserManager.getUserId())
        .doOnSuccess {
            // Keeps only the first weekly entry; an empty or missing weekTop posts null.
            fansRank.postValue(it.weekTop?.firstOrNull())
        }
        .ignoreElement()

    fun agoraToken() = mZhiboApiService.getAgoraToken(mUserManager.getRoomId(), mUserManager.getUserId())

    fun chatServers() = mZhiboApiService.getChatServers(mUserManager.getRoomId(), mUserManager.getUserId())

    val claimableQuestsData: LiveData<Boolean> get() = claimableQuests

    val fansTotalData: LiveData<Int> get() = fansTotal

    val podcasterFollowsTotalData: LiveData<Int> get() = podcasterFollowsTotal

    val podcasterGiftsData: LiveData<PodcasterGiftsInfo> get() = podcasterGifts

    val fansRankData: LiveData<FansRankInfo?> get() = fansRank

    val podcasterCardData: LiveData<PodcasterCardInfo?> get() = podcasterCard

    /**
     * The program id goes through longOrZero before the finish call, and completion is delivered
     * on main.
     */
    fun finishProgram(): Completable {
        return observeCompletableOnMain(
            mZhiboApiService.finishProgram(longOrZero(mProgram.id))
                .ignoreElement()
        )
    }

    /**
     * Fire-and-forget: onStarted runs only on success, and a failure is only logged.
     */
    fun startProgram(onStarted: () -> Unit = {}) {
        observeOnMain(mZhiboApiService.startProgram(longOrZero(mProgram.id))).autoDispose(this)
            .subscribe(
                { onStarted() },
                { e: Throwable -> Logger2.error(e, "fail to start program") }
            )
    }

    /**
     * Waits for both the gift list and the magic box list. It gathers animation URLs from rewards,
     * privilege rewards and magic box rewards, drops duplicates and empty strings, then preloads
     * them. If either request fails, nothing is preloaded and only the stack trace is printed.
     */
    fun loadGiftAnimations() {
        Single.zip(
            mZhiboApiService.getGiftList(mUserManager.getUserId()),
            mZhiboApiService.getMagicBoxList()
        ) { giftInfo, magicBoxInfo ->
            val giftUrls = giftInfo.rewards.mapNotNull { it.animations?.animationFileUrl() } +
                (giftInfo.privilegeRewards?.mapNotNull { it.animations?.animationFileUrl() } ?: emptyList())
            val magicBoxUrls =
                magicBoxInfo.rewards?.mapNotNull { it.animations?.animationFileUrl() } ?: emptyList()
            giftAnimFileManager.preload((giftUrls + magicBoxUrls).distinct().filter { it.isNotEmpty() })
        }
            .autoDispose(this)
            .subscribe(
                { },
                Throwable::printStackTrace
            )
    }

    /**
     * Reads the current rank snapshot; when none is loaded, every Audience field is null.
     */
    fun buildAudienceFromFansRank(): Audience {
        val rankInfo = fansRank.value
        return Audience(
            avatar = rankInfo?.avatar,
            name = rankInfo?.nickName,
            userId = rankInfo?.userId,
            level = rankInfo?.level,
            rewardRank = rankInfo?.rank,
            isCloaking = rankInfo?.isCloaking
        )
    }

    /**
     * Builds the card only once; later calls do nothing. It uses local user info, not a request.
     */
    fun loadPodcasterCard() {
        if (podcasterCard.value == null) {
            val users = mUserManager.getUserInfo2()
            val avatar = users?.avatar
            // The card's userId field is filled from the room id.
            val userId = mUserManager.getRoomId().toString()
            val nickName = users?.nickName
            val signature = users?.signature.let(::signatureOrDefault)
            // The location label is added only for a non-empty IP location; otherwise it is null.
            val location = (users?.ipLocation?.takeIf(String::isNotEmpty))?.let { "IP属地：" + it }
            podcasterCard.value = PodcasterCardInfo(
                nickName, avatar, signature, userId, location
            )
        }
    }

    /**
     * The entrance is stored on main once the returned Completable is subscribed and succeeds.
     */
    fun loadTopEntrance() = observeOnMain(
        mZhiboApiService.getTopEntrance(mUserManager.getRoomId().toString())
    ).doOnSuccess {
        topEntrance.value = it
    }.ignoreElement()

    fun roomExtra() = mZhiboApiService.getRoomExtra(mUserManager.getRoomId())

    val isExpandedData: LiveData<Boolean> get() = isExpanded

    fun toggleExpanded() {
        // init sets this to false, so the assertion holds.
        isExpanded.value = !isExpanded.value!!
    }

    fun setConnectionState(state: NetworkQuality) {
        connectionState.value = state
    }

    /**
     * Only sets the flag to false. Nothing is written to shared preferences here.
     */
    fun dismissTutorial() {
        tutorialShown.value = false
    }

    // 是否显示tutorialShown
    fun getTutorialShown(): LiveData<Boolean> = tutorialShown

    /**
     * Hides the quest marker locally until the next checkClaimableQuests result sets it again.
     */
    fun dismissClaimableQuests() {
        claimableQuests.value = false
    }

    val emblemsTotalData: LiveData<Int> get() = emblemsTotal

    val emblemsUrlsData: LiveData<List<String>?> get() = emblemsUrls

    val topEntranceData: LiveData<TopEntrance> get() = topEntrance

    // 音量: the room's total volume as the live engine last reported it, for the equalizer
    private val volume = MutableLiveData(0)

    fun getVolume(): LiveData<Int> = volume

    /**
     * Uses setValue, so reports from the live engine must reach this on the main thread.
     */
    fun setVolume(totalVolume: Int) {
        volume.value = totalVolume
    }
}
