/*
 * Shows a two-page fans ranking, a daily list and a weekly list switched by a radio group, each
 * with its own description, plus a regulation panel that slides in from the right. showRankData
 * stores both lists and both descriptions. The view always starts on the daily page, and a radio
 * change swaps the list, the expanded flag and the description from these fields, so the stored
 * data feeds both pages. Radio changes report 0 or 1 through checkListener, day-tab selection
 * reports tabListener(1), and row clicks pass the row's FansRankInfo to rankClickListener.
 */
package fansrank

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankFragmentBaseBinding
import app.fragment3.BaseBindingFragment
import app.util2.intOrZero
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.FansRankInfo

class DayWeekFansRankFragment : BaseBindingFragment<RankFragmentBaseBinding>() {

    var tabListener: ((Int) -> Unit)? = null
    /**
     * Readable from outside but assignable only inside this class.
     */
    var checkListener: ((Int) -> Unit)? = null
        private set
    var rankClickListener: ((info: FansRankInfo?) -> Unit)? = null

    // View cache released when the view is destroyed
    private var cache: HashMap<*, *>? = null

    override fun getLayoutId() = R.layout.liveshow_fans_rank_day_week2

    /**
     * The empty defaults mean the view shows an empty daily list until showRankData is called.
     */
    private var dayList: List<FansRankItem2> = emptyList()
    private var weekList: List<FansRankItem2> = emptyList()
    private var dailyDescription: String = ""
    private var weeklyDescription: String = ""

    /**
     * Whatever page is showing, a call made while the binding exists puts the view back on the
     * daily list, collapsed, with the daily description.
     */
    fun showRankData(day: List<FansRankItem2>, week: List<FansRankItem2>, dailyDescription: String, weeklyDescription: String) {
        dayList = day
        weekList = week

        this.dailyDescription = dailyDescription
        this.weeklyDescription = weeklyDescription

        if (isBindingInitialized) {
            binding.setRankList(dayList)
            binding.setExpanded(false)
            binding.setKeyword(dailyDescription)
            binding.executePendingBindings()
        }
    }

    private val dayWeekListener = object : DayWeekCallback {

        override fun onDaySelected() {
            tabListener?.invoke(1)
        }

        // An item that is not a FansRankItem2, or a null item, reaches the listener as null.
        override fun onItemClick(item: FansRankItem?) {
            rankClickListener?.let {
                val info = (item as? FansRankItem2)?.getData()
                it.invoke(info)
            }
        }
    }

    private val regulationAnimator: RegulationPanel = object : RegulationPanel {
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

    interface DayWeekCallback : BaseCallback {
        fun onDaySelected()
    }

    override fun clearCachedViews() {
        cache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setRankHandler(dayWeekListener)
        binding.setRegulationInfo(regulationAnimator)
        // radioAll is checked before the listener is installed, so this first selection does not
        // fire checkListener.
        binding.radioGroup.check(binding.radioAll.id)
        // radioAll shows the daily list collapsed and reports 0. radioOther shows the weekly list
        // expanded and reports 1. Any other id changes nothing.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.radioAll.id) {
                binding.setRankList(dayList)
                binding.setExpanded(false)
                binding.setKeyword(dailyDescription)
                checkListener?.invoke(0)
            } else if (checkedId == binding.radioOther.id) {
                binding.setRankList(weekList)
                binding.setExpanded(true)
                binding.setKeyword(weeklyDescription)
                checkListener?.invoke(1)
            }
        }
        binding.recyclerView.addItemDecoration(itemDecoration)
        // Applies the same starting state as showRankData, taken from whatever the fields hold
        // when the view is created.
        binding.setRankList(dayList)
        binding.setExpanded(false)
        binding.setKeyword(dailyDescription)
    }

    // Extra spacing above the first item and below the last one
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        // Uses the live_show_fans_rank dimensions: the top margin above position 0, the bottom
        // margin below the adapter's last row, and item_margin on the remaining sides. With 2
        // rows, position 1 counts as the last row.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val itemAdapterPosition = parent.getChildAdapterPosition(view)
            if (itemAdapterPosition == 0) {
                outRect.top = resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_top)
                outRect.bottom = resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
            } else {
                val recyclerView = binding.recyclerView
                val intOrZero = recyclerView.adapter?.itemCount?.intOrZero() ?: 0
                if (itemAdapterPosition == intOrZero - 1) {
                    outRect.top = resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_bottom)
                } else {
                    outRect.top = resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
