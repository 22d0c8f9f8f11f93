/*
 * Sets horizontal offsets for each grid cell from its column, which is the adapter position modulo
 * spanCount. Every row after the first also gets a top gap.
 */
package grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        when {
            // With spanCount 3, position 3 is column 0 (left 0, right spacing), position 4 is a
            // middle column (spacing on both sides), and position 5 is the last column (left
            // spacing, right 0).
            position % spanCount == 0 -> {
                outRect.left = 0
                outRect.right = spacing
            }
            position % spanCount == spanCount - 1 -> {
                outRect.right = 0
                outRect.left = spacing
            }
            else -> {
                outRect.right = spacing
                outRect.left = spacing
            }
        }

        // The row is position / spanCount, so only row 0 has no top offset.
        if (position / spanCount != 0) {
            outRect.top = spacing * 2
        } else {
            outRect.top = 0
        }
    }
}
