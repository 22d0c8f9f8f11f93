/*
 * Exposes native features to a page in a WebView through methods that the page calls from
 * JavaScript, and answers by evaluating a named JavaScript callback with a JSON argument. Most
 * entry points post their work to a main-thread Handler, then read account state from the user
 * manager, show dialogs or open pages, and finish in callJs, which loads a javascript: URL into
 * the WebView set by setWebView. Until setWebView is called, callJs does nothing. The identity and
 * live-permission checks chain RxJava Singles, some of which show dialogs and wait for the user
 * before emitting. Full-screen requests are exposed to native code as an Observable instead of a
 * callback.
 */
package app.util5

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.model.Audience
import javax.inject.Provider
import app.dialog.ConfirmDialog
import app.dialog.IdentityStatusDialog
import app.dialog.TitledProgressDialog
import app.dialog.WebViewDialog
import app.headframe.LiveShowUrls
import chat.UnreadCountFetcher
import javax.inject.Provider as DialogProvider
import live.share.ShareBaseDialog
import app.media.cropPicture
import app.media.getPictureFromGalleryOrCamera
import app.media.watchDownloadProgress
import app.navigation.Navigator
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import app.upload3.Uploader
import utils.BooleanUtils
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import fm.qingting.live.R
import fm.qingting.live.page.streaming.StreamingActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The constructor only copies its arguments into the fields in init; providers are resolved with
 * get() each time a bridge method runs, not at construction.
 */
class JsBridge(
    mFragmentActivity: FragmentActivity,
    mActivityNavigator: Provider<Navigator>,
    mErrorHandler: ErrorHandler,
    mShareDialog: Provider<ShareBaseDialog>,
    mProgressDialog: Provider<TitledProgressDialog>,
    mIdentityDialog: DialogProvider<IdentityStatusDialog>,
    mAlertDialog: DialogProvider<ConfirmDialog>,
    mAgreementDialog: Provider<WebViewDialog>,
    mUploader: Provider<Uploader>,
    mUserManager: Provider<UserManager>,
    mAppVersion: String,
    mOsVersion: String,
    mDeviceId: Provider<String>,
    mBrand: String,
    mModel: String,
    private val displayHelper: ScreenMetrics,
    private val imManager: UnreadCountFetcher
) {
    private val activity: FragmentActivity
    private val activityNavigator: Provider<Navigator>
    private val errorHandler: ErrorHandler
    private val shareDialog: Provider<ShareBaseDialog>
    private val progressDialog: Provider<TitledProgressDialog>
    private val identityDialog: DialogProvider<IdentityStatusDialog>
    private val alertDialog: DialogProvider<ConfirmDialog>
    private val agreementDialog: Provider<WebViewDialog>
    private val uploader: Provider<Uploader>
    private val userManager: Provider<UserManager>
    private val appVersion: String
    private val osVersion: String
    private val deviceId: Provider<String>
    private val deviceBrand: String
    private val deviceModel: String
    /**
     * Only read by checkIdentityImage; when true, that method answers at once with an empty object
     * and skips the identity fetch.
     */
    private var skipIdentityCheck: Boolean = false
    /**
     * Null until setWebView is called; callJs is then a no-op, and navigateBack finishes the
     * activity because the canGoBack test compares null with true.
     */
    private var webView: WebView? = null
    /**
     * Bound to the main looper so posted blocks can touch the WebView, dialogs and the activity,
     * since JavascriptInterface methods are called off the UI thread.
     */
    private val handler: Handler
    /**
     * Only enterFullScreen pushes into it; being a PublishSubject, a subscriber sees only requests
     * made after it subscribes.
     */
    private val fullscreenEventSubject: PublishSubject<Unit>

    init {
        this.activity = mFragmentActivity
        this.activityNavigator = mActivityNavigator
        this.errorHandler = mErrorHandler
        this.shareDialog = mShareDialog
        this.progressDialog = mProgressDialog
        this.identityDialog = mIdentityDialog
        this.alertDialog = mAlertDialog
        this.agreementDialog = mAgreementDialog
        this.uploader = mUploader
        this.userManager = mUserManager
        this.appVersion = mAppVersion
        this.osVersion = mOsVersion
        this.deviceId = mDeviceId
        this.deviceBrand = mBrand
        this.deviceModel = mModel
        this.handler = Handler(Looper.getMainLooper())
        this.fullscreenEventSubject = PublishSubject.create()
    }

    /**
     * A getter, so each access builds a new chain that fetches the identity again. It emits true
     * when the approval test passes; otherwise it shows the identity status dialog and emits
     * false.
     */
    private val checkIdentitySingle2: Single<Boolean>
        get() = userManager.get().fetchIdentity().observeOnMain()
            .map {
                // Reads the cached identity2 from the user manager after the fetch completes,
                // ignoring the value the fetch emitted.
                val identity2 = userManager.get().identity2
                val isApproved = identity2?.isApproved()
                if (BooleanUtils.isTrue(isApproved)) {
                    true
                } else {
                    val approvalDialog = identityDialog.get()
                    approvalDialog.setIdentity(userManager.get().identity2).show()
                    false
                }
            }

    // Emits true right away when live permission is already granted, otherwise asks the user to accept the agreement
    private val hasZhiboPermission: Single<Boolean>
        get() = if (BooleanUtils.isTrue(userManager.get().userInfo2?.zhibo?.hasPermission)) {
            // No dialog is shown on this path; the agreement is only offered when the permission
            // flag is not true.
            Single.just(true)
        } else {
            // Emits whatever the agreement dialog reports through its result listener, so the
            // Single stays pending until the user answers.
            Single.create { emitter ->
                agreementDialog.get()
                    .setUrl(LiveShowUrls.protocolLiveshowUrl)
                    .setResultListener { emitter.onSuccess(it) }
                    .show()
            }
        }

    // Escapes quotes and backslashes so the JSON can be passed as a JS string literal
    private fun escapeJs(str: String?): String? {
        if (str == null) {
            return null
        }
        val builder = StringBuilder()
        val N = str.length
        var i = 0
        while (i < N) {
            // Each character passes through unchanged except a double quote or backslash, which
            // gets a leading backslash, so the result can sit inside the double-quoted argument
            // that callJs builds.
            val c = str[i++]
            when (c) {
                '"' -> builder.append("\\\"")
                '\\' -> builder.append("\\\\")
                else -> builder.append(c)
            }
        }
        return builder.toString()
    }

    /**
     * Missing keys or values that JSONObject cannot read as a number fall back to defaultValue; a
     * numeric string such as "1.5" is converted by getDouble.
     */
    private fun optFloat(`object`: JSONObject, key: String, defaultValue: Float): Float {
        try {
            return `object`.getDouble(key).toFloat()
        } catch (e: Exception) {
            return defaultValue
        }

    }

    /**
     * A missing key gives defaultValue, or an empty string when defaultValue is null, so callers
     * always get a non-null String.
     */
    private fun optString(`object`: JSONObject, key: String, defaultValue: String?): String {
        try {
            return `object`.getString(key)
        } catch (e: Exception) {
            return defaultValue ?: ""
        }

    }

    fun callJs(methodName: String, params: JSONObject) {
        // For example, methodName "cb" and params {"a":1} give
        // javascript:try{cb("{\"a\":1}")}catch(e){}, so the page receives the JSON as a string it
        // must parse, and a missing or throwing callback is swallowed.
        val cmd = "javascript:try{$methodName(\"${escapeJs(params.toString())}\")}catch(e){}"
        webView?.loadUrl(cmd)
    }

    fun fullscreenEvents(): Observable<Unit> {
        // hide() stops callers from casting back to the subject and emitting events themselves.
        return fullscreenEventSubject.hide()
    }

    /**
     * The default keeps the identity check on; only a caller passing true makes checkIdentityImage
     * answer without fetching.
     */
    fun setWebView(webView: WebView, skipIdentityCheck: Boolean = false) {
        this.webView = webView
        this.skipIdentityCheck = skipIdentityCheck
    }

    /** The form the web dialog calls: the bridge answers that view, with the identity check on. */
    fun bindWebView(webView: WebView) = setWebView(webView)

    @JavascriptInterface
    fun checkIdentity(params: String?, callback: String) {
        // Both outcomes of the check are posted from the UI thread; on error the page gets no
        // callback and a default error is shown instead.
        handler.post {
            // AutoDispose ties the subscription to the activity lifecycle, so the callback is not
            // invoked after the matching end event.
            checkIdentitySingle2
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(
                    { result ->
                        val response = JSONObject()
                        response.put("result", result)
                        callJs(callback, response)
                    },
                    { errorHandler.showDefaultError(it) }
                )
        }
    }

    @JavascriptInterface
    fun checkIdentityImage(params: String?, callback: String) {
        handler.post {
            if (skipIdentityCheck) {
                callJs(callback, JSONObject())
            } else {
                // Runs only when skipIdentityCheck is false; the fetch is observed on the main
                // thread so the dialog below can be shown.
                val checkIdentity = userManager.get().fetchIdentity().observeOnMain()
                checkIdentity
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                    .subscribe({ identity ->
                        if (identity.isNeedSupplement()) {
                            // The danger button opens the supplement page with the cached
                            // identity2, not the identity that was just fetched.
                            val dialog = alertDialog.get()
                                .setTitleText(activity.getString(R.string.dialog_title_attention))
                                .setMessage(R.string.identity_status_error_hint)
                                .addButton(
                                    { activityNavigator.get().openSupplement(userManager.get().identity2) },
                                    ConfirmDialog.ButtonConfig.ButtonType.DANGER,
                                    R.string.identity_status_error_button
                                )
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.show()
                        }
                        val result = JSONObject()
                        result.put("result", identity)
                        callJs(callback, result)
                    }, { e: Throwable ->
                        val result = JSONObject()
                        result.put("result", e)
                        callJs(callback, result)
                    })
            }
        }
    }

    @JavascriptInterface
    fun checkZhiboPermission(params: String?, callback: String) {
        handler.post {
            // The identity check runs first; a failed check emits false and skips the agreement
            // dialog, and a passed one then checks the permission flag or asks for the agreement.
            checkIdentitySingle2
                .flatMap<Boolean> { hasIdentity ->
                    if (hasIdentity) {
                        hasZhiboPermission
                    } else {
                        Single.just(false)
                    }
                }
                .flatMap<Boolean> { hasAgreement ->
                    if (hasAgreement) {
                        // Reads the flag again after the agreement: if it is still not true,
                        // confirmOpenZhibo2 must complete before true is emitted.
                        val hasPermission = BooleanUtils.isTrue(userManager.get().userInfo2?.zhibo?.hasPermission)
                        if (!hasPermission) {
                            return@flatMap userManager.get()
                                .confirmOpenZhibo2()
                                .andThen(Single.just(true))
                        }
                    }
                    // Reached when the agreement was refused, or when it was accepted and the
                    // permission flag was already true.
                    if (hasAgreement) {
                        Single.just(true)
                    } else {
                        Single.just(false)
                    }
                }
                .observeOnMain()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(
                    { result ->
                        val response = JSONObject()
                        response.put("result", result)
                        callJs(callback, response)
                    },
                    { errorHandler.showDefaultError(it) }
                )
        }
    }

    @JavascriptInterface
    fun enterFullScreen() {
        // Not posted to the handler, so subscribers receive the event on the thread that made the
        // JavaScript call unless they switch threads.
        fullscreenEventSubject.onNext(Unit)
    }

    @JavascriptInterface
    fun getAccessToken(params: String?, callback: String) {
        handler.post {
            val result = JSONObject()
            try {
                // blockingGet waits on the token Single before the callback is built.
                result.put("accessToken", userManager.get().getAccessToken().blockingGet())
                callJs(callback, result)
            } catch (e: Exception) {
                // answer without a token so the page does not wait
                callJs(callback, JSONObject())
            }
        }
    }

    @JavascriptInterface
    fun getClientInfo(params: String?, callback: String) {
        handler.post {
            val result = JSONObject()
            try {
                result.put("appVersion", appVersion)
                result.put("osVersion", osVersion)
                result.put("deviceId", deviceId.get())
                result.put("deviceBrand", deviceBrand)
                result.put("deviceModel", deviceModel)
                result.put("deviceType", "android")
                // The status bar height is sent in dp, converted from the pixel value by pxToDp.
                result.put("statusBarHeight", displayHelper.pxToDp(displayHelper.getStatusBarHeight()))
                // Any exception while building the object is swallowed, so the page then receives
                // no callback.
                callJs(callback, result)
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    @JavascriptInterface
    fun getUnreadMessageCount(params: String?, callback: String) {
        handler.post {
            imManager.fetchUnreadCount(object : UnreadCountFetcher.UnreadCountListener {
                override fun onUnreadCount(count: Int) {
                    try {
                        val result = JSONObject()
                        // The count is sent as a string, so a count of 3 arrives as "3"; the
                        // callback is only sent if the fetcher calls the listener.
                        result.put("unreadCount", count.toString())
                        callJs(callback, result)
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            })
        }
    }

    @JavascriptInterface
    fun getUserInfo(params: String?, callback: String) {
        handler.post {
            val result = JSONObject()
            try {
                val user = userManager.get().userInfo2
                // Missing user fields become empty strings, so a signed-out user still gets an
                // object with all four keys.
                result.put("user_id", user?.id ?: "")
                result.put("nick_name", user?.nickName ?: "")
                result.put("description", user?.signature ?: "")
                result.put("avatar", user?.avatar ?: "")
                result.put("access_token", userManager.get().getAccessToken().blockingGet())
                callJs(callback, result)
            } catch (e: Exception) {
                // answer with the user info, without the token, so the page does not wait
                callJs(callback, result)
            }
        }
    }

    @JavascriptInterface
    fun navigateBack() {
        handler.post {
            try {
                // Steps back in the WebView history when there is one; otherwise the whole
                // activity is closed.
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                } else {
                    activity.finish()
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    @JavascriptInterface
    fun openUserCard(params: String, callback: String) {
        handler.post {
            // Empty or malformed params make parseParams return null, so the block is skipped and
            // the page gets no answer.
            parseParams(params)?.run {
                val userId = optString(this, "user_id", "")
                // Only a StreamingActivity can show the card; in any other activity the call does
                // nothing. The smart cast works because activity is a val.
                if (activity is StreamingActivity) {
                    activity.showUserCard(Audience(userId = userId))
                }
            }
        }
    }

    @JavascriptInterface
    fun share(params: String, callback: String?) {
        handler.post {
            parseParams(params)?.run {
                // Absent keys become empty strings, so the share dialog always gets four non-null
                // values.
                val title = optString(this, "title", "")
                val subtitle = optString(this, "description", "")
                val imageUrl = optString(this, "image", "")
                val targetUrl = optString(this, "url", "")
                shareDialog.get()
                    .setShareContent(title, subtitle, imageUrl, targetUrl)
                    .show()
            }
        }
    }

    @JavascriptInterface
    fun signOut(arg: String?, callback: String?) {
        handler.post {
            // The callback is ignored; the navigator's logout is run on the main thread.
            activityNavigator.get().logout2()
        }
    }

    @JavascriptInterface
    fun uploadImage(params: String, callback: String) {
        handler.post {
            parseParams(params)?.run {
                // Missing or non-numeric ratio defaults to 1, which is passed to cropPicture along
                // with the chosen picture.
                val ratio = optFloat(this, "ratio", 1f)
                activity.lifecycleScope.launch {
                    try {
                        // Cancelling the picker or the crop returns null and ends the coroutine
                        // silently, with no callback to the page.
                        val uri = getPictureFromGalleryOrCamera(activity) ?: return@launch
                        val path = activity.cropPicture(uri, ratio) ?: return@launch
                        // The upload shows its progress in the titled progress dialog and is
                        // disposed on ON_DESTROY, so a result arriving after that is dropped.
                        uploader.get()
                            .uploadToUpyun(path).watchDownloadProgress(progressDialog.get())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(
                                { notifyUploadUrl(callback, it) },
                                { notifyUploadError(it) }
                            )
                    } catch (e: Throwable) {
                        // Catches failures from picking or cropping; upload errors are reported
                        // through notifyUploadError instead.
                        errorHandler.showDefaultError(e)
                    }
                }
            }
        }
    }

    private fun notifyUploadError(e: Throwable) {
        // Shows the upload-failed message; the page is not called back on failure.
        errorHandler.showErrorRes(e, R.string.upload_image_failed)
    }

    private fun notifyUploadUrl(callback: String, it: UploadResponse) {
        // An empty or null URL sends no callback, so the page waits without an answer just as it
        // does on failure.
        if (!TextUtils.isEmpty(it.url)) {
            try {
                val response = JSONObject()
                response.put("url", it.url)
                callJs(callback, response)
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    private fun parseParams(params: String?): JSONObject? {
        // Null or empty input and JSON that fails to parse both give null, which callers treat as
        // "do nothing".
        return if (TextUtils.isEmpty(params)) {
            null
        } else {
            try {
                JSONObject(params)
            } catch (e: Exception) {
                null
            }
        }
    }
}
