/*
 * Connects an Activity to the Weibo SDK to log in with OAuth and to share an image or a link, and
 * returns each outcome as an RxJava Maybe. Login and sharing each keep one pending MaybeSubject,
 * in fields not declared in this class. The SDK callbacks resolve that subject and then clear it,
 * and starting a new request first completes the old one empty. Results only arrive if the host
 * Activity forwards onActivityResult, which hands them to the SsoHandler or WbShareHandler. Cancel
 * completes the Maybe without a value, failure signals an error, and success emits a value.
 */
package weibo

import android.app.Activity
import android.content.Intent

import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.WeiboAppManager
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.sina.weibo.sdk.auth.sso.SsoHandler
import com.sina.weibo.sdk.share.WbShareCallback
import com.sina.weibo.sdk.share.WbShareHandler
import com.sina.weibo.sdk.utils.Utility

import sns.SnsAuthResponse
import sns.SnsClient
import sns.SnsPlatform

import fm.qingting.lib.sns.R
import fm.qingting.lib.sns.exception.NotInstallException
import fm.qingting.lib.sns.exception.SnsException

import app.share.config.ShareTarget
import app.share.config.SnsPlatformConfig

import app.util2.observeOnMainSingle
import app.util3.ImageLoader

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.subjects.MaybeSubject

class WeiboAuthShareProvider(private val mActivity: Activity, private val mAuthConfig: SnsPlatformConfig) : SnsClient() {

    /**
     * Kept so onActivityResult can route the login result back. It stays null until
     * observeAuthResults first runs.
     */
    private var ssoHandler: SsoHandler? = null
    private var shareHandler: WbShareHandler? = null
    /**
     * Subscription that builds the share message. It is disposed when a new share starts or when
     * the caller disposes the returned Maybe.
     */
    private var shareDisposable: Disposable? = null

    /**
     * Each outcome resolves the pending share subject and then nulls it, so a late or repeated
     * callback reaches nothing.
     */
    private val shareCallback = object : WbShareCallback {
        override fun onWbShareCancel() {
            shareMaybeSubject?.onComplete()
            shareMaybeSubject = null
        }

        override fun onWbShareFail() {
            shareMaybeSubject?.onError(SnsException())
            shareMaybeSubject = null
        }

        override fun onWbShareSuccess() {
            shareMaybeSubject?.onSuccess(Unit)
            shareMaybeSubject = null
        }
    }

    /**
     * Builds a fresh exception on every read, with the Weibo name put into the localized message.
     */
    private val notInstalledError: Throwable
        get() = NotInstallException(mActivity.getString(R.string.sns_auth_not_install, mActivity.getString(R.string.weibo)))

    /**
     * Completing the previous subject empty means an earlier subscriber is not left waiting
     * forever. The subject is created before authorize so the listener has a target.
     */
    override fun observeAuthResults(): Maybe<SnsAuthResponse> {
        authResultSubject?.onComplete()
        // The SDK is installed with the app id, redirect URL and scope from the config before any
        // handler is created.
        WbSdk.install(mActivity, AuthInfo(mActivity, mAuthConfig.appId, mAuthConfig.redirectUrl, mAuthConfig.scope))
        authResultSubject = MaybeSubject.create()
        ssoHandler = SsoHandler(mActivity)
        ssoHandler!!.authorize(object : WbAuthListener {
            override fun onSuccess(oauth2AccessToken: Oauth2AccessToken) {
                authResultSubject?.onSuccess(SnsAuthResponse(SnsPlatform.WEIBO, oauth2AccessToken.uid, oauth2AccessToken.token))
                authResultSubject = null
            }

            override fun cancel() {
                authResultSubject?.onComplete()
                authResultSubject = null
            }

            override fun onFailure(error: WbConnectErrorMessage) {
                authResultSubject?.onError(SnsException(error.errorCode, error.errorMessage))
                authResultSubject = null
            }
        })
        return authResultSubject!!
    }

    /**
     * Either handler may still be null, and the safe calls then skip it. Both get every result,
     * whether or not it belongs to them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ssoHandler?.authorizeCallBack(requestCode, resultCode, data)
        shareHandler?.doResultIntent(data, shareCallback)
    }

    /**
     * Follows the same reset order as login: complete the old share, cancel its pending message
     * work, then open a new subject.
     */
    override fun shareImage(localImagePath: String, scene: ShareTarget): Maybe<Unit> {
        shareMaybeSubject?.onComplete()
        shareDisposable?.dispose()
        shareMaybeSubject = MaybeSubject.create()
        val wbAppInfo = WeiboAppManager.getInstance(mActivity).wbAppInfo
        // Sharing requires a valid Weibo client on the device
        if (wbAppInfo != null && wbAppInfo.isLegal) {
            WbSdk.install(mActivity, AuthInfo(mActivity, mAuthConfig.appId, mAuthConfig.redirectUrl, mAuthConfig.scope))
            shareHandler = WbShareHandler(mActivity)
            shareHandler!!.registerApp()
            val message = WeiboMultiMessage()
            val imageObject = ImageObject()
            imageObject.imagePath = localImagePath
            message.imageObject = imageObject
            // The message is sent to the share handler through observeOnMainSingle. Any error in
            // that chain fails the share subject.
            shareDisposable = Single.just(message)
                    .observeOnMainSingle()
                    .subscribe({ shareMessage -> shareHandler?.shareMessage(shareMessage, false) }, { throwable -> shareMaybeSubject?.onError(throwable) })
            // Disposing the returned Maybe also cancels the message preparation still in flight.
            return shareMaybeSubject!!
                    .doOnDispose(Action { shareDisposable?.dispose() })
        }
        // The error is emitted before the subject is returned, and a MaybeSubject replays its
        // terminal event to anyone who subscribes later.
        shareMaybeSubject?.onError(notInstalledError)
        return shareMaybeSubject!!
    }

    override fun shareLinkFull(title: String, url: String, imageUrl: String, scene: ShareTarget, description: String?): Maybe<Unit> {
        shareMaybeSubject?.onComplete()
        shareDisposable?.dispose()
        shareMaybeSubject = MaybeSubject.create()
        val wbAppInfo = WeiboAppManager.getInstance(mActivity).wbAppInfo
        // Sharing requires a valid Weibo client on the device
        if (wbAppInfo != null && wbAppInfo.isLegal) {
            WbSdk.install(mActivity, AuthInfo(mActivity, mAuthConfig.appId, mAuthConfig.redirectUrl, mAuthConfig.scope))
            shareHandler = WbShareHandler(mActivity)
            shareHandler!!.registerApp()
            val message = WeiboMultiMessage()
            val textObject = TextObject()
            // The description may be null, and it serves as both the text body and the webpage
            // description.
            textObject.text = description
            message.textObject = textObject
            shareDisposable = Single.just(message)
                    .flatMap { linkMessage ->
                        val webpageObject = WebpageObject()
                        // Each share gets a new GUID to identify the webpage object.
                        webpageObject.identify = Utility.generateGUID()
                        webpageObject.title = title
                        webpageObject.defaultText = title
                        webpageObject.description = description
                        webpageObject.actionUrl = url
                        // An empty imageUrl skips loading entirely and shares the link with no
                        // picture.
                        if (imageUrl.isNotEmpty()) {
                            // Attach the image when it loads, otherwise share the link alone
                            ImageLoader.loadOriginalBitmap(mActivity, imageUrl)
                                    .map { bitmap ->
                                        val imageObject = ImageObject()
                                        imageObject.setImageObject(bitmap)
                                        linkMessage.imageObject = imageObject
                                        // The same bitmap serves as the attached image and the
                                        // link thumbnail.
                                        webpageObject.setThumbImage(bitmap)
                                        linkMessage.mediaObject = webpageObject
                                        linkMessage
                                    }
                                    .onErrorReturn {
                                        // If the image fails to load, the link is still shared
                                        // without a picture instead of failing the whole share.
                                        linkMessage.mediaObject = webpageObject
                                        linkMessage
                                    }
                        } else {
                            linkMessage.mediaObject = webpageObject
                            Single.just(linkMessage)
                        }
                    }
                    .observeOnMainSingle()
                    .subscribe({ shareMessage -> shareHandler?.shareMessage(shareMessage, false) }, { throwable -> shareMaybeSubject?.onError(throwable) })
            return shareMaybeSubject!!
                    .doOnDispose(Action { shareDisposable?.dispose() })
        }
        shareMaybeSubject?.onError(notInstalledError)
        return shareMaybeSubject!!
    }
}
