/*
 * Registers the live room's view models with Hilt's view-model factory through two multibound maps
 * that share the same class keys. StreamingViewModelModule, installed in ViewModelComponent, puts
 * one provider per view model into the map marked @HiltViewModelMap. StreamingViewModelKeyModule,
 * installed in ActivityRetainedComponent, puts the value true under each same key into the map
 * marked @HiltViewModelMap.KeySet. Hilt's factory checks the key set to decide that a requested
 * class is one it builds, then creates a ViewModelComponent and takes that class's provider from
 * the first map, so a view model needs an entry in both. The providers are unscoped, so each
 * request that reaches the factory builds a fresh instance, which the owner's ViewModelStore then
 * keeps.
 */
package fm.qingting.live.page.streaming

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.live.LiveEngine
import app.util5.HostConfig
import app.util5.SharedPreferencesManager
import app.util5.UserLevelHelper
import app.util5.UserManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoMap
import dagger.multibindings.LazyClassKey
import fm.qingting.lib.zhibo.tool.AnimFileManager
import fm.qingting.live.page.streaming.adicon.AdIconViewModel
import fm.qingting.live.page.streaming.audioeffect.AudioEffectViewModel
import fm.qingting.live.page.streaming.barrage.BarrageViewModel
import fm.qingting.live.page.streaming.bottombar.BottomBarViewModel
import fm.qingting.live.page.streaming.charm.CharmRankViewModel
import fm.qingting.live.page.streaming.roomfansrank.RoomFansRankViewModel
import fm.qingting.live.page.streaming.emotion.EmotionViewModel
import fm.qingting.live.page.streaming.fanclub.FanClubViewModel
import fm.qingting.live.page.streaming.garbenia.PodHostInListViewModel
import fm.qingting.live.page.streaming.garbenia.PodHostInSearchViewModel
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel
import fm.qingting.live.page.streaming.garbenia.PkListViewModel
import fm.qingting.live.page.streaming.headline.HeadlineViewModel
import fm.qingting.live.page.streaming.hostin.HostInViewModel
import fm.qingting.live.page.streaming.msgcompose.MessageComposeViewModel
import fm.qingting.live.page.streaming.nobility.OnlineNobilityViewModel
import fm.qingting.live.page.streaming.onlineuser.OnlineUserListViewModel
import fm.qingting.live.page.streaming.playmusic.PlayMusicViewModel
import fm.qingting.live.page.streaming.smallanim.SmallAnimViewModel
import fm.qingting.live.page.streaming.stationspeaker.StationSpeakerViewModel
import fm.qingting.live.page.streaming.userinfo.AudienceViewModel
import fm.qingting.live.page.roommanage.viewmodel.RoomManageAdminViewModel
import fm.qingting.live.page.roommanage.viewmodel.RoomManageBlacklistChildViewModel
import fm.qingting.live.tool.NetworkMonitor

/**
 * The view models of the live room, keyed by class for Hilt's view-model factory.
 */
@Module
@InstallIn(ViewModelComponent::class)
object StreamingViewModelModule {

    /** The one animation file manager of the process, which StreamingViewModel asks for. */
    @Provides
    fun provideAnimFileManager(@ApplicationContext context: Context): AnimFileManager = AnimFileManager.get(context)

    /**
     * Unlike the others, this provider takes the view model as a parameter, so Dagger builds
     * StreamingViewModel itself and resolves its constructor arguments from the graph, the
     * animation file manager above among them; the function only widens the type to ViewModel for
     * the map.
     */
    @Provides @IntoMap @LazyClassKey(StreamingViewModel::class) @HiltViewModelMap
    fun provideStreamingViewModel(viewModel: StreamingViewModel): ViewModel = viewModel

    /**
     * Built by hand from graph bindings, so any change to HostInViewModel's constructor needs the
     * same change here; the four arguments go in the constructor's order.
     */
    @Provides @IntoMap @LazyClassKey(HostInViewModel::class) @HiltViewModelMap
    fun provideHostInViewModel(app: Application, userManager: UserManager, liveEngine: LiveEngine, api: ApiService): ViewModel = HostInViewModel(app, userManager, liveEngine, api)

    /**
     * Takes nothing from the graph; each call the factory makes gives a new BarrageViewModel.
     */
    @Provides @IntoMap @LazyClassKey(BarrageViewModel::class) @HiltViewModelMap
    fun provideBarrageViewModel(): ViewModel = BarrageViewModel()

    /**
     * Only UserLevelHelper is needed, and it is passed straight through.
     */
    @Provides @IntoMap @LazyClassKey(SmallAnimViewModel::class) @HiltViewModelMap
    fun provideSmallAnimViewModel(userLevelHelper: UserLevelHelper): ViewModel = SmallAnimViewModel(userLevelHelper)

    /**
     * No dependencies, the same as the barrage and ad icon providers.
     */
    @Provides @IntoMap @LazyClassKey(StationSpeakerViewModel::class) @HiltViewModelMap
    fun provideStationSpeakerViewModel(): ViewModel = StationSpeakerViewModel()

    @Provides @IntoMap @LazyClassKey(AdIconViewModel::class) @HiltViewModelMap
    fun provideAdIconViewModel(): ViewModel = AdIconViewModel()

    /**
     * The headline view model gets the API service and nothing else.
     */
    @Provides @IntoMap @LazyClassKey(HeadlineViewModel::class) @HiltViewModelMap
    fun provideHeadlineViewModel(api: ApiService): ViewModel = HeadlineViewModel(api)

    /**
     * BottomBarViewModel is the only view model here that is handed SharedPreferencesManager.
     */
    @Provides @IntoMap @LazyClassKey(BottomBarViewModel::class) @HiltViewModelMap
    fun provideBottomBarViewModel(userManager: UserManager, api: ApiService, prefs: SharedPreferencesManager): ViewModel = BottomBarViewModel(userManager, api, prefs)

    @Provides @IntoMap @LazyClassKey(CharmRankViewModel::class) @HiltViewModelMap
    fun provideCharmRankViewModel(api: ApiService, userManager: UserManager): ViewModel = CharmRankViewModel(api, userManager)

    /**
     * RoomFansRankViewModel is the only one that receives HostConfig as well as the API service
     * and user manager.
     */
    @Provides @IntoMap @LazyClassKey(RoomFansRankViewModel::class) @HiltViewModelMap
    fun provideRoomFansRankViewModel(api: ApiService, userManager: UserManager, hostConfig: HostConfig): ViewModel = RoomFansRankViewModel(api, userManager, hostConfig)

    @Provides @IntoMap @LazyClassKey(OnlineNobilityViewModel::class) @HiltViewModelMap
    fun provideOnlineNobilityViewModel(api: ApiService, userManager: UserManager): ViewModel = OnlineNobilityViewModel(api, userManager)

    /**
     * The user manager comes first here, matching PodHostInViewModel's constructor; other
     * providers pass the API service first, so each argument order must be checked against its own
     * class.
     */
    @Provides @IntoMap @LazyClassKey(PodHostInViewModel::class) @HiltViewModelMap
    fun providePodHostInViewModel(userManager: UserManager, api: ApiService): ViewModel = PodHostInViewModel(userManager, api)

    /**
     * Each instance keeps its own page counter and list, so every view model owner gets separate
     * paging state.
     */
    @Provides @IntoMap @LazyClassKey(PodHostInListViewModel::class) @HiltViewModelMap
    fun providePodHostInListViewModel(userManager: UserManager, api: ApiService): ViewModel = PodHostInListViewModel(userManager, api)

    /**
     * Only the API service is passed; the page type is set later through updatePageType, not at
     * construction.
     */
    @Provides @IntoMap @LazyClassKey(PodHostInSearchViewModel::class) @HiltViewModelMap
    fun providePodHostInSearchViewModel(api: ApiService): ViewModel = PodHostInSearchViewModel(api)

    @Provides @IntoMap @LazyClassKey(PkListViewModel::class) @HiltViewModelMap
    fun providePkListViewModel(userManager: UserManager, api: ApiService): ViewModel = PkListViewModel(userManager, api)

    @Provides @IntoMap @LazyClassKey(AudienceViewModel::class) @HiltViewModelMap
    fun provideAudienceViewModel(api: ApiService, userManager: UserManager): ViewModel = AudienceViewModel(api, userManager)

    @Provides @IntoMap @LazyClassKey(MessageComposeViewModel::class) @HiltViewModelMap
    fun provideMessageComposeViewModel(api: ApiService, userManager: UserManager): ViewModel = MessageComposeViewModel(api, userManager)

    /**
     * LiveEngine is requested here and by the host-in and music providers; as with every binding
     * here, what instance arrives depends on how the graph binds it.
     */
    @Provides @IntoMap @LazyClassKey(AudioEffectViewModel::class) @HiltViewModelMap
    fun provideAudioEffectViewModel(app: Application, liveEngine: LiveEngine): ViewModel = AudioEffectViewModel(app, liveEngine)

    @Provides @IntoMap @LazyClassKey(EmotionViewModel::class) @HiltViewModelMap
    fun provideEmotionViewModel(app: Application, api: ApiService, userManager: UserManager): ViewModel = EmotionViewModel(app, api, userManager)

    @Provides @IntoMap @LazyClassKey(OnlineUserListViewModel::class) @HiltViewModelMap
    fun provideOnlineUserListViewModel(api: ApiService, userManager: UserManager): ViewModel = OnlineUserListViewModel(api, userManager)

    /**
     * PlayMusicViewModel is the only view model here that asks for NetworkMonitor.
     */
    @Provides @IntoMap @LazyClassKey(PlayMusicViewModel::class) @HiltViewModelMap
    fun providePlayMusicViewModel(app: Application, networkMonitor: NetworkMonitor, liveEngine: LiveEngine): ViewModel = PlayMusicViewModel(app, networkMonitor, liveEngine)

    @Provides @IntoMap @LazyClassKey(FanClubViewModel::class) @HiltViewModelMap
    fun provideFanClubViewModel(app: Application, api: ApiService, userManager: UserManager): ViewModel = FanClubViewModel(app, api, userManager)

    /**
     * The room manage view models come from another package but are registered in this module like
     * the rest, and each needs its own key in the key module below.
     */
    @Provides @IntoMap @LazyClassKey(RoomManageAdminViewModel::class) @HiltViewModelMap
    fun provideRoomManageAdminViewModel(userManager: UserManager, api: ApiService): ViewModel = RoomManageAdminViewModel(userManager, api)

    /**
     * This is the last provider; it has a matching entry as the last key below.
     */
    @Provides @IntoMap @LazyClassKey(RoomManageBlacklistChildViewModel::class) @HiltViewModelMap
    fun provideRoomManageBlacklistChildViewModel(app: Application, userManager: UserManager, api: ApiService): ViewModel = RoomManageBlacklistChildViewModel(app, userManager, api)
}

/**
 * The key set of StreamingViewModelModule.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object StreamingViewModelKeyModule {
    /**
     * Each function here only adds its class to the key set; the value true means nothing beyond
     * presence, and the key must name exactly the class that its provider above uses.
     */
    @Provides @IntoMap @LazyClassKey(StreamingViewModel::class) @HiltViewModelMap.KeySet
    fun streamingKey(): Boolean = true
    /**
     * The key functions follow the same order as the providers above, which makes a missing pair
     * easier to see.
     */
    @Provides @IntoMap @LazyClassKey(HostInViewModel::class) @HiltViewModelMap.KeySet
    fun hostInKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(BarrageViewModel::class) @HiltViewModelMap.KeySet
    fun barrageKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(SmallAnimViewModel::class) @HiltViewModelMap.KeySet
    fun smallAnimKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(StationSpeakerViewModel::class) @HiltViewModelMap.KeySet
    fun stationSpeakerKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(AdIconViewModel::class) @HiltViewModelMap.KeySet
    fun adIconKey(): Boolean = true
    /**
     * The function names don't matter to Dagger beyond being unique within the module; only the
     * class key links an entry to its provider.
     */
    @Provides @IntoMap @LazyClassKey(HeadlineViewModel::class) @HiltViewModelMap.KeySet
    fun headlineKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(BottomBarViewModel::class) @HiltViewModelMap.KeySet
    fun bottomBarKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(CharmRankViewModel::class) @HiltViewModelMap.KeySet
    fun charmRankKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(RoomFansRankViewModel::class) @HiltViewModelMap.KeySet
    fun roomFansRankKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(OnlineNobilityViewModel::class) @HiltViewModelMap.KeySet
    fun onlineNobilityKey(): Boolean = true
    /**
     * If one of these garbenia keys is removed, the factory no longer treats that class as
     * Hilt-built, even though its provider stays in the other map.
     */
    @Provides @IntoMap @LazyClassKey(PodHostInViewModel::class) @HiltViewModelMap.KeySet
    fun podHostInKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(PodHostInListViewModel::class) @HiltViewModelMap.KeySet
    fun podHostInListKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(PodHostInSearchViewModel::class) @HiltViewModelMap.KeySet
    fun podHostInSearchKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(PkListViewModel::class) @HiltViewModelMap.KeySet
    fun pkListKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(AudienceViewModel::class) @HiltViewModelMap.KeySet
    fun audienceKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(MessageComposeViewModel::class) @HiltViewModelMap.KeySet
    fun messageComposeKey(): Boolean = true
    /**
     * The audio effect key matches its provider above.
     */
    @Provides @IntoMap @LazyClassKey(AudioEffectViewModel::class) @HiltViewModelMap.KeySet
    fun audioEffectKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(EmotionViewModel::class) @HiltViewModelMap.KeySet
    fun emotionKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(OnlineUserListViewModel::class) @HiltViewModelMap.KeySet
    fun onlineUserListKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(PlayMusicViewModel::class) @HiltViewModelMap.KeySet
    fun playMusicKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(FanClubViewModel::class) @HiltViewModelMap.KeySet
    fun fanClubKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(RoomManageAdminViewModel::class) @HiltViewModelMap.KeySet
    fun roomManageAdminKey(): Boolean = true
    /**
     * The function name is shorter than the class name, but the key is what counts:
     * RoomManageBlacklistChildViewModel, matching the last provider above.
     */
    @Provides @IntoMap @LazyClassKey(RoomManageBlacklistChildViewModel::class) @HiltViewModelMap.KeySet
    fun roomManageBlacklistKey(): Boolean = true
}
