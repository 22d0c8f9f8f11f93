/*
 * Signs in to QQ and shares images or links to QQ or Qzone through the Tencent SDK, and turns the
 * SDK callbacks into RxJava Maybe results. Each operation stores a MaybeSubject in
 * authResultSubject or shareMaybeSubject. loginListener and shareListener then end that subject
 * with a success, an empty completion on cancel, or an SnsException, and clear it so any later
 * callback is dropped. Starting a new operation completes any pending subject of the same kind
 * empty. The host Activity must pass its results to onActivityResult so the SDK can deliver login
 * results to loginListener.
 */
package app.sns.qq

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.share.config.ShareTarget
import app.share.config.SnsPlatformConfig
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import fm.qingting.lib.sns.R
import fm.qingting.lib.sns.exception.NotSupportedException
import fm.qingting.lib.sns.exception.SnsException
import io.reactivex.rxjava3.core.Maybe
import org.json.JSONObject
import io.reactivex.rxjava3.subjects.MaybeSubject
import sns.SnsAuthResponse
import sns.SnsClient
import sns.SnsPlatform

class QqAuth(private val activity: Activity, private val authConfig: SnsPlatformConfig) : SnsClient() {

    /**
     * Built once, on first use, from the configured app id, the activity and its package name.
     * Every SDK call reaches this one instance through tencentInstance().
     */
    private val tencentLazy by lazy {
        Tencent.createInstance(authConfig.appId, activity, activity.packageName)
    }

    /**
     * Ends the pending auth Maybe. Cancel completes it empty, success emits the parsed token, and
     * error emits an SnsException built from the SDK's code, message and detail.
     */
    private val loginListener = object : IUiListener {
        override fun onCancel() {
            authResultSubject?.onComplete()
            authResultSubject = null
        }

        override fun onComplete(response: Any) {
            // The response is expected to be a JSONObject holding openid, access_token and
            // expires_in, and getString throws if any of these keys is missing.
            val jsonResp = response as JSONObject

            val openId = jsonResp.getString("openid")
            val accessToken = jsonResp.getString("access_token")
            val expiresIn = jsonResp.getString("expires_in")
            // Stores the token and open id on the shared SDK instance before emitting, so later
            // SDK calls run as the signed-in user.
            tencentInstance().setAccessToken(accessToken, expiresIn)
            tencentInstance().openId = openId

            authResultSubject?.onSuccess(SnsAuthResponse(SnsPlatform.QQ,
                    openId, accessToken))
            authResultSubject = null
        }

        override fun onError(error: UiError) {
            authResultSubject?.onError(SnsException(
                    error.errorCode.toString(),
                    error.errorMessage,
                    error.errorDetail))
            authResultSubject = null
        }
    }

    /**
     * Follows the same pattern as loginListener but ends the pending share Maybe. A successful
     * share emits Unit, and the SDK response is not read.
     */
    private val shareListener = object : IUiListener {
        override fun onCancel() {
            shareMaybeSubject?.onComplete()
            shareMaybeSubject = null
        }

        override fun onComplete(response: Any?) {
            shareMaybeSubject?.onSuccess(Unit)
            shareMaybeSubject = null
        }

        override fun onError(error: UiError) {
            shareMaybeSubject?.onError(SnsException(
                    error.errorCode.toString(),
                    error.errorMessage,
                    error.errorDetail))
            shareMaybeSubject = null
        }
    }

    override fun observeAuthResults(): Maybe<SnsAuthResponse> {
        // A second sign-in while one is pending completes the earlier Maybe empty rather than
        // leaving it open.
        authResultSubject?.onComplete()
        authResultSubject = MaybeSubject.create()

        // When SSO login is unsupported, the error is set on the subject before it is returned.
        // MaybeSubject keeps its terminal signal, so a later subscriber still receives the error.
        if (!tencentInstance().isSupportSSOLogin(activity)) {
            authResultSubject?.onError(createNotSupportedException())
            return authResultSubject!!
        }

        // Unlike the share methods, login starts immediately, not on subscription.
        tencentInstance().login(activity, null, loginListener)
        return authResultSubject!!
    }

    override fun shareImage(localImagePath: String, snsPlatform: ShareTarget): Maybe<Unit> {

        shareMaybeSubject?.onComplete()
        shareMaybeSubject = MaybeSubject.create()

        // The share request runs only when the returned Maybe is subscribed, and the checks and
        // the listener read shareMaybeSubject at that moment.
        return shareMaybeSubject!!.doOnSubscribe {

            // Only QQ and QZONE start a share request. Any other target sends nothing from here.
            when (snsPlatform) {
                ShareTarget.QQ -> {
                    // If QQ cannot take the share, the subject errors with NotSupportedException
                    // and no request is sent.
                    if (!Tencent.isSupportShareToQQ(activity)) {
                        shareMaybeSubject?.onError(createNotSupportedException())
                        return@doOnSubscribe
                    }
                    val bundle = Bundle()
                    bundle.putInt("req_type", 5)
                    bundle.putString("imageLocalUrl", localImagePath)
                    bundle.putInt("cflag", 2)

                    tencentInstance().shareToQQ(activity, bundle, shareListener)
                }
                ShareTarget.QZONE -> {
                    if (!Tencent.isSupportPushToQZone(activity)) {
                        shareMaybeSubject?.onError(createNotSupportedException())
                        return@doOnSubscribe
                    }
                    val params = Bundle()
                    params.putInt("req_type", 3)
                    params.putInt("cflag", 2)
                    params.putStringArrayList("imageUrl", arrayListOf(localImagePath))

                    tencentInstance().publishToQzone(activity, params, shareListener)
                }
                else -> {
                }
            }
        }
    }

    override fun shareLinkFull(title: String, url: String,
                               imageUrl: String,
                               snsPlatform: ShareTarget,
                               description: String?): Maybe<Unit> {

        shareMaybeSubject?.onComplete()
        shareMaybeSubject = MaybeSubject.create()

        // Works like shareImage: the request is deferred to subscription and only QQ and QZONE are
        // handled. Both targets get the same link fields, but QQ takes imageUrl as a single string
        // while Qzone takes it as a one-item list.
        return shareMaybeSubject!!.doOnSubscribe {

            when (snsPlatform) {
                ShareTarget.QQ -> {
                    if (!Tencent.isSupportShareToQQ(activity)) {
                        shareMaybeSubject?.onError(createNotSupportedException())
                        return@doOnSubscribe
                    }
                    val params = Bundle()
                    params.putInt("req_type", 1)
                    params.putString("targetUrl", url)
                    params.putString("title", title)
                    params.putString("summary", description)
                    params.putInt("cflag", 2)
                    params.putString("imageUrl", imageUrl)

                    tencentInstance().shareToQQ(activity, params, shareListener)
                }
                ShareTarget.QZONE -> {
                    if (!Tencent.isSupportPushToQZone(activity)) {
                        shareMaybeSubject?.onError(createNotSupportedException())
                        return@doOnSubscribe
                    }
                    val params = Bundle()
                    params.putInt("req_type", 1)
                    params.putString("targetUrl", url)
                    params.putString("title", title)
                    params.putString("summary", description)
                    params.putInt("cflag", 2)
                    params.putStringArrayList("imageUrl", arrayListOf(imageUrl))

                    tencentInstance().shareToQzone(activity, params, shareListener)
                }
                else -> {
                }//ignore
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these three request codes are handed to the SDK, always with loginListener. All
        // other codes are ignored.
        when (requestCode) {
            11101, 10103, 10104 -> {
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
            }
        }
    }

    private fun tencentInstance() = tencentLazy

    /**
     * The message comes from the activity's sns_not_support string resource.
     */
    private fun createNotSupportedException(): Throwable {
        return NotSupportedException(activity.getString(R.string.sns_not_support))
    }
}
