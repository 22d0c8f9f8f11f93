/*
 * Renders the stream-end layout off screen into a JPEG and then either saves it to the gallery or
 * shares it to WeChat chat or timeline. Both paths go through generateImage, which reuses the file
 * on disk when it exists, so the layout is drawn only once until deleteImageFile removes it.
 * disposable2 holds the one running job, and starting another disposes the previous one; the
 * loading dialog is shown on subscribe and dismissed on success or error. setViewModel and the
 * lateinit fields must be set before a click triggers rendering.
 */
package live.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.share.config.ShareTarget
import app.databinding.StreamEndBinding
import app.dialog.BlockingBindingDialog
import fm.qingting.live.R
import fm.qingting.live.page.aldevik.StreamEndViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import app.rx2.observeOnMain
import app.rxjava.schedulers.subscribeOnIo
import sns.SnsPlatform
import app.util3.StorageUtil
import app.util5.ErrorHandler
import app.util5.MediaHelper
import app.util5.ScreenMetrics
import app.util5.ToastHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 直播结束分享弹窗
 */
class StreamEndSharePage(activity: FragmentActivity, toastMaker: dagger.Lazy<ToastHelper>, errorHandler: dagger.Lazy<ErrorHandler>) : ShareBaseDialog(activity, toastMaker, errorHandler) {

    private lateinit var mBitmap: Bitmap
    private lateinit var mViewModel: StreamEndViewModel

    lateinit var displayHelper: ScreenMetrics
    lateinit var loadingDialog: dagger.Lazy<BlockingBindingDialog>
    /**
     * Separate from the constructor's toastMaker, which only goes to the base class; the
     * save-result toast uses this field.
     */
    lateinit var toastMaker: dagger.Lazy<ToastHelper>

    private var disposable2: Disposable? = null

    private fun saveImageToAlbum() {
        disposable2?.dispose()
        disposable2 = generateImage()
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .observeOnMain()
                .subscribe(this::onAlbumSaveReady, this::hideLoadingOnError)
    }

    private fun onAlbumSaveReady(path: String) {
        loadingDialog.get().dismiss()
        if (MediaHelper.saveImageToGallery(context, path)) {
            toastMaker.get().show3(context.getString(R.string.dialog_share_save_success))
        } else {
            toastMaker.get().show3(context.getString(R.string.dialog_share_save_fail))
        }
        // The dialog closes after either toast; on error only the loading dialog is dismissed and
        // this one stays open.
        dismiss()
    }

    private fun shareToPlatform(platform: SnsPlatform, scene: ShareTarget) {
        disposable2?.dispose()
        disposable2 = generateImage()
                .doOnSubscribe(this::showLoadingOnGenerate)
                .observeOnMain()
                .subscribe({ path: String -> onShareImageReady(platform, scene, path) }, this::hideLoadingOnGenerateError)
    }

    private fun onShareImageReady(platform: SnsPlatform, scene: ShareTarget, path: String) {
        loadingDialog.get().dismiss()
        shareLocalImage(platform, scene, path)
    }

    // Reuses the saved image if present; otherwise renders the layout off-screen
    private fun generateImage(): Single<String> {
        return if (hasImageFile()) {
            Single.just(getImageFile().absolutePath)
        } else {
            val layoutInflater = LayoutInflater.from(context)
            val binding: StreamEndBinding = DataBindingUtil.inflate(layoutInflater, R.layout.streaming_end, null, false);
            binding.viewModel = mViewModel
            binding.showing = true
            binding.executePendingBindings()
            // The view is measured landscape: width is the screen's long side and height the short
            // side, so a 1080×1920 screen yields a 1920×1080 image. Measuring happens here on the
            // calling thread, while layout and drawing wait until the Single is subscribed.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(displayHelper.getScreenLongSide(), View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(displayHelper.getScreenShortSide(), View.MeasureSpec.EXACTLY)
            binding.rootLayout.measure(widthSpec, heightSpec)

            val e = Single.fromCallable { renderBitmap(binding) }
            e.subscribeOnIo()
        }
    }

    private fun renderBitmap(binding: StreamEndBinding): String {
        binding.rootLayout.layout(0, 0, binding.rootLayout.measuredWidth, binding.rootLayout.measuredHeight)
        // RGB_565 uses 2 bytes per pixel and no alpha, so a 1920×1080 bitmap takes 4,147,200
        // bytes.
        mBitmap = Bitmap.createBitmap(binding.rootLayout.width, binding.rootLayout.height, Bitmap.Config.RGB_565);

        val canvas = Canvas(mBitmap);
        binding.rootLayout.draw(canvas);

        // The bitmap is recycled after saving whether or not saving threw.
        return try { saveBitmapToFile(mBitmap) } finally { mBitmap.recycle() }
    }

    private fun getImageFile(): File {
        // Fixed path under the shareData external files dir; hasImageFile and deleteImageFile key
        // on this same file.
        val imagePath = "${StorageUtil.getExternalFilesDir(getActivity(), "shareData").absolutePath}/aldeVik.jpg"
        return File(imagePath)
    }

    private fun saveBitmapToFile(bitmap: Bitmap): String {
        try {
            val file = getImageFile()
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                file.createNewFile()
            }
            FileOutputStream(file).use { fileOutputStream ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) throw IOException("Bitmap compress failed")
                fileOutputStream.flush()
            }
            return file.absolutePath
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            getImageFile().delete()
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            getImageFile().delete()
            throw e
        }
    }

    private fun hasImageFile() = getImageFile().exists()

    fun deleteImageFile() {
        val imageFile = getImageFile()
        if (imageFile.exists()) {
            imageFile.delete()
        }
    }

    private fun showLoadingOnSubscribe(d: Disposable) {
        loadingDialog.get().show()
    }

    private fun showLoadingOnGenerate(d: Disposable) {
        loadingDialog.get().show()
    }

    /**
     * Error handlers only hide the loading dialog; the Throwable is neither shown nor rethrown.
     */
    private fun hideLoadingOnError(e: Throwable) {
        loadingDialog.get().dismiss()
    }

    private fun hideLoadingOnGenerateError(e: Throwable) {
        loadingDialog.get().dismiss()
    }

    override fun onWechatClick(view: View) {
        shareToPlatform(SnsPlatform.WECHAT, ShareTarget.CHAT)
    }

    override val isCancelable: Boolean get() {
        return false
    }

    /**
     * The "none" target saves the image to the album instead of sharing it.
     */
    override fun onNoneClick(view: View) {
        saveImageToAlbum()
    }

    override fun onTimelineClick(view: View) {
        shareToPlatform(SnsPlatform.WECHAT, ShareTarget.TIMELINE)
    }

    /**
     * Returns this for chaining; must be called before the first render, since generateImage reads
     * mViewModel whenever no saved image exists.
     */
    fun setViewModel(viewModel: StreamEndViewModel): StreamEndSharePage {
        mViewModel = viewModel
        return this
    }
}
