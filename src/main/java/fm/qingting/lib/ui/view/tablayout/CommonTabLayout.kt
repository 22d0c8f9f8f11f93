/*
 * Builds a horizontal row of equal-width text tabs from a list of tab data and tracks one selected
 * index. Assigning currentTab repaints the selected state and bold type without notifying anyone,
 * while a tap on a different tab goes through select, which updates currentTab and then reports
 * the old index before the new one.
 */
package fm.qingting.lib.ui.view.tablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.tabs.TabDisplay
import app.tabs.TabListener

/**
 * A row of equal-width text tabs. A tap on another tab selects it and tells the listener which
 * tab lost and which gained the selection; setting currentTab selects without telling.
 */
class CommonTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: TabListener? = null

    var currentTab: Int = 0
        set(value) {
            field = value
            updateTabs()
        }

    init {
        orientation = HORIZONTAL
    }

    fun setTabData(tabs: List<TabDisplay>) {
        removeAllViews()
        tabs.forEachIndexed { index, tab ->
            addView(TextView(context).apply {
                text = tab.tabTitle
                gravity = Gravity.CENTER
                setOnClickListener { select(index) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // An out-of-range index resets to 0 through the setter, which repaints. For example,
        // currentTab 3 with two new tabs becomes 0; otherwise the kept index is repainted.
        if (currentTab >= tabs.size) currentTab = 0 else updateTabs()
    }

    fun setOnTabSelectListener(listener: TabListener) {
        this.listener = listener
    }

    private fun select(position: Int) {
        // Tapping the tab that is already selected does nothing and notifies no one.
        if (position == currentTab) return
        val old = currentTab
        // The setter repaints the tabs before either listener callback runs.
        currentTab = position
        listener?.onTabUnselected(old)
        listener?.onTabSelected(position)
    }

    private fun updateTabs() {
        for (i in 0 until childCount) {
            // Relies on the children being the TextViews that setTabData adds.
            val tab = getChildAt(i) as TextView
            tab.isSelected = i == currentTab
            tab.typeface = if (i == currentTab) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
