/*
 * Decodes images as RGB_565 bitmaps; subclasses supply the raw decode, which decode runs once, or
 * twice when downsampling to a target size.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal abstract class BitmapDecoder<T> {

    abstract fun decodeWithOptions(data: T, options: BitmapFactory.Options): Bitmap?

    fun decode(data: T, reqWidth: Int, reqHeight: Int): Bitmap? {
        var options: BitmapFactory.Options? = BitmapFactory.Options().also {
            // The bounds-only pass runs only when both sizes are positive; otherwise the first
            // decode is the full result.
            it.inJustDecodeBounds = (reqWidth > 0 && reqHeight > 0)
            it.inPreferredConfig = Bitmap.Config.RGB_565
        }

        decodeWithOptions(data, options!!).also {
            if (!options!!.inJustDecodeBounds) {
                return it
            }
        }

        options!!.also {
            it.inSampleSize = SampleSizeCalculator.calculateInSampleSize(it, reqWidth, reqHeight)
            it.inJustDecodeBounds = false
        }

        return decodeWithOptions(data, options!!)

    }

}
