/*
 * Registers CreateAlbumViewModel with Hilt in two parts. The first module adds a map entry that
 * builds the view model from the application, user manager, uploader, podcaster API and host
 * config. The second adds the matching key-set entry in the activity-retained component.
 */
package fm.qingting.live.page.album

import android.app.Application
import androidx.lifecycle.ViewModel
import api2.PodcasterApi
import app.upload3.Uploader
import app.util5.HostConfig
import app.util5.UserManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.multibindings.IntoMap
import dagger.multibindings.LazyClassKey

/**
 * The album editor's view model, keyed by class for Hilt's view-model factory.
 */
@Module
@InstallIn(ViewModelComponent::class)
object AlbumViewModelModule {
    /**
     * Unscoped, so each request builds a new view model, passing the five arguments in this order.
     */
    @Provides @IntoMap @LazyClassKey(CreateAlbumViewModel::class) @HiltViewModelMap
    fun provideCreateAlbum(
        app: Application, userManager: UserManager, uploader: Uploader, api: PodcasterApi, hostConfig: HostConfig
    ): ViewModel = CreateAlbumViewModel(app, userManager, uploader, api, hostConfig)
}

/**
 * The key set of AlbumViewModelModule.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object AlbumViewModelKeyModule {
    /**
     * The Boolean only fills the entry. The class key must stay the same as provideCreateAlbum's.
     */
    @Provides @IntoMap @LazyClassKey(CreateAlbumViewModel::class) @HiltViewModelMap.KeySet
    fun createAlbumKey(): Boolean = true
}
