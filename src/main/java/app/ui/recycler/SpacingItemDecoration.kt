/*
 * Subclasses decide for each adapter position whether an item is spaced and by how much.
 * getItemOffsets reserves that gap before the item: top when vertical, left when horizontal.
 * onDraw moves the canvas origin to the gap's corner and calls drawItem once per spaced visible
 * child.
 */
package app.ui.recycler

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Reserves space before spaced items along the orientation and lets subclasses draw into it.
abstract class SpacingItemDecoration(val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * Gap size in pixels, used for both the layout offset and the drawing shift, so the two stay
     * aligned.
     */
    abstract fun getItemOffset(position: Int): Int

    abstract fun isItemSpaced(position: Int): Boolean

    abstract fun drawItem(position: Int, canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State)


    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Children with no adapter position, such as ones being removed, are skipped because the
        // callbacks are indexed by position.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // Any orientation other than VERTICAL or HORIZONTAL leaves outRect at zero.
        if (isItemSpaced(position)) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.top = getItemOffset(position)
            } else if (orientation == RecyclerView.HORIZONTAL) {
                outRect.left = getItemOffset(position)
            }
        }
    }

    final override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        val childCount = recyclerView.childCount
        (0..childCount - 1).forEach {
            val child = recyclerView.getChildAt(it)
            val position = recyclerView.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                return@forEach
            }
            if (isItemSpaced(position)) {
                // save and restore keep one child's translation from carrying over to the next.
                canvas.save()
                if (orientation == RecyclerView.VERTICAL) {
                    // For a child at y 200 with offset 16, the origin moves to y 184, so drawItem
                    // fills rows 0 to 16 of the gap.
                    canvas.translate(child.x, child.y - getItemOffset(position))
                } else if (orientation == RecyclerView.HORIZONTAL) {
                    canvas.translate(child.x - getItemOffset(position), child.y)
                }
                drawItem(position, canvas, recyclerView, state)
                canvas.restore()
            }
        }
    }
}
