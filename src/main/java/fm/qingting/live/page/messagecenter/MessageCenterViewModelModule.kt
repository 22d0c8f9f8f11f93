/*
 * Registers the six message-center view models with Hilt's view-model factory. The first three
 * providers take the view model itself, so Dagger builds it through its own injected constructor
 * and the provider hands it back as a ViewModel. The last three providers call the constructor
 * themselves. The key module marks the same six classes in the activity-retained component, and
 * the two lists must stay in step.
 */
package fm.qingting.live.page.messagecenter

import android.app.Application
import androidx.lifecycle.ViewModel
import api2.MessageApi
import app.util5.UserManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.multibindings.IntoMap
import dagger.multibindings.LazyClassKey
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterAssistantViewModel
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCollectViewModel
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentChildViewModel
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentDetailViewModel
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCommentViewModel
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterViewModel

/**
 * The message center's view models, keyed by class for Hilt's view-model factory.
 */
@Module
@InstallIn(ViewModelComponent::class)
object MessageCenterViewModelModule {

    /**
     * Unscoped in the view-model component, so each request builds a new MessageCenterViewModel
     * with its message API.
     */
    @Provides @IntoMap @LazyClassKey(MessageCenterViewModel::class) @HiltViewModelMap
    fun provideMessageCenter(viewModel: MessageCenterViewModel): ViewModel = viewModel

    @Provides @IntoMap @LazyClassKey(MessageCenterCommentViewModel::class) @HiltViewModelMap
    fun provideComment(viewModel: MessageCenterCommentViewModel): ViewModel = viewModel

    /**
     * The detail view model's injected constructor takes the application, the user manager and the
     * message API. These are the same three that the child provider below passes by hand.
     */
    @Provides @IntoMap @LazyClassKey(MessageCenterCommentDetailViewModel::class) @HiltViewModelMap
    fun provideCommentDetail(viewModel: MessageCenterCommentDetailViewModel): ViewModel = viewModel

    /**
     * Built directly, so a change to this class's constructor must be made here too.
     */
    @Provides @IntoMap @LazyClassKey(MessageCenterCommentChildViewModel::class) @HiltViewModelMap
    fun provideCommentChild(app: Application, userManager: UserManager, api: MessageApi): ViewModel =
        MessageCenterCommentChildViewModel(app, userManager, api)

    /**
     * Collect gets the application and the API; the assistant gets only the API.
     */
    @Provides @IntoMap @LazyClassKey(MessageCenterCollectViewModel::class) @HiltViewModelMap
    fun provideCollect(app: Application, api: MessageApi): ViewModel = MessageCenterCollectViewModel(app, api)

    @Provides @IntoMap @LazyClassKey(MessageCenterAssistantViewModel::class) @HiltViewModelMap
    fun provideAssistant(api: MessageApi): ViewModel = MessageCenterAssistantViewModel(api)
}

/**
 * The key set of MessageCenterViewModelModule.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object MessageCenterViewModelKeyModule {
    /**
     * Each key's value is just true; only its class key matters.
     */
    @Provides @IntoMap @LazyClassKey(MessageCenterViewModel::class) @HiltViewModelMap.KeySet
    fun messageCenterKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(MessageCenterCommentViewModel::class) @HiltViewModelMap.KeySet
    fun commentKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(MessageCenterCommentDetailViewModel::class) @HiltViewModelMap.KeySet
    fun commentDetailKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(MessageCenterCommentChildViewModel::class) @HiltViewModelMap.KeySet
    fun commentChildKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(MessageCenterCollectViewModel::class) @HiltViewModelMap.KeySet
    fun collectKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(MessageCenterAssistantViewModel::class) @HiltViewModelMap.KeySet
    fun assistantKey(): Boolean = true
}
