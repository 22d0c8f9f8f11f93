package app.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.airbnb.lottie.LottieImageAsset

/**
 * Bitmaps for the images of a Lottie animation.
 */
object ImageAssetUtils {

    /**
     * The asset's own bitmap if it has one, else its embedded image (a data: uri in base64),
     * decoded into a bitmap from [allocate] when that one fits. Null when there is no image.
     */
    fun decodeImageAsset(asset: LottieImageAsset, allocate: (Int, Int) -> Bitmap): Bitmap? {
        asset.bitmap?.let { return it }
        val fileName = asset.fileName ?: return null
        val comma = fileName.indexOf("base64,")
        if (!fileName.startsWith("data:") || comma < 0) return null
        val data = try {
            Base64.decode(fileName.substring(comma + "base64,".length), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val options = BitmapFactory.Options().apply {
            inScaled = false
            inMutable = true
            inBitmap = allocate(asset.width, asset.height)
        }
        return try {
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
        } catch (e: IllegalArgumentException) {
            // The offered bitmap does not fit this image: decode into a new one.
            options.inBitmap = null
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
        }
    }
}
