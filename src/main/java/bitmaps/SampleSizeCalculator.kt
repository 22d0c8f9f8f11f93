package bitmaps

import android.graphics.BitmapFactory

internal object SampleSizeCalculator {
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val dims = Pair(options.outHeight, options.outWidth)
        val height = (dims.first as Number).toInt()
        val width = (dims.second as Number).toInt()
        var inSampleSize = 1

        // Leaves 1 when either requested size is zero or negative, or when the image already fits.
        if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                // Example: 3000x4000 source with 750x1000 requested gives halves of 1500x2000,
                // which still fit at 1 and 2, so the result is 4.
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
