/*
 * Caps the scroll view's height at half the display height by replacing the incoming height spec
 * with an AT_MOST spec of that size; if the context is not an Activity, the cast throws, the
 * exception is printed, and the parent's spec is used unchanged.
 */
package fm.qingting.live.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Display
import android.widget.ScrollView

class HalfScreenScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        try {

            val defaultDisplay: Display = (getContext() as Activity).windowManager.defaultDisplay
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            defaultDisplay.getMetrics(displayMetrics)
            // For example, a display 1920 px tall gives at most 960 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels / 2, MeasureSpec.AT_MOST)
        } catch (th: Exception) {

            th.printStackTrace()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
