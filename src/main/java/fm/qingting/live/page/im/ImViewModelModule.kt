/*
 * This module contributes the conversation settings' view model to the map that Hilt's factory
 * reads. The matching key set entry sits in the activity-retained component, and both entries use
 * the same class key.
 */
package fm.qingting.live.page.im

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.multibindings.IntoMap
import dagger.multibindings.LazyClassKey

/**
 * The conversation settings' view model, keyed by class for Hilt's view-model factory.
 */
@Module
@InstallIn(ViewModelComponent::class)
object ImViewModelModule {
    @Provides @IntoMap @LazyClassKey(ConversationSettingViewModel::class) @HiltViewModelMap
    fun provideConversationSetting(viewModel: ConversationSettingViewModel): ViewModel = viewModel
}

/**
 * The key set of ImViewModelModule.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object ImViewModelKeyModule {
    /**
     * Only the key's presence counts. Without this entry, the provider above would not be used by
     * the factory.
     */
    @Provides @IntoMap @LazyClassKey(ConversationSettingViewModel::class) @HiltViewModelMap.KeySet
    fun conversationSettingKey(): Boolean = true
}
