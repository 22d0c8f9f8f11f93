/*
 * Registers the four log-off view models with Hilt's view-model factory. The first object builds
 * each one in the view-model component and maps it under its class. The second object marks the
 * same four classes in the activity-retained component's key set. A class added to one object
 * needs the same key in the other.
 */
package fm.qingting.live.page.logoff

import android.app.Application
import androidx.lifecycle.ViewModel
import api2.MessageApi
import api2.PodcasterApi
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
import fm.qingting.live.page.logoff.viewmodel.LogoffOrgVerifyViewModel
import fm.qingting.live.page.logoff.viewmodel.LogoffPersonVerifyViewModel
import fm.qingting.live.page.logoff.viewmodel.LogoffSucViewModel
import fm.qingting.live.page.logoff.viewmodel.LogoffViewModel
import javax.inject.Named

/**
 * The log-off steps' view models, keyed by class for Hilt's view-model factory.
 */
@Module
@InstallIn(ViewModelComponent::class)
object LogoffViewModelModule {
    /**
     * The first two steps need only the message API.
     */
    @Provides @IntoMap @LazyClassKey(LogoffViewModel::class) @HiltViewModelMap
    fun provideLogoff(api: MessageApi): ViewModel = LogoffViewModel(api)

    @Provides @IntoMap @LazyClassKey(LogoffSucViewModel::class) @HiltViewModelMap
    fun provideLogoffSuc(api: MessageApi): ViewModel = LogoffSucViewModel(api)

    /**
     * Only the two verify steps get the application and the deviceId string. The org step gets an
     * uploader in place of the podcaster API and user manager.
     */
    @Provides @IntoMap @LazyClassKey(LogoffPersonVerifyViewModel::class) @HiltViewModelMap
    fun providePersonVerify(
        app: Application, podcasterApi: PodcasterApi, @Named("deviceId") deviceId: String,
        userManager: UserManager, api: MessageApi
    ): ViewModel = LogoffPersonVerifyViewModel(app, podcasterApi, deviceId, userManager, api)

    @Provides @IntoMap @LazyClassKey(LogoffOrgVerifyViewModel::class) @HiltViewModelMap
    fun provideOrgVerify(
        app: Application, @Named("deviceId") deviceId: String, api: MessageApi, uploader: Uploader
    ): ViewModel = LogoffOrgVerifyViewModel(app, deviceId, api, uploader)
}

/**
 * The key set of LogoffViewModelModule.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object LogoffViewModelKeyModule {
    /**
     * One true entry for each class of the map above, under the same key.
     */
    @Provides @IntoMap @LazyClassKey(LogoffViewModel::class) @HiltViewModelMap.KeySet
    fun logoffKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(LogoffSucViewModel::class) @HiltViewModelMap.KeySet
    fun logoffSucKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(LogoffPersonVerifyViewModel::class) @HiltViewModelMap.KeySet
    fun personVerifyKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(LogoffOrgVerifyViewModel::class) @HiltViewModelMap.KeySet
    fun orgVerifyKey(): Boolean = true
}
