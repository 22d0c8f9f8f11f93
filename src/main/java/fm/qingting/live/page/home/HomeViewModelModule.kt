/*
 * Each view model here is bound twice under the same class key. The view-model component maps the
 * class to a provider that builds it, and the activity-retained component adds the class to a key
 * set. Hilt's view-model factory checks the key set before it looks up the provider, so a class
 * belongs in both modules. No provider carries a scope, so Dagger runs the provider again each
 * time the factory asks for one.
 */
package fm.qingting.live.page.home

import android.app.Application
import androidx.lifecycle.ViewModel
import api2.MessageApi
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
import fm.qingting.live.page.profile.EditProfileViewModel
import fm.qingting.live.page.setting.SettingViewModel
import fm.qingting.live.page.userinfo.UserInfoViewModel
import fm.qingting.live.page.webview.WebViewViewModel
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The view models of home, settings, user info, profile editing and the web page, keyed by class
 * for Hilt's view-model factory.
 */
@Module
@InstallIn(ViewModelComponent::class)
object HomeViewModelModule {
    /**
     * The named appVersion string is what HomeViewModel compares with the server's latest version,
     * split on dots with non-numeric parts read as 0. For example, "2.1-beta" compares as 2.0, so
     * "2.1" counts as newer than it.
     */
    @Provides @IntoMap @LazyClassKey(HomeViewModel::class) @HiltViewModelMap
    fun provideHome(
        userManager: UserManager, api: ApiService, messageApi: MessageApi, @Named("appVersion") appVersion: String
    ): ViewModel = HomeViewModel(userManager, api, messageApi, appVersion)

    @Provides @IntoMap @LazyClassKey(WebViewViewModel::class) @HiltViewModelMap
    fun provideWebView(): ViewModel = WebViewViewModel()

    /**
     * SettingViewModel gets the same named appVersion string, plus the coroutine exception handler
     * and dispatcher bound elsewhere in the graph.
     */
    @Provides @IntoMap @LazyClassKey(SettingViewModel::class) @HiltViewModelMap
    fun provideSetting(
        userManager: UserManager, exceptionHandler: CoroutineExceptionHandler, mainDispatcher: CoroutineDispatcher,
        @Named("appVersion") appVersion: String
    ): ViewModel = SettingViewModel(userManager, exceptionHandler, mainDispatcher, appVersion)

    @Provides @IntoMap @LazyClassKey(UserInfoViewModel::class) @HiltViewModelMap
    fun provideUserInfo(app: Application, api: PodcasterApi, userManager: UserManager, uploader: Uploader): ViewModel =
        UserInfoViewModel(app, api, userManager, uploader)

    /**
     * EditProfileViewModel needs both PodcasterApi and ApiService. UserInfoViewModel takes an
     * Uploader in place of ApiService.
     */
    @Provides @IntoMap @LazyClassKey(EditProfileViewModel::class) @HiltViewModelMap
    fun provideEditProfile(app: Application, api: PodcasterApi, zhiboApi: ApiService, userManager: UserManager): ViewModel =
        EditProfileViewModel(app, api, zhiboApi, userManager)
}

/**
 * The key set of HomeViewModelModule.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object HomeViewModelKeyModule {
    /**
     * Only the key's presence in this set counts, and the true value carries nothing. Each entry
     * here matches one provider in HomeViewModelModule.
     */
    @Provides @IntoMap @LazyClassKey(HomeViewModel::class) @HiltViewModelMap.KeySet
    fun homeKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(WebViewViewModel::class) @HiltViewModelMap.KeySet
    fun webViewKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(SettingViewModel::class) @HiltViewModelMap.KeySet
    fun settingKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(UserInfoViewModel::class) @HiltViewModelMap.KeySet
    fun userInfoKey(): Boolean = true
    @Provides @IntoMap @LazyClassKey(EditProfileViewModel::class) @HiltViewModelMap.KeySet
    fun editProfileKey(): Boolean = true
}
