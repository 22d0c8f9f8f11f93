/*
 * Draws a centered horizontal row of ImageViews, one per page, and marks the child at the current
 * index as selected so a state-list drawable can highlight it. setCount adds or removes children,
 * setGap and setIndicatorDrawable restyle the existing children, and setCurrent moves the
 * selection. No children are created until a drawable has been set, and setIndicatorDrawable never
 * adds any itself. Call it before setCount, or call setCount again after it.
 */
package fm.qingting.lib.zhibo.view.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.util2.floatOrZero
import app.util2.intOrZero

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Null until setIndicatorDrawable is called; while null, ensureChildCount adds nothing.
     */
    private var indicatorDrawable: Int? = null
    private var gap = 0f
    private var current = 0
    /**
     * Holds the selected child so that a later selection can clear it.
     */
    private var currentView: View? = null

    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        // sample content for the layout editor preview
        if (isInEditMode) {
            setCount(8)
            setCurrent(0)
            setIndicatorDrawable(android.R.drawable.btn_star)
        }
    }

    private fun selectChild(index: Int) {
        currentView?.isSelected = false
        // If the index is out of range, getChildAt gives null and nothing stays selected. For
        // example, current 5 with 3 children selects nothing.
        currentView = getChildAt(index)?.apply {
            isSelected = true
        }
    }

    private fun ensureChildCount(count: Int) {
        indicatorDrawable ?: return
        if (count < childCount) {
            removeViews(count, childCount - count)
            // If the selected child was removed, forget it so the selection below is applied
            // again. Shrinking from 8 to 3 with current 5 drops the old child 5 and then selects
            // nothing.
            if (currentView?.parent == null) currentView = null
        }
        for (index in childCount until count) {
            val imageView = ImageView(context)
            val layoutParam = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParam.leftMargin = gap.toInt()
            layoutParam.rightMargin = gap.toInt()
            imageView.layoutParams = layoutParam
            indicatorDrawable?.let { imageView.setImageResource(it) }
            addView(imageView)
        }
        // Applies a current value that was stored before the children existed, so setCurrent may
        // be called before setCount.
        if (currentView == null && childCount > 0) {
            selectChild(current)
        }
    }

    fun setCurrent(value: Int?) {
        current = intOrZero(value)
        selectChild(current)
    }

    fun setGap(value: Float?) {
        if (gap != value) {
            gap = floatOrZero(value)
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                // Replaces each child's layout params. The gap is applied to both sides, so
                // neighbours sit twice the gap apart in whole pixels: 4.7 gives 4 px per side and
                // 8 px between.
                val layoutParam = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParam.leftMargin = gap.toInt()
                layoutParam.rightMargin = gap.toInt()
                view.layoutParams = layoutParam
            }
        }
    }

    fun setIndicatorDrawable(drawable: Int?) {
        if (drawable != indicatorDrawable) {
            indicatorDrawable = drawable
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                // The cast relies on every child being an ImageView, as ensureChildCount creates
                // them. Setting null leaves the current images unchanged.
                indicatorDrawable?.let { (view as ImageView).setImageResource(it) }
            }
        }
    }

    fun setCount(count: Int?) {
        ensureChildCount(intOrZero(count))
    }

}
