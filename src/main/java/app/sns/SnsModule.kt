package app.sns

import android.app.Activity
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.multibindings.IntoMap
import sns.SnsClient
import sns.SnsManager
import sns.SnsPlatform

/**
 * Key of the platform clients in BaseSnsActivity.qtSnsServiceMap.
 */
@MapKey
annotation class SnsPlatformKey(val value: SnsPlatform)

/**
 * One client per platform, made by SnsManager for the current activity when a screen asks for it.
 */
@Module
@InstallIn(ActivityComponent::class)
object SnsModule {
    @Provides @IntoMap @SnsPlatformKey(SnsPlatform.WECHAT)
    fun provideWechatClient(activity: Activity): SnsClient = SnsManager.authorize(SnsPlatform.WECHAT, activity)

    @Provides @IntoMap @SnsPlatformKey(SnsPlatform.QQ)
    fun provideQqClient(activity: Activity): SnsClient = SnsManager.authorize(SnsPlatform.QQ, activity)

    @Provides @IntoMap @SnsPlatformKey(SnsPlatform.WEIBO)
    fun provideWeiboClient(activity: Activity): SnsClient = SnsManager.authorize(SnsPlatform.WEIBO, activity)
}
