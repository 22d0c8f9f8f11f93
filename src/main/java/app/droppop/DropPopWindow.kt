/*
 * Shows a dismissible popup list of icon-and-name entries anchored beneath a view. Callers pass
 * DropPopInfo entries to setItems, which wraps each in a DropPopItem and hands the list to the
 * data binding; then showBelow places the popup with its right edge on the anchor's. The inflated
 * binding is shared state: its recycler view gets a divider once in init, and its listModel
 * receives the click listener. A tap on a row closes the popup first and then runs that entry's
 * action.
 */
package app.droppop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.R
import app.databinding.ListPageBinding

class DropPopWindow(private val context: Context) :
    PopupWindow(context) {

    // layout resource of the popup window
    private val binding: ListPageBinding = DataBindingUtil.inflate(
        LayoutInflater.from(
            context
        ), 2131493470, null, false
    )

    /**
     * Dismisses before running the entry's action, so that action runs with the popup already
     * closed.
     */
    private val itemListener = object : ItemClickListener {
        override fun onItemClick(item: DropPopItem) {
            dismiss()
            item.info.clickListener()
        }
    }

    /**
     * Configuration runs once per window; the width comes from a dimension resource and showBelow
     * uses it for horizontal alignment.
     */
    init {
        contentView = binding.root
        width = context.resources.getDimensionPixelOffset(R.dimen.drop_pop_window_width)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable together with outside-touchable lets taps outside the popup close
        // it.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        isFocusable = true
        binding.listModel = itemListener
        val decoration = DividerItemDecoration(
            context, DividerItemDecoration.VERTICAL
        )
        // If the divider drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(
            context,
            R.drawable.drop_pop_divider
        )?.let {
            decoration.setDrawable(it)
        }
        binding.recyclerList.addItemDecoration(decoration)
    }

    private fun List<DropPopInfo>.toItems() = map {
        DropPopItem(it)
    }

    /**
     * Returns the window itself for chaining; an empty list leaves whatever items were bound
     * before unchanged.
     */
    fun setItems(items: List<DropPopInfo>) = also {
        if (items.isEmpty()) {
            return@also
        }
        // A new list of items is built on every call rather than updating the existing items.
        binding.items = items.toItems()
    }

    fun showBelow(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val locationY = location[1]
        // Right edges align: anchor screen right 1080 and width 400 give x 680; y is the anchor's screen
        // top plus its measured height plus the offset.
        showAtLocation(
            anchor, Gravity.NO_GRAVITY,
            location[0] + anchor.width - width,
            locationY + anchor.measuredHeight + context.resources.getDimensionPixelOffset(R.dimen.drop_pop_window_vertical_offset)
        )
    }

    /**
     * Row taps reach onItemClick through the binding's listModel variable set in init.
     */
    interface ItemClickListener {

        fun onItemClick(info: DropPopItem)

    }
}
