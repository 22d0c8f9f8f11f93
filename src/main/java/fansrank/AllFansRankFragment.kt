/*
 * Shows a fans ranking list with a rules title and a regulation panel that slides in, bound
 * through data binding. setRankData keeps the list and description in fields and applies them at
 * once only when the binding exists. onViewCreated installs the tab callback, the panel animator
 * and the item decoration, then replays any stored data. Tab selection is reported as
 * tabListener(0). The callback handed to the view carries only tab selection, because
 * AllFansCallback declares nothing else.
 */
package fansrank

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankTypeBaseBinding
import app.fragment3.BaseBindingFragment
import app.util2.intOrZero
import fm.qingting.lib.zhibo.R

class AllFansRankFragment : BaseBindingFragment<RankTypeBaseBinding>() {

    var tabListener: ((Int) -> Unit)? = null

    private val tabCallback = object : AllFansCallback {
        override fun onTabSelected() {
            tabListener?.invoke(0)
        }
    }

    private var rankList: List<FansRankItem2>? = null
    private var description: String? = null

    // View cache released when the view is destroyed
    private var cache: HashMap<*, *>? = null

    /**
     * Calls made before the view exists are not lost, because onViewCreated replays these fields.
     */
    fun setRankData(data: List<FansRankItem2>, description: String) {
        rankList = data
        this.description = description

        if (isBindingInitialized) {
            binding.setRules(data)
            binding.setRuleTitle(description)
            binding.executePendingBindings()
        }
    }

    override fun getLayoutId() = R.layout.liveshow_fans_rank_all

    /**
     * slideIn moves the regulation panel in from the right edge, animating translationX from the
     * screen width to 0 over 300 ms. slideOut moves it back out the same way.
     */
    private val regulationListener: RegulationPanel = object : RegulationPanel {
        override fun slideIn() {
            val width = resources.displayMetrics.widthPixels
            ObjectAnimator.ofFloat(binding.regulationLayout.root, "translationX", width.toFloat(), 0f)
                    .setDuration(300)
                    .start()
        }

        override fun slideOut() {
            val width = resources.displayMetrics.widthPixels
            ObjectAnimator.ofFloat(binding.regulationLayout.root, "translationX", 0f, width.toFloat())
                    .setDuration(300)
                    .start()
        }
    }

    override fun clearCachedViews() {
        cache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setRuleType(tabCallback)
        binding.setSortType(regulationListener)

        binding.rankRecyclerView.addItemDecoration(itemDecoration)
        rankList?.let {
            binding.setRules(it)
            binding.setRuleTitle(description)
            binding.executePendingBindings()
        }
    }

    // Extra spacing above the first item and below the last one
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        // Position 0 gets fans_rank_top above it. Otherwise the row at itemCount - 1 gets
        // fans_rank_bottom below it, and every other side gets item_margin. A row whose position
        // is unknown (-1) falls into the else branch and matches the last-row case only when the
        // adapter is empty.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val itemAdapterPosition = parent.getChildAdapterPosition(view)
            if (itemAdapterPosition == 0) {
                outRect.top = resources.getDimensionPixelSize(R.dimen.live_show_lib_fans_rank_top)
                outRect.bottom = resources.getDimensionPixelSize(R.dimen.live_show_lib_fans_rank_item_margin)
            } else {
                val recyclerView = binding.rankRecyclerView
                val intOrZero = recyclerView.adapter?.itemCount?.intOrZero() ?: 0
                if (itemAdapterPosition == intOrZero - 1) {
                    outRect.top = resources.getDimensionPixelSize(R.dimen.live_show_lib_fans_rank_item_margin)
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.live_show_lib_fans_rank_bottom)
                } else {
                    outRect.top = resources.getDimensionPixelSize(R.dimen.live_show_lib_fans_rank_item_margin)
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.live_show_lib_fans_rank_item_margin)
                }
            }
        }
    }

    interface AllFansCallback {
        fun onTabSelected()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the view cache once the base class has handled the view's destruction.
        clearCachedViews()
    }
}
