/*
 * Fourteen view models are bound by class key in the view-model component, and the same fourteen
 * keys are added to the activity-retained key set below. Hilt's factory checks that set before
 * calling a provider, so adding, renaming or removing a view model means changing both objects.
 * Most providers call the constructor directly with services from the graph. SearchResultViewModel
 * is the exception: its instance comes ready-made from another binding. None of the providers is
 * scoped, so every call builds a new instance.
 */
package fm.qingting.live.page.identity

import android.app.Application
import androidx.lifecycle.ViewModel
import api2.PodcasterApi
import app.api2.ApiService
import app.upload3.Uploader
import app.util5.UserManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.multibindings.IntoMap
import dagger.multibindings.LazyClassKey
import fm.qingting.live.page.aldevik.StreamEndViewModel
import fm.qingting.live.page.guild.viewmodel.GuildQuitHistoryViewModel
import fm.qingting.live.page.guild.viewmodel.GuildQuitViewModel
import fm.qingting.live.page.guild.viewmodel.GuildViewModel
import fm.qingting.live.page.identity.viewmodel.IdentityViewModel
import fm.qingting.live.page.identity.viewmodel.OrgSupplementViewModel
import fm.qingting.live.page.identity.viewmodel.OrgVerifyViewModel
import fm.qingting.live.page.identity.viewmodel.PersonSupplementViewModel
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel
import fm.qingting.live.page.relationship.viewmodel.RelationshipFansViewModel
import fm.qingting.live.page.relationship.viewmodel.RelationshipFollowViewModel
import fm.qingting.live.page.relationship.viewmodel.RelationshipFriendsViewModel
import fm.qingting.live.page.relationship.viewmodel.RelationshipRecommendViewModel
import fm.qingting.live.page.search.SearchResultViewModel

/**
 * The view models of identity, guild, relationship, search and the end-of-show page, keyed by
 * class for Hilt's view-model factory.
 */
@Module
@InstallIn(ViewModelComponent::class)
object IdentityViewModelModule {

    /**
     * IdentityViewModel needs only the Application and UserManager. IdentityActivity obtains it
     * through viewModels(), so its fragments can share it through the activity.
     */
    @Provides @IntoMap @LazyClassKey(IdentityViewModel::class) @HiltViewModelMap
    fun provideIdentity(app: Application, userManager: UserManager): ViewModel = IdentityViewModel(app, userManager)

    /**
     * The personal and organisation verify models both take an Uploader, for the document images
     * the forms send.
     */
    @Provides @IntoMap @LazyClassKey(PersonVerifyViewModel::class) @HiltViewModelMap
    fun providePersonVerify(app: Application, api: PodcasterApi, userManager: UserManager, uploader: Uploader): ViewModel =
        PersonVerifyViewModel(app, api, userManager, uploader)

    @Provides @IntoMap @LazyClassKey(OrgVerifyViewModel::class) @HiltViewModelMap
    fun provideOrgVerify(app: Application, api: PodcasterApi, userManager: UserManager, uploader: Uploader): ViewModel =
        OrgVerifyViewModel(app, api, userManager, uploader)

    /**
     * The supplement models take no Application, unlike the two verify models above.
     */
    @Provides @IntoMap @LazyClassKey(OrgSupplementViewModel::class) @HiltViewModelMap
    fun provideOrgSupplement(api: PodcasterApi, userManager: UserManager, uploader: Uploader): ViewModel =
        OrgSupplementViewModel(api, userManager, uploader)

    @Provides @IntoMap @LazyClassKey(PersonSupplementViewModel::class) @HiltViewModelMap
    fun providePersonSupplement(api: PodcasterApi, userManager: UserManager, uploader: Uploader): ViewModel =
        PersonSupplementViewModel(api, userManager, uploader)

    /**
     * Of the three guild models, only GuildViewModel takes the Application, and only
     * GuildQuitViewModel takes an Uploader.
     */
    @Provides @IntoMap @LazyClassKey(GuildViewModel::class) @HiltViewModelMap
    fun provideGuild(app: Application, userManager: UserManager, api: ApiService): ViewModel = GuildViewModel(app, userManager, api)

    @Provides @IntoMap @LazyClassKey(GuildQuitViewModel::class) @HiltViewModelMap
    fun provideGuildQuit(userManager: UserManager, api: ApiService, uploader: Uploader): ViewModel =
        GuildQuitViewModel(userManager, api, uploader)

    @Provides @IntoMap @LazyClassKey(GuildQuitHistoryViewModel::class) @HiltViewModelMap
    fun provideGuildQuitHistory(userManager: UserManager, api: ApiService): ViewModel = GuildQuitHistoryViewModel(userManager, api)

    /**
     * All four relationship models share the same two dependencies, ApiService then UserManager.
     */
    @Provides @IntoMap @LazyClassKey(RelationshipFansViewModel::class) @HiltViewModelMap
    fun provideFans(api: ApiService, userManager: UserManager): ViewModel = RelationshipFansViewModel(api, userManager)

    @Provides @IntoMap @LazyClassKey(RelationshipFollowViewModel::class) @HiltViewModelMap
    fun provideFollow(api: ApiService, userManager: UserManager): ViewModel = RelationshipFollowViewModel(api, userManager)

    @Provides @IntoMap @LazyClassKey(RelationshipFriendsViewModel::class) @HiltViewModelMap
    fun provideFriends(api: ApiService, userManager: UserManager): ViewModel = RelationshipFriendsViewModel(api, userManager)

    @Provides @IntoMap @LazyClassKey(RelationshipRecommendViewModel::class) @HiltViewModelMap
    fun provideRecommend(api: ApiService, userManager: UserManager): ViewModel = RelationshipRecommendViewModel(api, userManager)

    /**
     * This returns an instance Dagger has already built from another binding, so that binding must
     * be reachable from the view-model component.
     */
    @Provides @IntoMap @LazyClassKey(SearchResultViewModel::class) @HiltViewModelMap
    fun provideSearchResult(viewModel: SearchResultViewModel): ViewModel = viewModel

    /**
     * StreamEndViewModel reads UserManager's user info and room while it is being constructed, to
     * build its host info. Creating it before those are set leaves the nickname and avatar null
     * and the room id string "null". StreamEndFragment shares this instance with its activity
     * through activityViewModels.
     */
    @Provides @IntoMap @LazyClassKey(StreamEndViewModel::class) @HiltViewModelMap
    fun provideStreamEnd(api: ApiService, userManager: UserManager): ViewModel = StreamEndViewModel(api, userManager)
}

/**
 * The key set of IdentityViewModelModule.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object IdentityViewModelKeyModule {
    /**
     * Only each key's presence counts. The fourteen entries below match the fourteen providers
     * above, one for one.
     */
    @Provides @IntoMap @LazyClassKey(IdentityViewModel::class) @HiltViewModelMap.KeySet
    fun identityKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(PersonVerifyViewModel::class) @HiltViewModelMap.KeySet
    fun personVerifyKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(OrgVerifyViewModel::class) @HiltViewModelMap.KeySet
    fun orgVerifyKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(OrgSupplementViewModel::class) @HiltViewModelMap.KeySet
    fun orgSupplementKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(PersonSupplementViewModel::class) @HiltViewModelMap.KeySet
    fun personSupplementKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(GuildViewModel::class) @HiltViewModelMap.KeySet
    fun guildKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(GuildQuitViewModel::class) @HiltViewModelMap.KeySet
    fun guildQuitKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(GuildQuitHistoryViewModel::class) @HiltViewModelMap.KeySet
    fun guildQuitHistoryKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(RelationshipFansViewModel::class) @HiltViewModelMap.KeySet
    fun fansKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(RelationshipFollowViewModel::class) @HiltViewModelMap.KeySet
    fun followKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(RelationshipFriendsViewModel::class) @HiltViewModelMap.KeySet
    fun friendsKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(RelationshipRecommendViewModel::class) @HiltViewModelMap.KeySet
    fun recommendKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(SearchResultViewModel::class) @HiltViewModelMap.KeySet
    fun searchResultKey(): Boolean = true
    /**
     * Without this entry the factory would not treat StreamEndViewModel as Hilt-built, even though
     * its provider exists above.
     */
    @Provides @IntoMap @LazyClassKey(StreamEndViewModel::class) @HiltViewModelMap.KeySet
    fun streamEndKey(): Boolean = true
}
