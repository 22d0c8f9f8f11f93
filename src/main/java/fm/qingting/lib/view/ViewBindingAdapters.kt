/*
 * Static helpers that set size limits, text color and visibility on views from nullable values,
 * turning null into zero or a hidden view.
 */
package fm.qingting.lib.view

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import utils.BooleanUtils
import util.NumberUtils

object ViewBindingAdapters {
    @JvmStatic
    fun bindMinHeight(view: View, dp: Float?) {
        // The value is truncated, not rounded, and applied as is: 12.9 gives 12, and null gives 0.
        view.minimumHeight = NumberUtils.orZero(dp?.toInt())
    }

    @JvmStatic
    fun bindMaxWidth(view: TextView, dp: Float?) {
        view.maxWidth = NumberUtils.orZero(dp?.toInt())
    }

    @JvmStatic
    fun bindTextColor(view: TextView, colorId: Int) {
        // A zero id means no color, and the current text color is left unchanged.
        if (colorId != 0) {
            val colorStateList = ContextCompat.getColorStateList(view.context, colorId)
            if (colorStateList != null) view.setTextColor(colorStateList)
        }
    }
    @JvmStatic
    fun bindVisible(view: View, visibility: Boolean?) {
        // When BooleanUtils.isTrueValue rejects the value, the view becomes GONE and gives up its
        // layout space, unlike bindInvisible, which keeps the space with INVISIBLE.
        view.visibility = if (BooleanUtils.isTrueValue(visibility)) View.VISIBLE else View.GONE
    }
    @JvmStatic
    fun bindInvisible(view: View, visibility: Boolean?) {
        view.visibility = if (BooleanUtils.isTrueValue(visibility)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * setVisible and bindVisibility are aliases of bindVisible.
     */
    @JvmStatic
    fun setVisible(view: View, visibility: Boolean?) = bindVisible(view, visibility)

    @JvmStatic
    fun bindVisibility(view: View, visibility: Boolean?) = bindVisible(view, visibility)

}
