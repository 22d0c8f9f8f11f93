/*
 * Base activity that starts third-party sign-in through an injected map of per-platform client
 * providers, then forwards activity results to the client it last chose. Call authorize before the
 * platform's result comes back, because onActivityResult passes the result only to the stored
 * client. Install and support failures become Maybe errors with a localized message.
 */
package app.sns

import android.content.Intent
import androidx.databinding.ViewDataBinding
import app.R
import app.base.BaseDataBindingActivity
import app.util5.ToastHelper
import fm.qingting.lib.sns.exception.NotInstallException
import fm.qingting.lib.sns.exception.NotSupportedException
import io.reactivex.rxjava3.core.Maybe
import javax.inject.Inject
import javax.inject.Provider
import app.rx2.observeOnMain
import sns.SnsAuthResponse
import sns.SnsClient
import sns.SnsPlatform

/**
 * SNS 授权基类
 */
abstract class BaseSnsActivity<V : ViewDataBinding> : BaseDataBindingActivity<V>() {

    @Inject
    lateinit var qtSnsServiceMap: @JvmSuppressWildcards Map<SnsPlatform, Provider<SnsClient>>

    @Inject
    lateinit var toastMaker: Provider<ToastHelper>

    /**
     * Replaced on every authorize call, and set to null when the map has no entry for the
     * platform, so later results then reach no client.
     */
    private var snsService: SnsClient? = null

    /**
     * Puts the platform's display name into the unsupported-SNS message; for QQ, the QQ string
     * fills the format argument.
     */
    private fun errorForPlatform(platform: SnsPlatform): Maybe<SnsAuthResponse> {
        val platformName = when (platform) {
            SnsPlatform.WECHAT -> getString(R.string.wechat)
            SnsPlatform.WEIBO -> getString(R.string.weibo)
            SnsPlatform.QQ -> getString(R.string.qq)
        }
        return Maybe.error(IllegalArgumentException(getString(R.string.unsupport_sns, platformName)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        snsService?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 发起SNS授权
     * @param platform 第三方类型
     * @return 授权结果，无可用服务时为空
     */
    protected fun authorize(platform: SnsPlatform): Maybe<SnsAuthResponse> {
        // Each call takes a fresh client from the Provider. The catches below only handle
        // exceptions thrown while the observation is set up, not errors the stream emits later.
        snsService = qtSnsServiceMap[platform]?.get()
        return try {
            snsService?.observeAuthResults()?.observeOnMain()
        } catch (e: NotInstallException) {
            errorForPlatform(platform)
        } catch (e: NotSupportedException) {
            errorForPlatform(platform)
        } ?: Maybe.empty()
    }

}
