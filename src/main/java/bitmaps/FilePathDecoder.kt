/*
 * Decodes the file at the given path string through the shared bitmap decoding flow.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal object FilePathDecoder : BitmapDecoder<String>() {
        override fun decodeWithOptions(data: String, options: BitmapFactory.Options): Bitmap? {
            return BitmapFactory.decodeFile(data, options)
        }
    }
