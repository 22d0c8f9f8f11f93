/*
 * Shows a centred horizontal row of ImageView dots, one per page, and marks the dot at the current
 * index as selected so a state-list drawable can highlight it. Dots are built only after a
 * drawable resource is set, each with the current gap as its left and right margin in whole
 * pixels. setCount adds dots at the end or removes them from the end to match the requested count.
 * A count set before any drawable is dropped, not remembered, so callers must set the drawable
 * first.
 */
package fm.qingting.lib.ui.view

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
) : LinearLayout(context, attrs, defStyleAttr){
    private var gap: Float = 0f
    private var indicatorDrawable: Int? = null
    /**
     * Remembered so only the previous dot needs deselecting; it is not cleared when that dot is
     * removed.
     */
    private var selectedView: View? = null

    init {
        gravity = Gravity.CENTER
        orientation = LinearLayout.HORIZONTAL
        if (isInEditMode) {
            setCount(8)
            setCurrent(0)
            setIndicatorDrawable(android.R.drawable.btn_star)
        }
    }

    private fun selectIndicator(index: Int) {
        // An index out of range yields a null child, which leaves no dot selected.
        selectedView?.isSelected = false
        val child: View? = getChildAt(index)
        selectedView = child
        child?.isSelected = true
    }

    private fun updateIndicatorCount(newCount: Int) {
        if (indicatorDrawable == null) {
            return
        } else {
            if (newCount < childCount) {
                // Surplus dots are removed from the end, so the leading dots keep their state.
                removeViews(newCount, childCount - newCount)
            }
            for (i in childCount until newCount) {
                val imageView = ImageView(context)
                val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.leftMargin = gap.toInt()
                layoutParams.rightMargin = gap.toInt()
                imageView.layoutParams = layoutParams
                indicatorDrawable?.also {
                    imageView.setImageResource(it)
                }
                addView(imageView)
            }
        }
    }

    fun setGap(gap: Float?) {
        // Replaces every child's layout params with fresh WRAP_CONTENT ones, so dots keep no other
        // layout settings.
        if (this.gap != gap) {
            this.gap = floatOrZero(gap)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.leftMargin = this.gap.toInt()
                layoutParams.rightMargin = this.gap.toInt()
                child.layoutParams = layoutParams
            }
        }
    }

    fun setIndicatorDrawable(indicatorDrawable: Int?) {
        // Setting null clears the stored resource but leaves existing images, and later setCount
        // calls add nothing.
        if (indicatorDrawable != this.indicatorDrawable) {
            this.indicatorDrawable = indicatorDrawable
            for (i in 0 until childCount) {
                indicatorDrawable?.also {
                    (getChildAt(i) as ImageView).setImageResource(it)
                }
            }
        }
    }

    fun setCount(count: Int?) {
        updateIndicatorCount(intOrZero(count))
    }

    fun setCurrent(current: Int?) {
        selectIndicator(intOrZero(current))
    }
}
