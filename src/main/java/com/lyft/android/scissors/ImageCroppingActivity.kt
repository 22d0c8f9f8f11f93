/*
 * Crops an image named by intent extras, writes it as a timestamped JPEG in the destination
 * directory, optionally compresses it, and returns the output path with RESULT_OK. createIntent
 * packs the settings, onCreate copies them into fields and the binding, and onCropClick runs crop
 * and compression inside a Single. Success sets the result and finishes; failure hides the
 * progress bar and calls onCropFailed. The one cropSubscription is disposed on each new click and
 * in onDestroy.
 */
package com.lyft.android.scissors

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.ImageCroppingBinding
import io.reactivex.rxjava3.disposables.Disposable
import fm.qingting.lib.ui.R
import io.reactivex.rxjava3.functions.Consumer
import app.image.CropClickListener
import imaging.ImageCompressor
import java.io.File
import java.util.concurrent.Callable
import io.reactivex.rxjava3.core.Single
import app.util2.applyIoToMain

class ImageCroppingActivity : AppCompatActivity() , CropClickListener {

    /**
     * Holds the running crop job so a second tap or onDestroy can cancel it.
     */
    private var cropSubscription: Disposable? = null

    private lateinit var binding: ImageCroppingBinding
    private var srcUri: String? = null
    /**
     * These fields are filled from intent extras in onCreate and read later inside the crop
     * callable.
     */
    private var ratio: Float = DEFAULT_RATIO
    private var destDir: File? = null
    private var maxWidth: Int = 0
    private var maxHeight: Int = 0
    private var quality: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_cropping)
        binding.cropClickListener = this
        // The status bar is made translucent, and the light-status-bar flag exists only from API
        // 23 (M), hence the version check.
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        srcUri = intent.getStringExtra(srcExtra)
        ratio = intent.getFloatExtra(ratioExtra, DEFAULT_RATIO)
        destDir = File(intent.getStringExtra(destDirExtra) ?: "")
        maxWidth = intent.getIntExtra(maxWidthExtra, 0)
        maxHeight = intent.getIntExtra(maxHeightExtra, 0)
        // Quality 0, which is also the default when the extra is absent, makes onCropClick skip
        // compression.
        quality = intent.getIntExtra(qualityExtra, 0)
        binding.activity = this
        binding.ratio = ratio
        binding.src = srcUri
    }

    /**
     * Inserts _compressed before the last dot of the path, so /d/5_cropped.jpg becomes
     * /d/5_cropped_compressed.jpg; the path must contain a dot, which the cropped names made here
     * always do.
     */
    private fun addCompressedSuffix(file: File): String {
        val fullPath = file.absolutePath
        val mainPath = fullPath.substring(0, fullPath.lastIndexOf("."))
        val ext = fullPath.substring(fullPath.lastIndexOf("."))
        return "${mainPath}_compressed$ext"
    }

    override fun onCropClick(view: View) {
        // Cancels any earlier crop so that only one result is delivered.
        cropSubscription?.dispose()
        binding.progressBar.visibility = View.VISIBLE
        binding.cropView.onCropStarted()
        // The millisecond timestamp gives each crop a fresh file name.
        val file = File(destDir, "${System.currentTimeMillis()}_cropped.jpg")
        val callable = Callable<File?> {
            binding.cropImageView.extensions()
                .crop()
                .into(file)
                .get()
            // A missing output file yields null, which Single.fromCallable turns into an error, so
            // the failure consumer runs.
            when {
                file.exists().not() -> null
                quality == 0 -> file
                else -> ImageCompressor(this).apply {
                    // With the default 0, both size checks still pass, and a quality outside
                    // 1..100 leaves setQuality uncalled.
                    if (maxWidth >=0 ) setMaxWidth(maxWidth)
                    if (maxHeight >=0 ) setMaxHeight(maxHeight)
                    if (quality in 1..100) setQuality(quality)
                }.compressToFile(file, addCompressedSuffix(file))
            }
        }
        cropSubscription = Single
            .fromCallable(callable)
            .applyIoToMain()
            .subscribe(
                Consumer {
                    binding.progressBar.visibility = View.GONE
                    val result = Intent()
                    // File.toString gives the path, so the caller receives the path of either the
                    // cropped file or the compressed file.
                    result.putExtra(outputExtra, it.toString())
                    setResult(RESULT_OK, result)
                    finish()
                },
                Consumer {
                    it.printStackTrace()
                    binding.progressBar.visibility = View.GONE
                    binding.cropView.onCropFailed()
                }
            )
    }

    /**
     * createIntent writes the same keys that onCreate reads, and missing extras fall back to ratio
     * 1f and zeros; only outputExtra is public, so the launcher can read the result path.
     */
    companion object CropIntentFactory{
        private val srcExtra = "src"
        private val ratioExtra = "ratio"
        private val destDirExtra = "dest_dir"
        val outputExtra = "dest_uri"
        private val maxWidthExtra = "max_width"
        private val maxHeightExtra = "max_height"
        private val qualityExtra = "quality"
        private val DEFAULT_RATIO = 1f
        fun createIntent(context: Context, catchDir: String, srcUri: String, ratio: Float,
                         maxWidth: Int, maxHeight: Int, quality: Int): Intent {
            val intent = Intent(context, ImageCroppingActivity::class.java)
            intent.putExtra(srcExtra, srcUri)
            intent.putExtra(ratioExtra, ratio)
            intent.putExtra(destDirExtra, catchDir)
            intent.putExtra(maxWidthExtra, maxWidth)
            intent.putExtra(maxHeightExtra, maxHeight)
            intent.putExtra(qualityExtra, quality)
            return intent
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the callbacks from touching the binding or calling finish after
        // destruction.
        cropSubscription?.dispose()
    }
}
