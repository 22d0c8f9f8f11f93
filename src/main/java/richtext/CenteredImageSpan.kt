/*
 * ImageSpan that vertically centres its drawable on the text's font box instead of setting it on
 * the baseline. getSize stretches the line's font metrics to the drawable's height around the text
 * centre and returns the drawable's right bound as the width. draw then translates the canvas so
 * the middle of the drawable lands on that same centre line.
 */
package richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 局中ImageSpan
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        if (drawable is BitmapDrawable) {
            val b = drawable.bitmap
            // A bitmap drawable whose bitmap is missing or recycled is skipped, because drawing a
            // recycled bitmap throws.
            if (b == null || b.isRecycled)
                return
        }
        canvas.save()
        val metrics = paint.fontMetricsInt
        // With y=100, ascent=-40, descent=10 and a 30px drawable: 100+10-25-15 = 70, so the image
        // covers 70..100, centred at 85 like the text box 60..110.
        val transY = y + metrics.descent - (metrics.descent - metrics.ascent) / 2 - (drawable.bounds.bottom - drawable.bounds.top) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val drawable = drawable
        val rect = drawable.bounds
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            // 调整字体度量，使图片的中心刚好在文字区域的中间线上
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val centerY = fmPaint.ascent + fontHeight / 2
            // 图片的高
            val drH = rect.bottom - rect.top
            val fontTop = centerY - drH / 2
            val fontBottom = centerY + drH / 2
            // Setting top and bottom as well as ascent and descent makes the line tall enough for
            // an image taller than the font.
            fm.top = fontTop
            fm.ascent = fontTop
            fm.bottom = fontBottom
            fm.descent = fontBottom
        }
        // The width is bounds.right, which equals the drawable width when bounds start at x=0, as
        // RichTextBuilder sets them.
        return rect.right
    }
}
