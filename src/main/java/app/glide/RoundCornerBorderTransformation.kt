/*
 * Rounds a bitmap's corners with Glide's helper, then strokes a rounded border over it, optionally
 * widening the bitmap so the border sits outside the image. transform rounds the image first and
 * hands the result to drawBorder, which reuses the borderRect field as scratch space. equals,
 * hashCode and updateDiskCacheKey all cover the same four constructor values, so instances with
 * equal values are treated as the same transformation.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

class RoundCornerBorderTransformation(private val radius: Int,
                                      private val borderWidth: Float,
                                      private val color: Int,
                                      private val withBorderPadding: Boolean) : BitmapTransformation() {
    /**
     * Reused by every drawBorder call instead of being allocated per draw; it keeps no meaningful
     * state between calls.
     */
    private val borderRect = RectF()
    private fun drawBorder(source: Bitmap, borderWidth: Int, color: Int): Bitmap {
        val bitmap: Bitmap
        val canvas: Canvas
        // With padding, the canvas grows by borderWidth on each side. A 100x100 source with width
        // 4 gives a 108x108 bitmap with the image drawn at (4,4), and the rounded source is
        // recycled once it has been copied.
        if (withBorderPadding) {
            bitmap = Bitmap.createBitmap(source.width + 2 * borderWidth, source.height + 2 * borderWidth, Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmap)
            canvas.drawBitmap(source, borderWidth.toFloat(), borderWidth.toFloat(), null)
            source.recycle()
        } else {
            bitmap = source
            canvas = Canvas(bitmap)
        }
        val border = Paint()
        border.color = color
        border.style = Paint.Style.STROKE
        border.strokeWidth = borderWidth.toFloat()
        border.isAntiAlias = true
        // A stroke is centred on its path, so insetting by half the width keeps the whole line
        // inside the canvas. Width 4 puts the rect at 2..106 on a 108-pixel canvas.
        borderRect.set(borderWidth.toFloat() / 2, borderWidth.toFloat() / 2, canvas.width - borderWidth.toFloat() / 2, canvas.height - borderWidth.toFloat() / 2)
        // The corner radius also shrinks by half the width, so the outer edge of the stroke
        // follows the requested radius. Radius 20 and width 4 give 18.
        canvas.drawRoundRect(borderRect, radius - borderWidth.toFloat() / 2, radius - borderWidth.toFloat() / 2, border)
        return bitmap
    }

    override fun transform(pool: BitmapPool,
                           toTransform: Bitmap,
                           outWidth: Int,
                           outHeight: Int): Bitmap {
        // When padded, the image sits borderWidth inside the border, so its corners use radius
        // minus width (20 - 4 = 16) to stay concentric with the border.
        val roundSource = TransformationUtils.roundedCorners(pool, toTransform, if (withBorderPadding) radius - borderWidth.toInt() else radius)
        return drawBorder(roundSource, borderWidth.toInt(), color)
    }

    override fun equals(other: Any?): Boolean {
        if (other is RoundCornerBorderTransformation) {
            return (color == other.color) and (borderWidth == other.borderWidth) and (radius == other.radius) and (withBorderPadding == other.withBorderPadding)
        }
        return false
    }

    override fun hashCode(): Int {
        return (((borderWidth.hashCode() * 31 + radius) * 31) + color) * 31 + withBorderPadding.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Every parameter goes into the key, so results cached for one setting are not served for
        // another.
        messageDigest.update((TAG + borderWidth + color + radius + withBorderPadding).toByteArray())
    }

    companion object {
        private val TAG = RoundCornerBorderTransformation::class.java.name
    }
}
