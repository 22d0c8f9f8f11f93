/*
 * Decodes the whole byte array, from offset zero through its full length, through the shared
 * bitmap decoding flow.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal object ByteArrayDecoder : BitmapDecoder<ByteArray>() {
    override fun decodeWithOptions(data: ByteArray, options: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
    }
}
