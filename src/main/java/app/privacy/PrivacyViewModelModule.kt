/*
 * Registers PrivacyCollectViewModel with Hilt's view-model factory in two parts under one class
 * key: a provider in the view-model component that builds it from MessageApi, and a key-set entry
 * in the activity-retained component that marks the class as Hilt-made.
 */
package app.privacy

import androidx.lifecycle.ViewModel
import api2.MessageApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.multibindings.IntoMap
import dagger.multibindings.LazyClassKey
import fm.qingting.live.page.privacy.viewmodel.PrivacyCollectViewModel

/** The privacy collect page's view model, keyed by class for Hilt's view-model factory. */
@Module
@InstallIn(ViewModelComponent::class)
object PrivacyViewModelModule {
    /**
     * Unscoped, so each request from the factory builds a new instance.
     */
    @Provides @IntoMap @LazyClassKey(PrivacyCollectViewModel::class) @HiltViewModelMap
    fun providePrivacyCollect(api: MessageApi): ViewModel = PrivacyCollectViewModel(api)
}

@Module
@InstallIn(ActivityRetainedComponent::class)
object PrivacyViewModelKeyModule {
    @Provides @IntoMap @LazyClassKey(PrivacyCollectViewModel::class) @HiltViewModelMap.KeySet
    fun privacyCollectKey(): Boolean = true
}
