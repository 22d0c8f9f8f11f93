/*
 * Binds the account screens' input patterns and view models for Hilt. The pattern providers live
 * in the singleton component under string names, and view models take them by those names. Each
 * view model provider in AccountViewModelModule builds a new instance from its dependencies and
 * puts it in a map keyed by its class. AccountViewModelKeyModule adds a true entry for the same
 * seven classes in the activity-retained component. A view model added here needs an entry in both
 * maps, under the same class key.
 */
package fm.qingting.live.page.login

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.ViewModel
import api.AppCommonService
import api2.MessageApi
import api2.PodcasterApi
import app.util5.SharedPreferencesManager
import app.util5.UserManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.LazyClassKey
import fm.qingting.live.page.areacode.AreaCodeViewModel
import fm.qingting.live.page.bindphone.BindPhoneViewModel
import fm.qingting.live.page.register.RegisterViewModel
import fm.qingting.live.page.resetpwd.ModifyPasswordViewModel
import fm.qingting.live.page.resetpwd.ResetPasswordViewModel
import fm.qingting.live.page.snsbind.SnsBindViewModel
import java.util.regex.Pattern
import javax.inject.Named

/**
 * The input patterns the account screens check: an e-mail address, a phone number of 5 to 15
 * digits, and a password of 8 to 16 characters without spaces.
 */
@Module
@InstallIn(SingletonComponent::class)
object AccountPatternModule {
    const val EMAIL = "emailPattern"
    const val PHONE = "phonePattern"
    const val PASSWORD = "passwordPattern"

    /**
     * The platform's built-in e-mail pattern, handed out as it is.
     */
    @Provides
    @Named(EMAIL)
    fun provideEmailPattern(): Pattern = Patterns.EMAIL_ADDRESS

    /**
     * Digits only, over the whole input: "12345" passes at 5 digits and an 11-digit number passes,
     * while "+8613800000000" fails on the plus sign and 16 digits fail on length.
     */
    @Provides
    @Named(PHONE)
    fun providePhonePattern(): Pattern = Pattern.compile("^\\d{5,15}$")

    /**
     * Any non-whitespace characters: "abc12345" (8) passes, "abc 1234" fails on the space, and a
     * 17-character string fails on length. The provider is unscoped, so each injection compiles a
     * new Pattern.
     */
    @Provides
    @Named(PASSWORD)
    fun providePasswordPattern(): Pattern = Pattern.compile("^\\S{8,16}$")
}

/**
 * The account screens' view models, keyed by class for Hilt's view-model factory (the map it reads
 * and the key set that tells it which classes it serves).
 */
@Module
@InstallIn(ViewModelComponent::class)
object AccountViewModelModule {

    /**
     * Login gets both the e-mail and the phone pattern, and ModifyPassword below gets the password
     * one. No other view model in this module gets a pattern.
     */
    @Provides @IntoMap @LazyClassKey(LoginViewModel::class) @HiltViewModelMap
    fun provideLoginViewModel(
        app: Application, @Named(AccountPatternModule.EMAIL) emailPattern: Pattern,
        @Named(AccountPatternModule.PHONE) phonePattern: Pattern, api: PodcasterApi,
        preferences: SharedPreferencesManager
    ): ViewModel = LoginViewModel(app, emailPattern, phonePattern, api, preferences)

    /**
     * Register, reset password and bind phone get the string bound under the literal name
     * deviceId, not one of the constants above.
     */
    @Provides @IntoMap @LazyClassKey(RegisterViewModel::class) @HiltViewModelMap
    fun provideRegisterViewModel(app: Application, api: PodcasterApi, @Named("deviceId") deviceId: String): ViewModel =
        RegisterViewModel(app, api, deviceId)

    @Provides @IntoMap @LazyClassKey(ResetPasswordViewModel::class) @HiltViewModelMap
    fun provideResetPasswordViewModel(app: Application, api: PodcasterApi, @Named("deviceId") deviceId: String): ViewModel =
        ResetPasswordViewModel(app, api, deviceId)

    @Provides @IntoMap @LazyClassKey(ModifyPasswordViewModel::class) @HiltViewModelMap
    fun provideModifyPasswordViewModel(
        app: Application, @Named(AccountPatternModule.PASSWORD) passwordPattern: Pattern,
        api: PodcasterApi, userManager: UserManager
    ): ViewModel = ModifyPasswordViewModel(app, passwordPattern, api, userManager)

    @Provides @IntoMap @LazyClassKey(BindPhoneViewModel::class) @HiltViewModelMap
    fun provideBindPhoneViewModel(
        app: Application, api: PodcasterApi, @Named("deviceId") deviceId: String, userManager: UserManager
    ): ViewModel = BindPhoneViewModel(app, api, deviceId, userManager)

    /**
     * Area code needs only the common service, not the application or the podcaster API.
     */
    @Provides @IntoMap @LazyClassKey(AreaCodeViewModel::class) @HiltViewModelMap
    fun provideAreaCodeViewModel(service: AppCommonService): ViewModel = AreaCodeViewModel(service)

    @Provides @IntoMap @LazyClassKey(SnsBindViewModel::class) @HiltViewModelMap
    fun provideSnsBindViewModel(app: Application, api: PodcasterApi, userManager: UserManager, messageApi: MessageApi): ViewModel =
        SnsBindViewModel(app, api, userManager, messageApi)
}

/**
 * The key set of AccountViewModelModule: one entry per view model it provides.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object AccountViewModelKeyModule {
    /**
     * Each entry only marks its class as one the factory may build; the Boolean value itself is
     * always true.
     */
    @Provides @IntoMap @LazyClassKey(LoginViewModel::class) @HiltViewModelMap.KeySet
    fun provideLoginKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(RegisterViewModel::class) @HiltViewModelMap.KeySet
    fun provideRegisterKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(ResetPasswordViewModel::class) @HiltViewModelMap.KeySet
    fun provideResetPasswordKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(ModifyPasswordViewModel::class) @HiltViewModelMap.KeySet
    fun provideModifyPasswordKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(BindPhoneViewModel::class) @HiltViewModelMap.KeySet
    fun provideBindPhoneKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(AreaCodeViewModel::class) @HiltViewModelMap.KeySet
    fun provideAreaCodeKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(SnsBindViewModel::class) @HiltViewModelMap.KeySet
    fun provideSnsBindKey(): Boolean = true
}
