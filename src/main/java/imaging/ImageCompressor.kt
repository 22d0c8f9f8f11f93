/*
 * Reads only the image bounds first, picks a power-of-two sample size, decodes at that size, then
 * scales the rest of the way and writes JPEG; the setters return the compressor so calls can chain
 * before compressToFile.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks an image file to fit maxWidth x maxHeight (0 or less: no bound) and writes it as JPEG at
 * the given quality.
 */
class ImageCompressor(private val context: Context) {
    private var maxWidth = 0
    private var maxHeight = 0
    private var quality = 80

    fun setMaxWidth(maxWidth: Int) = apply { this.maxWidth = maxWidth }

    fun setMaxHeight(maxHeight: Int) = apply { this.maxHeight = maxHeight }

    fun setQuality(quality: Int) = apply { this.quality = quality }

    /** Writes the compressed image to [destPath] and returns that file. */
    fun compressToFile(src: File, destPath: String): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(src.absolutePath, bounds)
        var sample = 1
        // Doubles sample while halving once more would still stay at or above a bound: 4000 wide
        // with maxWidth 1000 goes 1, 2, 4 and stops, since 4000 / 8 = 500 is below 1000.
        while ((maxWidth > 0 && bounds.outWidth / (sample * 2) >= maxWidth) ||
            (maxHeight > 0 && bounds.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2
        }
        var bitmap = BitmapFactory.decodeFile(src.absolutePath,
            BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalArgumentException("not an image: $src")
        // The smaller ratio wins so both bounds hold: 1000 wide with maxWidth 800 gives 0.8; an
        // unset bound counts as 1.
        val scale = minOf(
            if (maxWidth > 0) maxWidth.toFloat() / bitmap.width else 1f,
            if (maxHeight > 0) maxHeight.toFloat() / bitmap.height else 1f
        )
        // Only shrinks, never enlarges, and each side is kept at least 1 pixel.
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
                (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        }
        val dest = File(destPath)
        dest.parentFile?.mkdirs()
        FileOutputStream(dest).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return dest
    }
}
