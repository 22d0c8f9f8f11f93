/*
 * A blank view whose height is always the status bar height from ScreenMetrics, whatever height
 * the parent offers, while its width follows the standard default measuring.
 */
package fm.qingting.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util5.ScreenMetrics

class StatusBarPlaceHolder : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = ScreenMetrics.getStatusBarHeight(context)
        setMeasuredDimension(width, height)
    }
}
