/*
 * Runs the host's live room. onCreate binds the view models to the layout, subscribes to the live
 * engine's channel, guest and volume streams, starts the room's loads, fetches the RTC token and
 * opens the chat websocket. A connection event starts the program and then builds the bottom bar;
 * an engine error or a failed token fetch shows a retry message that fetches the token again. The
 * history and each parsed websocket message pass through onSocketMessage, which routes them to the
 * feed, barrage, gift animations, speakers, cards or the co-host and PK view models, and keeps
 * live-only effects out of the history. The shared finishing flag lets the show end only once,
 * whether through the back dialog or the server's LIVE_FINISH, and tells onDestroy whether the
 * channel still has to be left.
 */
package fm.qingting.live.page.streaming

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatMessageItem
import app.databinding.BaseListBinding
import app.dialog.ConfirmDialog
import app.expansion.ExpansionAction
import app.expansion.ExpansionBarFragment
import app.expansion.ExpansionBarItem
import app.headframe.LiveShowUrls
import app.json.GsonBuilderProvider
import app.live.AudioVolumeIndication
import app.live.ChannelStartedEvent
import app.live.ConnectionEvent
import app.live.Error
import app.live.JoinChannel
import app.live.LiveEngine
import app.live.NetworkQuality
import app.live.ReconnectEvent
import app.live.RejoinChannel
import app.live.UserJoined
import app.live.UserLeft
import app.live.comboanim.ComboRewardAnimator
import app.logging.Logger2
import app.model.AgoraToken
import app.model.Audience
import app.model.Program
import app.navigation.Navigator
import app.playmusic.PlayMusicFragment
import app.rank.model.FanClubFragment
import app.onlineuser.OnlineUserListFragment
import app.rx2.observeOnMain
import app.streaming.dialog.GeneralCardDialog
import app.ui.LiveShowAnimator
import app.util3.ImageLoader
import app.util5.ErrorHandler
import app.util5.HostConfig
import app.util5.JsBridge
import app.util5.ScreenMetrics
import app.util5.SharedPreferencesManager
import app.util5.UrlRouter
import app.util5.UserManager
import app.websocket.WebSocketClient
import autodispose2.androidx.lifecycle.scope
import autodispose2.autoDispose
import bottombar.BottomBarItem
import chat.IMConnectionManager
import com.google.android.material.snackbar.Snackbar
import fm.qingting.lib.zhibo.view.card.QtCardView
import fm.qingting.lib.zhibo.view.host.GarbeNiaView
import fm.qingting.lib.zhibo.entity.PkUserInfo
import fm.qingting.lib.zhibo.view.pk.PodPkView
import pk.PkWinDialogFragment
import fm.qingting.live.R
import fm.qingting.live.page.streaming.adicon.AdIconViewModel
import fm.qingting.live.page.streaming.barrage.BarrageViewModel
import fm.qingting.live.page.streaming.bottombar.BottomBarViewModel
import fm.qingting.live.page.streaming.charm.CharmRankViewModel
import fm.qingting.live.page.streaming.roomfansrank.RoomFansRankViewModel
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel
import fm.qingting.live.page.streaming.headline.HeadlineViewModel
import fm.qingting.live.page.streaming.hostin.HostInViewModel
import fm.qingting.live.page.streaming.msgcompose.MessageComposeViewModel
import fm.qingting.live.page.streaming.nobility.OnlineNobilityViewModel
import fm.qingting.live.page.streaming.smallanim.SmallAnimViewModel
import fm.qingting.live.page.streaming.stationspeaker.StationSpeakerViewModel
import fm.qingting.live.page.streaming.userinfo.AudienceViewModel
import fm.qingting.live.tool.NetworkMonitor
import roomfansrank.RoomFansRankFragment
import podhostin.PodHostInFragment
import hostin.ui.HostInDialog
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import kotlinx.coroutines.launch
import live.share.ShareLinkDialog
import app.room.useractions.AudienceUserDialog
import ui.dialog.compose.MessageComposeDialog
import java.io.File
import javax.inject.Inject
import javax.inject.Provider

/**
 * The live room of the host: joins the RTC channel with the server's token, starts the program,
 * shows its timer, online count and connection state, the chat feed the websocket brings, the
 * barrage, banners and guests on the mic, and ends the show with finishProgram.
 */
class StreamingActivity : BaseStreamingActivity<BaseListBinding>() {

    /**
     * The dagger.Lazy fields create their object on the first get() call; the others are injected
     * ready to use.
     */
    @Inject lateinit var activityNavigator: dagger.Lazy<Navigator>
    @Inject lateinit var alertDialog: Provider<ConfirmDialog>
    @Inject lateinit var displayHelper: ScreenMetrics
    @Inject lateinit var errorHandler: dagger.Lazy<ErrorHandler>
    @Inject lateinit var globalConfigManager: HostConfig
    @Inject lateinit var imageDownloader: dagger.Lazy<ImageLoader>
    @Inject lateinit var jsBridge: JsBridge
    @Inject lateinit var liveEngine: LiveEngine
    @Inject lateinit var networkMonitor: NetworkMonitor
    @Inject lateinit var imConnectionManager: IMConnectionManager
    @Inject lateinit var router: dagger.Lazy<UrlRouter>
    @Inject lateinit var shareLinkDialog: dagger.Lazy<ShareLinkDialog>
    @Inject lateinit var sharedPreferencesManager: SharedPreferencesManager
    @Inject lateinit var userManager: UserManager

    /**
     * Each view model is created on first access and kept in the activity's view-model store
     * across configuration changes.
     */
    private val viewModel by ViewModelLazy(StreamingViewModel::class, ViewModelStoreGetter1(this), ViewModelFactoryGetter1(this), { defaultViewModelCreationExtras })
    private val hostInViewModel by ViewModelLazy(HostInViewModel::class, ViewModelStoreGetter2(this), ViewModelFactoryGetter2(this), { defaultViewModelCreationExtras })
    private val barrageViewModel by ViewModelLazy(BarrageViewModel::class, ViewModelStoreGetter3(this), ViewModelFactoryGetter3(this), { defaultViewModelCreationExtras })
    private val smallAnimViewModel by ViewModelLazy(SmallAnimViewModel::class, ViewModelStoreGetter4(this), ViewModelFactoryGetter4(this), { defaultViewModelCreationExtras })
    private val stationSpeakerViewModel by ViewModelLazy(StationSpeakerViewModel::class, ViewModelStoreGetter5(this), ViewModelFactoryGetter5(this), { defaultViewModelCreationExtras })
    private val adIconViewModel by ViewModelLazy(AdIconViewModel::class, ViewModelStoreGetter6(this), ViewModelFactoryGetter6(this), { defaultViewModelCreationExtras })
    private val headlineViewModel by ViewModelLazy(HeadlineViewModel::class, ViewModelStoreGetter7(this), ViewModelFactoryGetter7(this), { defaultViewModelCreationExtras })
    private val bottomBarViewModel by ViewModelLazy(BottomBarViewModel::class, ViewModelStoreGetter8(this), ViewModelFactoryGetter8(this), { defaultViewModelCreationExtras })
    private val charmRankViewModel: CharmRankViewModel by viewModels()
    private val roomFansRankViewModel: RoomFansRankViewModel by viewModels()
    private val onlineNobilityViewModel: OnlineNobilityViewModel by viewModels()
    private val podHostInViewModel: PodHostInViewModel by viewModels()
    private val audienceViewModel: AudienceViewModel by viewModels()
    private val messageComposeViewModel: MessageComposeViewModel by viewModels()

    /**
     * Each dialog and fragment here is built once, on first use, and the same instance is shown
     * every time after. RoomFansRankFragmentProvider makes a new fragment per call, but lazy calls
     * it only once.
     */
    private val hostInDialog by lazy(HostInDialogProvider())
    private val hostInTimeTipDialog by lazy(HostInTimeTipDialogProvider())
    private val emotionDialog by lazy(EmotionDialogProvider())
    private val charmRankDialog by lazy(CharmRankDialogProvider())
    private val audioEffectFragment by lazy(ContentFragmentProvider())
    private val roomFansRankFragment by lazy(RoomFansRankFragmentProvider())
    private val fanClubFragment by lazy(FanClubFragmentProvider())
    /** Plays the gifts with an animation (and the magic boxes) over the room, one after another. */
    private val bigAnimator by lazy { LiveShowAnimator<WebSocketMessage>(binding.frameTop, null, {}, {}, R.drawable.live_show_default_avatar) }

    /** A gift came that may move the fans rank. */
    private val fansRankChanges = PublishSubject.create<Unit>()
    /**
     * Set once the chat servers arrive; onDestroy stops it.
     */
    private var webSocketClient: WebSocketClient? = null
    /**
     * This subscription is not tied to the lifecycle scope, so onDestroy disposes it by hand.
     */
    private var socketDisposable: Disposable? = null
    /**
     * The latest retry message, kept so a later connection can dismiss it.
     */
    private var snackbar: Snackbar? = null
    /**
     * Set by finishLive or closeRoom. It lets the show end only once, stops onConnected from
     * starting the program again, and tells onDestroy that the channel has already been left.
     */
    private var finishing = false

    override fun isPlainLayout(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_streaming

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A program without a room can't be streamed.
        val program = intent.getSerializableExtra(EXTRA_PROGRAM) as? Program
        // The program must come from createIntent's extra. Without it the activity closes before
        // any view or subscription is set up.
        if (program == null) {
            finish()
            return
        }
        // Keeps the screen on for as long as the room is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.setProgram(program)
        // Views are bound before the engine and the loads are subscribed, so their results land in
        // a bound layout.
        bindViews()
        observeEngine()
        loadRoom()
        // The token fetch and the chat connection run side by side; the program itself starts only
        // when the engine reports a connection.
        fetchAgoraToken()
        connectChat()
    }

    private fun bindViews() {
        binding.setStreamingViewModel(viewModel)
        binding.setHostInViewModel(hostInViewModel)
        binding.setBarrageViewModel(barrageViewModel)
        binding.setSmallAnimViewModel(smallAnimViewModel)
        binding.setStationSpeakerViewModel(stationSpeakerViewModel)
        binding.setAdIconViewModel(adIconViewModel)
        binding.setHeadlineViewModel(headlineViewModel)
        binding.setCharmRankViewModel(charmRankViewModel)
        binding.setRoomFansRankViewModel(roomFansRankViewModel)
        binding.setOnlineNobilityViewModel(onlineNobilityViewModel)
        binding.setPodHostInViewModel(podHostInViewModel)
        binding.setPodPkListener(podPkListener)
        binding.setPodHostInListener(podHostInListener)
        // The PK board follows pkInfo while the activity is at least started, as LiveData delivers
        // only to an active lifecycle owner.
        podHostInViewModel.pkInfo.observe(this) { binding.podPkView.setPkInfo(it) }
        binding.setStreamingListener(clickListener)
        // The charm rank entry is shown only when the global rank is enabled in the host config.
        binding.setShowCharmRank(globalConfigManager.isGlobalRankEnabled())
        jsBridge.setWebView(binding.webView)
        binding.bottomBarLayout.setOnItemClickListener(::onBottomBarItemClick)
        binding.titleText.setOnClickListener { fanClubFragment.show(supportFragmentManager, FanClubFragment::class.java.name) }
        stationSpeakerViewModel.getCurrentSpeaker().observe(this) { binding.stationSpeakerView.setData(it) }
        binding.stationSpeakerView.setAnimationEndListener { stationSpeakerViewModel.removeCurrentSpeaker() }
        // Each guest whose time is up adds a name to the same lazily made tip dialog, which is
        // then shown.
        liveEngine.onGuestOnTime = { guest -> hostInTimeTipDialog.addName(guest.name.orEmpty()).show(supportFragmentManager) }
        binding.hostInView.setOnClickListener { ShowDialogAction(this).invoke() }
        binding.includedRight.titleText.setOnClickListener { OnlineUserListFragment().show(supportFragmentManager, OnlineUserListFragment::class.java.name) }
        // A gift leaves the small-gift row when its show ends (a combo once no gift of it came for a while), letting the next in.
        binding.barrageRecycler.itemAnimator = ComboRewardAnimator().apply {
            setItemListener { smallAnimViewModel.removeItem(it) }
            setItemFilter { smallAnimViewModel.tryMergeCombo(it) }
            setComboCallback { item, ended -> smallAnimViewModel.removeEventItem(item, ended) }
        }
        // The banner of the other hosts' invitations waiting for an answer.
        podHostInViewModel.waitingListLiveData.observe(this) { list ->
            binding.podHostInNotification.setNum(list.size)
            binding.podHostInNotification.setUser(list.firstOrNull())
            if (list.isEmpty()) binding.podHostInNotification.hide() else binding.podHostInNotification.show()
        }
        // The feed keeps its newest line in view (its adapter comes with the first binding).
        binding.executePendingBindings()
        // The !! makes a layout without an adapter fail at once rather than quietly lose the
        // auto-scroll.
        binding.listRecycler.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Scrolls to the last inserted row: three rows inserted at position 10 scroll to row
            // 12.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = binding.listRecycler.scrollToPosition(positionStart + itemCount - 1)
        })
    }

    private fun observeEngine() {
        // Joins, rejoins and connection events all count as connected. An error in the stream
        // itself is only logged, and it ends this subscription.
        liveEngine.channelEventStream.observeOnMain().autoDispose(scope()).subscribe({ event ->
            when (event) {
                is JoinChannel, is RejoinChannel, is ConnectionEvent -> onConnected()
                is ReconnectEvent -> viewModel.setConnectionState(NetworkQuality.CONNECTING)
                is Error -> onLiveError()
                else -> {}
            }
        }, { Logger2.error(it, "live engine event failed") })
        // Guest joins and leaves show a short message with the guest's name, or an empty name when
        // none is given.
        liveEngine.audienceEventStream.observeOnMain().autoDispose(scope()).subscribe({ event ->
            when (event) {
                is UserJoined -> showMessage(getString(R.string.hostin_user_joined, event.hostInAudience.name.orEmpty()))
                is UserLeft -> showMessage(getString(R.string.hostin_user_left, event.hostInAudience.name.orEmpty()))
                else -> {}
            }
        }, { Logger2.error(it, "guest event failed") })
        // Volume indications update the view model's level; other events on this stream are
        // ignored.
        liveEngine.volumeEventStream.observeOnMain().autoDispose(scope()).subscribe({ event ->
            if (event is AudioVolumeIndication) viewModel.setVolume(event.totalVolume)
        }, { Logger2.error(it, "volume event failed") })
    }

    private fun loadRoom() {
        // The loads are independent: each one logs its own failure, and the others still run.
        viewModel.loadGiftAnimations()
        viewModel.loadTopEntrance().autoDispose(scope()).subscribe({}, { Logger2.error(it, "fail to load top entrance") })
        podHostInViewModel.loadPkRankMatchEntrance().autoDispose(scope()).subscribe({}, { Logger2.error(it, "fail to load pk rank match entrance") })
        viewModel.checkClaimableQuests().autoDispose(scope()).subscribe({}, { Logger2.error(it, "fail to load quests") })
        charmRankViewModel.loadCharmRank().autoDispose(scope()).subscribe({}, { Logger2.error(it, "fail to load charm rank") })
        loadFansRank()
        headlineViewModel.loadEntrance(userManager.getUserId()).autoDispose(scope()).subscribe({}, { Logger2.error(it, "fail to load headline") })
        // The history comes first, oldest at the top, then the websocket appends.
        viewModel.historyMessages().observeOnMain().autoDispose(scope())
            .subscribe({ onSocketMessage(it, true) }, { Logger2.error(it, "fail to load history messages") })
        // Loads the unread private-message count. A null count is taken as 0, and an error leaves
        // the count as it was.
        RongIM.getInstance().getTotalUnreadCount(object : RongIMClient.ResultCallback<Int>() {
            override fun onSuccess(count: Int?) {
                viewModel.setUnreadCount(count ?: 0)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {}
        })
    }

    /**
     * The top three givers of the day, at the fans' entry: loaded now and again after each gift, one load at a time
     * (the gifts that come during a load share the next one).
     */
    private fun loadFansRank() {
        // startWithItem makes the first load happen right away. LATEST keeps only the newest
        // waiting signal while a load runs, and concatMapMaybe with a prefetch of 1 runs one load
        // at a time. onErrorComplete turns a failed load into an empty result, so the chain keeps
        // listening for later gifts.
        fansRankChanges.startWithItem(Unit).toFlowable(BackpressureStrategy.LATEST)
            .concatMapMaybe({ roomFansRankViewModel.fetchDayAndWeekRank().doOnError { Logger2.error(it, "fail to load fans rank") }.onErrorComplete() }, 1)
            .autoDispose(scope()).subscribe()
    }

    private fun fetchAgoraToken() {
        // A failed fetch shows the error and an indefinite message whose retry calls this method
        // again, which starts a fresh fetch.
        viewModel.agoraToken().observeOnMain().autoDispose(scope())
            .subscribe({ startLiveStreaming(it) }, { e ->
                errorHandler.get().showDefaultError(e)
                showActionMessage(R.string.live_start_failed_title, R.string.live_start_failed, Snackbar.LENGTH_INDEFINITE,
                    View.OnClickListener { fetchAgoraToken() })
            })
    }

    /** Asks for the microphone, then joins the channel with the token. */
    fun startLiveStreaming(agoraToken: AgoraToken) {
        // The coroutine is cancelled with the activity's lifecycle.
        lifecycleScope.launch { startLiveStreamingCoroutine(this@StreamingActivity, agoraToken) }
    }

    private fun connectChat() {
        // Only the first server in the list is used; with none, no socket is opened and the room
        // gets no live chat.
        viewModel.chatServers().observeOnMain().autoDispose(scope()).subscribe({ list ->
            val server = list.servers?.firstOrNull() ?: return@subscribe
            val client = WebSocketClient(server, networkMonitor)
            webSocketClient = client
            // Each text is parsed as a WebSocketMessage. A null result is dropped, and the rest go
            // to onSocketMessage as live messages.
            socketDisposable = client.getMessages().observeOnMain().subscribe({ text ->
                GsonBuilderProvider.fromJson(text, WebSocketMessage::class.java)?.let { onSocketMessage(it, false) }
            }, { Logger2.error(it, "chat socket failed") })
        }, { Logger2.error(it, "fail to fetch chat servers") })
    }

    /**
     * Runs on every join, rejoin and connection event while the subscription lasts.
     */
    private fun onConnected() {
        // Clears a retry message left by an earlier failure.
        snackbar?.dismiss()
        viewModel.setConnectionState(NetworkQuality.GOOD)
        // The block given to startProgram fetches the room and then builds the bottom bar. Once
        // the show is ending, a reconnect no longer starts the program.
        if (!finishing) viewModel.startProgram {
            userManager.fetchRoom().observeOnMain().autoDispose(scope()).subscribe({ showBottomBar() }, { Logger2.error(it, "fail to load room") })
        }
    }

    /** The bar's items follow the features of the show just started (guests on the mic need HOSTIN). */
    private fun showBottomBar() {
        // The bar is built only once: a later connection finds it filled and returns.
        if (binding.bottomBarLayout.childCount > 0) return
        // The HOST item's checked state follows whether pod hosting is enabled in the host config.
        bottomBarViewModel.setItemChecked(BottomBarItem.HOST, globalConfigManager.isPodHostingEnabled())
        binding.bottomBarLayout.setList(bottomBarViewModel.getItems())
        bottomBarViewModel.getItems().forEach {
            // The when must cover every BottomBarItem because it is used as an expression, so a
            // new item needs a label here to compile.
            binding.bottomBarLayout.setItemLabel(it.bottomBar, getString(when (it.bottomBar) {
                BottomBarItem.MESSAGE -> R.string.bottom_bar_message
                BottomBarItem.EMOTION -> R.string.bottom_bar_emotion
                BottomBarItem.HOST -> R.string.name_of_pod_host_in_v
                BottomBarItem.PK -> R.string.pk_host_in
                BottomBarItem.PLAY_EFFECT -> R.string.bottom_bar_effect
                BottomBarItem.MORE -> R.string.record_im_more
            }))
        }
        // The menu is loaded with the engine's mic-muted state.
        bottomBarViewModel.loadMenu(liveEngine.micMuted).autoDispose(scope()).subscribe({}, { Logger2.error(it, "fail to load menu") })
    }

    private fun onLiveError() {
        // An engine error offers the same retry as a failed token fetch, so recovery starts again
        // from a new token.
        viewModel.setConnectionState(NetworkQuality.DISCONNECTED)
        showActionMessage(R.string.live_start_failed_title, R.string.live_start_failed, Snackbar.LENGTH_INDEFINITE,
            View.OnClickListener { fetchAgoraToken() })
    }

    /** Puts a message of the chat socket (or of the history) where the room shows it. */
    private fun onSocketMessage(msg: WebSocketMessage, history: Boolean) {
        // History messages reach only the feed and state such as counts, ranks and the headline.
        // Live-moment effects (barrage, gift and entry animations, speakers, cards, dialogs,
        // closing the room) are kept for live messages.
        when (msg.type) {
            // The online count and deleted messages are applied from the history too.
            WebSocketMessage.MessageType.ONLINE_NUMBER -> msg.data?.n?.let { viewModel.setOnlineCount(it) }
            WebSocketMessage.MessageType.MESSAGE_DELETE -> msg.data?.id?.let { viewModel.removeFeedMessage(it) }
            WebSocketMessage.MessageType.FEED_BARRAGE -> {
                addFeed(msg)
                if (!history) barrageViewModel.addBarrage(msg)
            }
            WebSocketMessage.MessageType.ENTER_ROOM -> if (!history) binding.enterAnimationQueue.enqueue(msg)
            WebSocketMessage.MessageType.REWARD, WebSocketMessage.MessageType.MAGIC_BOX -> {
                addFeed(msg)
                if (!history) showGift(msg)
            }
            // A system notice with a template goes to the station speaker, but only when live; one
            // without a template goes to the feed, from the history as well.
            WebSocketMessage.MessageType.SYSTEM_NOTIFY -> if (msg.data?.template != null) {
                if (!history) stationSpeakerViewModel.addSpeaker(msg)
            } else addFeed(msg)
            // Ad-icon messages, like accessory updates below, are ignored here.
            WebSocketMessage.MessageType.AD_ICON -> {}
            WebSocketMessage.MessageType.HEADLINE_UPDATE -> headlineViewModel.applyLiveRoomData(msg, userManager.getUserId())
                .autoDispose(scope()).subscribe({}, { Logger2.error(it, "fail to update headline") })
            WebSocketMessage.MessageType.CARD -> if (!history) showGeneralCard(msg)
            WebSocketMessage.MessageType.EVENT -> {
                // Every room event reaches the engine, including events from the history.
                liveEngine.onRoomMessage(msg)
                // The invitation dialog opens only when the view model accepts the message as a
                // new invitation.
                if (!history && podHostInViewModel.addInvitation(msg)) podhostin.PodHostInInvitationDialog().show(supportFragmentManager)
                if (!history) podHostInViewModel.onPkEvent(msg)
                // An accepted PK closes the link panels and the waiting card with them, as an accepted co-host call does.
                if (!history && (msg.data?.event == WebSocketMessage.RoomEventType.PK_HOSTIN_ACCEPT || msg.data?.event == WebSocketMessage.RoomEventType.PK_START))
                    closeLinkPanels()
                // When the linked host quits, the media relay of the channel stops.
                if (!history && msg.data?.event == WebSocketMessage.RoomEventType.POD_HOSTIN_QUIT) liveEngine.stopChannelMediaRelay()
                // For an accepted link, onLinkAccepted returns a call. The panels close at once,
                // and when the call succeeds its result starts the media relay to the other room.
                // A null return skips all of it.
                if (!history) podHostInViewModel.onLinkAccepted(msg)?.also { closeLinkPanels() }
                    ?.autoDispose(scope())?.subscribe({ liveEngine.startChannelMediaRelay(it) }, { Logger2.error(it, "fail to link the rooms") })
                // LIVE_FINISH closes the room only when live; otherwise a NOTICE_UPDATE is added
                // to the feed, from the history too.
                if (!history && msg.data?.event == WebSocketMessage.RoomEventType.LIVE_FINISH) closeRoom() else if (msg.data?.event == WebSocketMessage.RoomEventType.NOTICE_UPDATE) addFeed(msg)
            }
            // Setting the LiveData value directly works because socket and history messages are
            // observed on the main thread.
            WebSocketMessage.MessageType.ONLINE_NOBLES_NUM -> msg.data?.n?.let { onlineNobilityViewModel.getTotalCount().value = it }
            WebSocketMessage.MessageType.HOURLY_RANK -> msg.data?.r?.let { charmRankViewModel.setRank(it) }
            WebSocketMessage.MessageType.ACCESSORY_UPDATE -> {}
            else -> addFeed(msg)
        }
    }

    /** Closes the co-host and PK panels (and a waiting card in them) once a link is accepted. */
    private fun closeLinkPanels() = supportFragmentManager.fragments.filterIsInstance<PodHostInFragment>().forEach { it.dismissAllowingStateLoss() }

    /** A gift with an animation plays over the room; the others pass through the small-gift row. */
    private fun showGift(msg: WebSocketMessage) {
        // A gift may carry the program's new charm, and each gift asks loadFansRank's chain for
        // another load.
        msg.data?.charm?.let { charmRankViewModel.setProgramCharm(it) }
        fansRankChanges.onNext(Unit)
        // Big-animation gifts and magic boxes queue on bigAnimator and play one after another.
        if (msg.isBigAnimation || msg.isMagicBox) {
            bigAnimator.enqueue(msg)
        } else {
            // A gift of a combo already in the row is noted as the combo's latest, then merged into its row.
            smallAnimViewModel.trackCombo(msg)
            smallAnimViewModel.addItem(msg)
        }
    }

    private fun addFeed(msg: WebSocketMessage) {
        // A message counts as mentioning the host when its text contains "@" followed by the
        // host's nickname.
        val atPattern = "@" + userManager.getUserInfo2()?.nickName.orEmpty()
        val item = ChatMessageItem(msg, msg.data?.message?.contains(atPattern) == true, atPattern)
        // A list changed in place has to be handed to its observers again.
        if (viewModel.addFeedMessage(item)) {
            binding.invalidateAll()
        }
    }

    private fun showGeneralCard(msg: WebSocketMessage) {
        // A message without buttons passes a null list to setButtons.
        val buttons = msg.data?.btns?.map { QtCardView.QtCardItem(it.imgUrl, it.action, it.actionUrl, it.actionScheme) }
        // A missing image URL becomes an empty string.
        GeneralCardDialog.newInstance(msg.data?.imgUrl.orEmpty()).setButtons(buttons).show(supportFragmentManager)
    }

    private fun onBottomBarItemClick(item: BottomBarItem) {
        // MESSAGE, HOST, PK and MORE build a new dialog on each click; EMOTION and PLAY_EFFECT
        // show the same lazily made instance.
        when (item) {
            BottomBarItem.MESSAGE -> MessageComposeDialog().show(supportFragmentManager)
            BottomBarItem.EMOTION -> emotionDialog.show(supportFragmentManager)
            BottomBarItem.HOST -> PodHostInFragment.newInstance(PodHostInFragment.Type2.POD_HOSTIN).show(supportFragmentManager)
            BottomBarItem.PLAY_EFFECT -> audioEffectFragment.show(supportFragmentManager)
            BottomBarItem.PK -> PodHostInFragment.newInstance(PodHostInFragment.Type2.PK).show(supportFragmentManager)
            // The expansion bar gets the screen metrics and reports item clicks back to
            // onExpansionItemClick.
            BottomBarItem.MORE -> ExpansionBarFragment().also {
                it.displayHelper = displayHelper
                it.listener = object : ExpansionBarFragment.ExpansionItemListener {
                    override fun onItemClick(item: ExpansionBarItem) = onExpansionItemClick(item)
                }
            }.show(supportFragmentManager)
        }
    }

    private fun onExpansionItemClick(item: ExpansionBarItem) {
        when (item.menu.action) {
            // Toggles the mic. A null state counts as unmuted, so the first toggle mutes.
            ExpansionAction.MIC.action -> liveEngine.setMicMuted(liveEngine.micMuted.value != true)
            // The picker accepts any image type, and its result arrives in pickImage.
            ExpansionAction.PHOTO.action -> pickImage.launch("image/*")
            ExpansionAction.REDIRECT.action -> openUrl(item.menu.actionSchema, item.menu.actionUrl)
            ExpansionAction.SHARE.action -> shareLinkDialog.get().show()
            ExpansionAction.BGM.action -> PlayMusicFragment().show(supportFragmentManager)
            ExpansionAction.EARBACK.action -> ActionRunner {
                // The ear-back preference is read and flipped inside a coroutine tied to the
                // lifecycle.
                lifecycleScope.launch { sharedPreferencesManager.setEarBackOpened(!sharedPreferencesManager.isEarBackOpened()) }
            }.invoke()
            ExpansionAction.IM.action -> activityNavigator.get().openConversationList()
        }
    }

    /** A picked photo is copied to the cache, uploaded and sent to the room's chat. */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        // The timestamp gives each pick its own cache file name.
        val file = File(cacheDir, "streaming_image_" + System.currentTimeMillis())
        // Both streams are closed by use once the copy ends.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        // Upload failures are shown to the user with the default error.
        viewModel.uploadImage(file.path).autoDispose(scope()).subscribe({}, { errorHandler.get().showDefaultError(it) })
    }

    /** The mic panel: guests asking to join and the ones on the mic. */
    fun getMicDialog(): HostInDialog = hostInDialog

    /** Shows a title and a message at the bottom of the room; its retry button runs the listener. */
    fun showActionMessage(@StringRes titleResId: Int, @StringRes messageResId: Int, duration: Int, listener: View.OnClickListener) {
        // The title and message are joined with a line break into one snackbar text.
        val text = getString(titleResId) + "\n" + getString(messageResId)
        // Kept in snackbar so that onConnected can dismiss it; its text is set to white.
        snackbar = Snackbar.make(binding.root, text, duration).setAction(R.string.retry, listener).also {
            it.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.setTextColor(Color.WHITE)
            it.show()
        }
    }

    private fun showMessage(text: String) {
        // These short messages are not kept, so onConnected does not dismiss them.
        Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).show()
    }

    /** An audience picked in a card: shows its actions. */
    fun onEvent(audience: Audience) {
        showAudienceInfo(audience)
    }

    /** The user card a web page of the room asks for. */
    fun showUserCard(audience: Audience) {
        showAudienceInfo(audience)
    }

    /** The profile of a user picked in the online list. */
    fun showUserProfile(audience: Audience) {
        showAudienceInfo(audience)
    }

    /** The audience's actions: block, admin, @mention, private chat. */
    fun showAudienceInfo(audience: Audience) {
        // An audience without a user id opens nothing.
        if (audience.userId.isNullOrEmpty()) return
        audienceViewModel.setAudience(audience)
        // Text from the dialog, such as a mention, is appended in the compose view model, and a
        // new compose dialog opens with it.
        AudienceUserDialog().setTextCallback { text ->
            messageComposeViewModel.appendText(text)
            MessageComposeDialog().show(supportFragmentManager)
        }.show(supportFragmentManager, AudienceUserDialog::class.java.name)
    }

    private fun showHostCard() {
        // Opens the host's own card, with its actions supplied by the objects below.
        app.streaming.dialog.StreamingCardDialog()
            .setPrimaryAction(OpenEmblemsAction(this))
            .setSecondaryAction(NoOpAction())
            .setAtlasAction(ShowMessageAction(this))
            .setItemSelectedAction(EventHandler(this))
            .show(supportFragmentManager)
    }

    private fun openUrl(scheme: String?, url: String?) {
        router.get().openUrl(supportFragmentManager, scheme, url)
    }

    override fun onBackPressed() {
        // Back never leaves the room directly: the dialog's stop button ends the show, and its
        // cancel button keeps it running.
        alertDialog.get().setTitleText(getString(R.string.dialog_quit_streaming_title))
            .addButton({ finishLive() }, ConfirmDialog.ButtonConfig.ButtonType.DANGER, R.string.dialog_quit_streaming_stop)
            .addCancelButton(null, R.string.dialog_quit_streaming_resume)
            .show()
    }

    /** Ends the show: leaves the channel, finishes the program and opens the end-of-show page. */
    private fun finishLive() {
        if (finishing) return
        // Set before the request, so repeated taps and a server LIVE_FINISH during it do nothing.
        finishing = true
        // The channel is left before the server is told.
        liveEngine.stopLive()
        // The end-of-show page opens only after the server confirms. On failure, finishing is
        // cleared so the host can try again.
        viewModel.finishProgram().autoDispose(scope()).subscribe({
            activityNavigator.get().openStreamEnd()
            finish()
        }, { e ->
            finishing = false
            errorHandler.get().showDefaultError(e)
        })
    }

    /** The server ended the show. */
    private fun closeRoom() {
        // The server has already ended the show, so finishProgram is not called. The same flag
        // keeps this from running after finishLive.
        if (finishing) return
        finishing = true
        liveEngine.stopLive()
        activityNavigator.get().openStreamEnd()
        finish()
    }

    override fun onDestroy() {
        // The socket subscription and client are stopped here because they are not bound to the
        // lifecycle scope.
        socketDisposable?.dispose()
        webSocketClient?.stop()
        // A room that goes without the show ended leaves its channel too.
        if (!finishing) liveEngine.stopLive()
        super.onDestroy()
    }

    /** The PK board's callbacks: a PK this host won shows the win dialog; the host's end button ends the PK; a host's avatar or link opens that host's card. */
    private val podPkListener = object : PodPkView.ClickHandler {
        // Each win shows a new dialog.
        override fun onPkWin() = PkWinDialogFragment().show(supportFragmentManager)
        override fun onCancelTimeout() {}
        override fun onMedalLeftChanged(url: String) {}
        override fun onUserLeftChanged(user: PkUserInfo) = showHost(user.podcasterId, user.nickName, user.avatar)
        override fun onMedalRightChanged(url: String) = showHost(url, null, null)
        // The end button and the board's own PK end both call endPk; a failure is shown to the
        // host.
        override fun onRippleStop() = linkAction(podHostInViewModel.endPk())
        override fun onPkEnd() = onRippleStop()
        override fun onUseClick() {}
        override fun onUserRightChanged(user: PkUserInfo) = showHost(user.podcasterId, user.nickName, user.avatar)
    }

    /** The co-host seats: the other host's mic, the end of the link, a PK invitation to that host, the hosts' cards. */
    private val podHostInListener = object : GarbeNiaView.ClickHandler {
        override fun onAssistantClick() = showHostCard()
        override fun onMuteClick() = linkAction(podHostInViewModel.toggleMute())
        // The media relay stops only after the hang-up completes; a failed hang-up keeps it
        // running and shows the error.
        override fun onRightClick() = linkAction(podHostInViewModel.hangUp().doOnComplete { liveEngine.stopChannelMediaRelay() })
        // A PK request goes to the linked host on the right, with an empty id when none is linked;
        // only completion or failure is used.
        override fun onLeftFollow() = linkAction(podHostInViewModel.requestPk(podHostInViewModel.rightPodHostInInfo.value?.podcasterId.orEmpty()).ignoreElement())
        override fun onLeftClick() = onRightFollow()
        // The left click and the right follow both open the card of the right host, the one linked
        // to this room.
        override fun onRightFollow() = podHostInViewModel.rightPodHostInInfo.value.let { showHost(it?.podcasterId, it?.podcasterName, it?.avatarUrl) }
    }

    private fun linkAction(action: Completable) {
        // Errors from these link actions are shown to the host; success needs no reaction.
        action.autoDispose(scope()).subscribe({}, { errorHandler.get().showDefaultError(it) })
    }

    /** This host's own card, or another host's. */
    private fun showHost(id: String?, name: String?, avatar: String?) {
        // The host's own id opens the host card. Any other id goes to the audience actions, where
        // a null id opens nothing.
        if (id == userManager.getUserId()) showHostCard() else showUserProfile(Audience(avatar = avatar, name = name, userId = id))
    }

    private val clickListener = object : ClickListener {
        override fun onCoverMaskClick() {
            // The cover mask and the top icon open the top entrance's redirect once it has loaded.
            viewModel.topEntranceData.value?.let { openUrl(null, it.redirectUrl) }
        }

        override fun onRoomClick() = showHostCard()

        override fun onHeadlineClick(view: View) {
            headlineViewModel.headlineEntry.value?.let { openUrl(null, it.redirectUrl) }
        }

        override fun onAdIconClick() {
            openUrl(adIconViewModel.redirectScheme, adIconViewModel.redirectUrl)
        }

        override fun onPodHostInNotificationClick() = podhostin.PodHostInInvitationDialog().show(supportFragmentManager)

        override fun onActionBarClick() {
            viewModel.dismissClaimableQuests()
            // The claimable-quest marker is dismissed, and the banner page opens with this user's
            // id put into the LiveShowUrls format string.
            openUrl(null, String.format(LiveShowUrls.liveshowBannerUrl, userManager.getUserId()))
        }

        override fun onCharmRankClick() = charmRankDialog.show(supportFragmentManager)

        override fun onRoomFansRankClick() = roomFansRankFragment.show(supportFragmentManager, RoomFansRankFragment::class.java.name)

        // The PK rank entry and the lottie both open the same PK panel as the bottom bar.
        override fun onPkRankMatchClick(view: View) = onBottomBarItemClick(BottomBarItem.PK)

        override fun onLottieClick(view: View) = onBottomBarItemClick(BottomBarItem.PK)

        override fun onSideEntranceClick(view: View) = onActionBarClick()

        override fun onTopIconClick(view: View) = onCoverMaskClick()

        override fun onEntranceClick(view: View) = onActionBarClick()

        override fun onSocketMessage(msg: WebSocketMessage?) {
            // Tapping a message's user opens that user's actions; a message without a user does
            // nothing.
            msg?.user?.let { showAudienceInfo(it) }
        }

        override fun onMessageReceived(item: ChatMessageItem?) {
            item?.msg?.user?.let { showAudienceInfo(it) }
        }

        override fun onMessageSent(item: ChatMessageItem?) {
            // Only messages with a button open anything: its scheme and URL go to the router.
            val btn = item?.msg?.data?.btn ?: return
            openUrl(btn.actionScheme, btn.actionUrl)
        }
    }

    /** What the room's views report when clicked. */
    interface ClickListener {
        fun onCoverMaskClick()
        fun onRoomClick()
        fun onHeadlineClick(view: View)
        fun onAdIconClick()
        fun onPodHostInNotificationClick()
        fun onActionBarClick()
        fun onCharmRankClick()
        fun onRoomFansRankClick()
        fun onPkRankMatchClick(view: View)
        fun onLottieClick(view: View)
        fun onSideEntranceClick(view: View)
        fun onTopIconClick(view: View)
        fun onEntranceClick(view: View)
        fun onSocketMessage(msg: WebSocketMessage?)
        fun onMessageReceived(item: ChatMessageItem?)
        fun onMessageSent(item: ChatMessageItem?)
    }

    companion object {
        /**
         * onCreate reads the program back under this key.
         */
        private const val EXTRA_PROGRAM = "program"

        /**
         * The program travels as a Serializable extra that onCreate casts back; a missing value,
         * or one of another type, closes the room.
         */
        @JvmStatic
        fun createIntent(context: Context, program: Program): Intent =
            Intent(context, StreamingActivity::class.java).putExtra(EXTRA_PROGRAM, program)
    }
}
