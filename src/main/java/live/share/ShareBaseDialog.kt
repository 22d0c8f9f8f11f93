/*
 * A bottom sheet that shares a link or a local image through the SNS client that the host activity
 * provides, or copies the link to the clipboard. Callers set the title, description, image and url
 * with setShareContent, and the clicks that follow read those values. Each share builds a Maybe
 * that runs on an io thread and is observed on main. It replaces any earlier subscription held in
 * disposable and ends when the activity is destroyed. Every outcome, including a missing client or
 * an app that is not installed, shows a toast and dismisses the sheet.
 */
package live.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import app.bottomsheet.BaseBindingBottomSheet
import app.databinding.ChatInputBinding
import sns.SnsPlatform
import fm.qingting.lib.sns.exception.NotInstallException
import fm.qingting.live.R
import app.share.config.ShareTarget
import io.reactivex.rxjava3.core.Maybe
import app.sns.BaseSnsActivity
import app.rx2.subscribeIoObserveMain
import app.util5.ErrorHandler
import app.util5.ToastHelper

open class ShareBaseDialog(
    private val mActivity: FragmentActivity,
    private val mToastMaker: dagger.Lazy<ToastHelper>,
    private val mErrorHandler: dagger.Lazy<ErrorHandler>
) : BaseBindingBottomSheet<ChatInputBinding>(mActivity), ShareClickListener {

    /**
     * Holds the one pending share. It is disposed before a new share starts, so only the latest
     * share can toast and dismiss.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * These four fields stay at their empty defaults until setShareContent runs. A copy or share
     * before that sends empty values.
     */
    private var shareTitle = ""
    private var shareDescription = ""
    private var shareImage = ""
    private var shareUrl = ""

    override fun onNoneClick(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes this dialog to the binding as its view model, after super.onCreate has run.
        mBinding.setViewModel(this)
    }

    fun getActivity() = mActivity

    override fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onWechatClick(view: View) {
        shareWithPlatform(SnsPlatform.WECHAT, ShareTarget.CHAT)
    }

    override fun onCopyLinkClick(view: View) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies shareUrl as plain text, with the app name as the clip label, then confirms with a
        // toast and closes the sheet.
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), shareUrl))
        mToastMaker.get().showMessage(context.getString(R.string.msg_copyed))
        dismiss()
    }

    override fun onTimelineClick(view: View) {
        // Uses the same WeChat client as onWechatClick. Only the ShareTarget differs, and the
        // timeline branch below leaves out the description.
        shareWithPlatform(SnsPlatform.WECHAT, ShareTarget.TIMELINE)
    }

    private fun shareWithPlatform(platform: SnsPlatform, scene: ShareTarget) {
        // This is null when the activity is not a BaseSnsActivity or when its map has no entry for
        // this platform. Either case ends in the failure toast.
        val snsClient = (mActivity as? BaseSnsActivity<*>)?.qtSnsServiceMap?.get(platform)?.get()
        if (snsClient == null) {
            mToastMaker.get().show5(R.string.share_fail)
            dismiss()
            return
        }
        disposable?.dispose()
        try {
            val shareSingle: Maybe<Unit>
            // Any platform other than WECHAT gets an error Maybe. That error reaches onShareError
            // and shows the failure toast.
            when (platform) {
                SnsPlatform.WECHAT -> {
                    shareSingle = when (scene) {
                        // Timeline shares send only the title, url and image. Other WeChat
                        // targets, such as CHAT, also pass shareDescription.
                        ShareTarget.TIMELINE -> snsClient.shareLinkFull(shareTitle, shareUrl, shareImage, scene)
                            .subscribeIoObserveMain()
                        else -> snsClient.shareLinkFull(
                            shareTitle,
                            shareUrl,
                            shareImage,
                            scene,
                            shareDescription
                        ).subscribeIoObserveMain()
                    }
                }
                else -> shareSingle = Maybe.error(IllegalArgumentException("Sharing on ${platform.name} is not supported yet."))
            }
            // Success maps to onShareSuccess, an error to onShareError, and an empty completion to
            // onShareCancel. The subscription is dropped when the activity reaches ON_DESTROY.
            disposable = shareSingle.autoDispose(mActivity, Lifecycle.Event.ON_DESTROY)
                .subscribe(
                    this::onShareSuccess,
                    this::onShareError,
                    this::onShareCancel
                )
        } catch (e: NotInstallException) {
            // This runs only if NotInstallException is thrown while the Maybe is being built; the
            // same error emitted later goes to onShareError instead. The when is used as a value,
            // so a new SnsPlatform needs a name branch here and in shareLocalImage.
            val platformName = when (platform) {
                SnsPlatform.WECHAT -> mActivity.getString(R.string.platform_wechat)
                SnsPlatform.WEIBO -> mActivity.getString(R.string.platform_weibo)
                SnsPlatform.QQ -> mActivity.getString(R.string.qq)
            }
            mToastMaker.get().showMessage(mActivity.getString(R.string.not_install, platformName))
            dismiss()
        }
    }

    private fun onShareSuccess(t: Unit) {
        mToastMaker.get().show5(R.string.share_success)
        dismiss()
    }

    private fun onShareError(e: Throwable) {
        mToastMaker.get().show5(R.string.share_fail)
        dismiss()
    }

    private fun onShareCancel() {
        mToastMaker.get().show5(R.string.share_cancel)
        dismiss()
    }

    private fun onImageShareSuccess(t: Unit) {
        mToastMaker.get().show5(R.string.share_success)
        dismiss()
    }

    private fun onImageShareError(e: Throwable) {
        mToastMaker.get().show5(R.string.share_fail)
        dismiss()
    }

    private fun onImageShareCancel() {
        mToastMaker.get().show5(R.string.share_cancel)
        dismiss()
    }

    /**
     * Returns this so the call can be chained after construction. The values are read only when a
     * share or copy runs.
     */
    fun setShareContent(title: String, description: String, image: String, url: String): ShareBaseDialog {
        shareTitle = title
        shareDescription = description
        shareImage = image
        shareUrl = url
        return this
    }

    /**
     * Shares a file path as an image rather than a link. It uses the same client lookup, disposal
     * and NotInstallException handling as shareWithPlatform, but reports through the onImageShare
     * callbacks.
     */
    fun shareLocalImage(platform: SnsPlatform, scene: ShareTarget, localImagePath: String) {
        val snsClient = (mActivity as? BaseSnsActivity<*>)?.qtSnsServiceMap?.get(platform)?.get()
        if (snsClient == null) {
            mToastMaker.get().show5(R.string.share_fail)
            dismiss()
            return
        }
        disposable?.dispose()
        try {
            val shareSingle: Maybe<Unit>
            when (platform) {
                SnsPlatform.WECHAT -> shareSingle = snsClient.shareImage(
                    localImagePath, scene
                ).subscribeIoObserveMain()
                else -> shareSingle = Maybe.error(IllegalArgumentException("Sharing on ${platform.name} is not supported yet."))
            }
            disposable = shareSingle.autoDispose(mActivity, Lifecycle.Event.ON_DESTROY)
                .subscribe(
                    this::onImageShareSuccess,
                    this::onImageShareError,
                    this::onImageShareCancel
                )
        } catch (e: NotInstallException) {
            val platformName = when (platform) {
                SnsPlatform.WECHAT -> mActivity.getString(R.string.platform_wechat)
                SnsPlatform.WEIBO -> mActivity.getString(R.string.platform_weibo)
                SnsPlatform.QQ -> mActivity.getString(R.string.qq)
            }
            mToastMaker.get().showMessage(mActivity.getString(R.string.not_install, platformName))
            dismiss()
        }
    }

    override fun getLayoutId(): Int
        = R.layout.dialog_share
}
