/*
 * Horizontal bar that adds one equal-width BottomBarView per BottomBarState and forwards item
 * clicks to a single listener. Each child view's id is its item's enum ordinal, which lets
 * setItemLabel find that view later.
 */
package fm.qingting.live.page.streaming.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import bottombar.BottomBarItem
import bottombar.BottomBarState
import bottombar.BottomBarView

class BottomBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var items: MutableList<BottomBarState> = mutableListOf()

    private var onItemClickListener: ((BottomBarItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (BottomBarItem) -> Unit) {
        onItemClickListener = listener
    }

    fun setList(list: List<BottomBarState>) {
        items = list as MutableList<BottomBarState>
        // New views are appended after any views already in the layout.
        list.forEach(::addItemView)
    }

    private fun addItemView(state: BottomBarState) {
        val view = BottomBarView(context).apply {
            setId(state.bottomBar.ordinal)
            setData(state)
            // The listener field is read at click time, so a listener set after setList still gets
            // clicks.
            setOnItemClickListener {
                onItemClickListener?.invoke(it)
            }
            // A zero width with weight 1 splits the bar's width equally among the items.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1F
                gravity = Gravity.CENTER
            }
        }
        addView(view)
    }

    fun setItemLabel(bottombar: BottomBarItem, labelTxt: String) {
        // Does nothing when no child has that ordinal as its id.
        findViewById<BottomBarView?>(bottombar.ordinal)?.setLabel(labelTxt)
    }

}
