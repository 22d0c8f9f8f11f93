/*
 * Draws an image span centered on the middle of the font's ascent-to-descent band and reports line
 * metrics that make room for images taller than the text.
 */
package db

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Image span that centers its drawable vertically on the text line.
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getDrawable()
        canvas.save()
        val fm = paint.fontMetricsInt
        val desc = fm.descent
        // transY is the vertical middle of the text: with y 50, ascent -20 and descent 5 it is 50
        // + 5 - 12 = 43. The image is then shifted up by half its height.
        val transY = y + desc - (desc - fm.ascent) / 2
        canvas.translate(x, (transY - (drawable.bounds.bottom - drawable.bounds.top) / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = getDrawable()
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight: Int = fontFm.descent - fontFm.ascent
            val drHeight: Int = rect.bottom - rect.top
            // The font metrics are widened to the image height around the text middle, so a tall
            // image enlarges the line. The returned width is the drawable's right bound.
            val fmTop: Int = fontFm.ascent + fontHeight / 2 - drHeight / 2
            val fmBottom: Int = fontFm.ascent + fontHeight / 2 + drHeight / 2
            fm.top = fmTop
            fm.ascent = fmTop
            fm.descent = fmBottom
            fm.bottom = fmBottom
        }
        return rect.right
    }
}
