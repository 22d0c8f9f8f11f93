/*
 * Wraps the WeChat SDK to start logins and to share images or web links, and reports each outcome
 * through Rx Maybe subjects. Each share or login call first ends any pending subject of its kind,
 * then sends a request through the lazily built IWXAPI. The result comes back later, when the
 * entry activity calls the onAuth or onShare methods; these resolve the stored subject and clear
 * it. Success emits a value, cancel completes empty, and errors carry the SDK code and message.
 * Only one subject of each kind is kept, so a new request abandons the previous one's result.
 */
package app.codegen

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import app.share.config.ShareTarget
import app.share.config.SnsPlatformConfig
import app.util2.observeOnMainSingle
import app.util3.ImageLoader
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import fm.qingting.lib.sns.R
import fm.qingting.lib.sns.exception.NotInstallException
import fm.qingting.lib.sns.exception.SnsException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.MaybeSubject
import sns.SnsAuthResponse
import sns.SnsClient
import sns.SnsPlatform
import java.io.File

class WechatSnsApi(private val application: Application,
                   private val authConfig: SnsPlatformConfig) : SnsClient() {

    /**
     * Built on first access and registered with the configured app id once, so every later call
     * reuses the same registered handle.
     */
    private val api: IWXAPI by lazy {
        val api = WXAPIFactory.createWXAPI(application, authConfig.appId, true)
        api.registerApp(authConfig.appId)
        api
    }

    /**
     * Holds the chain that prepares and sends the current share, so a new share, or disposing the
     * returned Maybe, can stop it.
     */
    private var shareDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    private fun createNotInstalledError(): Throwable =
        NotInstallException(application.getString(R.string.sns_auth_not_install, application.getString(R.string.wechat)))

    private val Android7: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /**
     * Reads the installed WeChat's supported API level on each access. At or above the threshold,
     * WeChat can accept FileProvider content URIs instead of raw paths.
     */
    private val isSupportImageSharing: Boolean
        get() {
            val api = api
            val appSupportAPI = api.wxAppSupportAPI
            // Lowest WeChat API level that accepts FileProvider image URIs
            return appSupportAPI >= 0x27000D00
        }

    override fun shareImage(localImagePath: String, scene: ShareTarget): Maybe<Unit> {

        // Completing ends any subscriber still waiting on an earlier share with no value before
        // its subject is replaced.
        shareMaybeSubject?.onComplete() // Complete last subject if it is unfinished.
        shareDisposable?.dispose()
        shareMaybeSubject = MaybeSubject.create()

        if (!isInstalled) {
            shareMaybeSubject?.onError(createNotInstalledError())
            return shareMaybeSubject!!
        }

        val message = WXMediaMessage()
        // The content URI route needs both a new enough WeChat and Android 7 (API 24) or later;
        // otherwise the plain file path is passed.
        if (isSupportImageSharing && Android7) {
            val wxImageObject = WXImageObject()
            val path = File(localImagePath)
            val filepath = getFileUri(path)
            wxImageObject.setImagePath(filepath)
            message.mediaObject = wxImageObject
        } else {
            val wxImageObject = WXImageObject()
            wxImageObject.setImagePath(localImagePath)
            message.mediaObject = wxImageObject
        }
        // The request is sent after observeOnMainSingle. Its result arrives later through
        // onShareSuccess, onShareError or onShareCancel, not through this chain.
        Single.just(message)
            .observeOnMainSingle()
            .subscribe({
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction(System.currentTimeMillis())
                req.message = it
                req.scene = sceneFlag(scene)
                api.sendReq(req)
            }, {
                shareMaybeSubject?.onError(it)
            }).let {
                shareDisposable = it
            }

        // Disposing the returned Maybe stops a send that is still pending but leaves the subject
        // itself unresolved.
        return shareMaybeSubject!!.doOnDispose { shareDisposable?.dispose() }
    }

    /**
     * support image uri
     */
    private fun getFileUri(file: File?): String? {
        // Stays null when the file is null or does not exist. Otherwise it becomes a content URI
        // under the package name plus .fileprovider authority.
        var filepath: String? = null
        if (file != null && file.exists()) {
            val fileUri =
                FileProvider.getUriForFile(application, application.packageName + ".fileprovider", file)
            // WeChat runs as a separate app, so it needs read permission on the URI to open the
            // image.
            application.grantUriPermission(
                WECHAT_PACKAGE_NAME, fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            filepath = fileUri.toString()
        }
        return filepath
    }

    override fun shareLinkFull(
        title: String,
        url: String,
        img: String,
        scene: ShareTarget,
        content: String?
    ): Maybe<Unit> {
        shareMaybeSubject?.onComplete() // Complete last subject if it is unfinished.
        shareDisposable?.dispose()
        shareMaybeSubject = MaybeSubject.create()

        if (!isInstalled) {
            shareMaybeSubject?.onError(createNotInstalledError())
            return shareMaybeSubject!!
        }

        val wxWeb = WXMediaMessage()
        wxWeb.title = title
        wxWeb.description = content
        wxWeb.mediaObject = WXWebpageObject(url)
        Single.just(wxWeb)
            .flatMap { message ->
                if (img.isNotEmpty()) {
                    ImageLoader.loadBitmap(application, img, 300, 300, CenterCrop()).map {
                        message.setThumbImage(it)
                        message
                    }
                    .onErrorReturn {
                        message
                    }
                } else {
                    Single.just(message)
                }
            }
            .observeOnMainSingle()
            .subscribe({
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction(System.currentTimeMillis())
                req.message = it
                req.scene = sceneFlag(scene)
                api.sendReq(req)
            }, {
                shareMaybeSubject?.onError(it)
            }).let {
                shareDisposable = it
            }

        return shareMaybeSubject!!.doOnDispose { shareDisposable?.dispose() }
    }

    override fun observeAuthResults(): Maybe<SnsAuthResponse> {
        // Complete last subject if it is unfinished.
        authResultSubject?.onComplete()
        // Any earlier caller still waiting gets an empty completion, and the new subject takes the
        // next login callback.
        authResultSubject = MaybeSubject.create()

        if (!isInstalled) {
            authResultSubject?.onError(createNotInstalledError())
            return authResultSubject!!
        }

        val authReq = SendAuth.Req()
        authReq.scope = authConfig.scope
        // The request carries the configured scope and a fixed state value. The login code comes
        // back later through onAuthSuccess.
        authReq.state = "login"
        api.sendReq(authReq)
        return authResultSubject!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // ignored
    }

    fun handleIntent2(intent: Intent, eventHandler: IWXAPIEventHandler): Boolean =
        api.handleIntent(intent, eventHandler)

    fun onAuthSuccess(code: String) {
        val result = SnsAuthResponse(SnsPlatform.WECHAT, code, null)
        // Clearing the subject after resolving it makes a later duplicate callback a no-op; every
        // onAuth and onShare handler does the same.
        authResultSubject?.onSuccess(result)
        authResultSubject = null
    }

    fun onAuthError(errCode: Int, errMessage: String?) {
        // The SDK code is passed as its decimal string, so 7 becomes "7".
        authResultSubject?.onError(SnsException(errCode.toString(), errMessage))
        authResultSubject = null
    }

    fun onAuthCancel() {
        // Cancel completes without a value, so subscribers see an empty Maybe rather than an
        // error.
        authResultSubject?.onComplete()
        authResultSubject = null
    }

    fun onShareSuccess() {
        shareMaybeSubject?.onSuccess(Unit)
        shareMaybeSubject = null
    }

    fun onShareError(errCode: Int, errMessage: String?) {
        shareMaybeSubject?.onError(SnsException(errCode.toString(), errMessage))
        shareMaybeSubject = null
    }

    fun onShareCancel() {
        shareMaybeSubject?.onComplete()
        shareMaybeSubject = null
    }

    /**
     * Joins the given id with a second clock reading, so id 5 with a clock of 7 gives sns-5-7.
     * Callers pass the current time as the id, so the two numbers usually match.
     */
    private fun buildTransaction(id: Long): String =
        String.format("sns-%d-%s", id, System.currentTimeMillis())

    /**
     * Obtain scene flag of WeChat.
     */
    private fun sceneFlag(from: ShareTarget): Int {
        // Only TIMELINE maps to the timeline scene; every other target goes to a chat session.
        return when (from) {
            ShareTarget.TIMELINE -> SendMessageToWX.Req.WXSceneTimeline
            else -> SendMessageToWX.Req.WXSceneSession
        }
    }

    /**
     * Asks the SDK on each read, so an install or removal of WeChat shows up on the next request.
     */
    private val isInstalled: Boolean get() = api.isWXAppInstalled

    private companion object {
        private const val WECHAT_PACKAGE_NAME = "com.tencent.mm"
    }
}
