/*
 * Shows a fan ranking in a list that a radio group switches between day and week data. setData
 * keeps both lists and both descriptions in fields. It pushes them to the view only once the
 * binding exists, so it can run before or after onViewCreated. onViewCreated attaches the
 * handlers, checks the day tab and shows the stored day data. From then on, the checked-change
 * listener swaps the list, the rank-enabled flag and the title between the stored day and week
 * values. An item decoration gives the ends of the list larger outer spacing, and a regulation
 * panel slides horizontally across one screen width.
 */
package fansrank

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RankBinding
import app.fragment3.BaseBindingFragment
import app.util2.intOrZero
import fm.qingting.lib.zhibo.R

class FansRankFragment : BaseBindingFragment<RankBinding>() {
    /**
     * Kept so that onViewCreated and the checked-change listener can show either tab again without
     * a new setData call; the list stays empty until setData runs.
     */
    private var dayList: List<FansRankItem2> = emptyList()
    private var weekList: List<FansRankItem2> = emptyList()
    private var dayDescription: String = ""
    private var weekDescription: String = ""

    fun setData(day: List<FansRankItem2>,
                week: List<FansRankItem2>,
                dailyDescription: String,
                weeklyDescription: String) {
        dayList = day
        weekList = week
        dayDescription = dailyDescription
        weekDescription = weeklyDescription
        // With a live binding the list, rank state and title of the checked tab are shown.
        if (isBindingInitialized) {
            // Any other checked id, including no checked button, falls back to the day data.
            if (mBinding.radioGroup.checkedRadioButtonId == mBinding.weekRadio.id) {
                mBinding.setRankItems(weekList)
                // The enabled flag is true only for the week tab, both here and in the listener.
                mBinding.setRankEnabled(true)
                mBinding.setRankTitleValue(weekDescription)
            } else {
                mBinding.setRankItems(dayList)
                mBinding.setRankEnabled(false)
                mBinding.setRankTitleValue(dayDescription)
            }
            // Applies the new binding values immediately instead of waiting for the next frame.
            mBinding.executePendingBindings()
        }
    }

    override fun getLayoutId(): Int = R.layout.liveshow_fans_rank_day_week

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With 5 items, position 0 gets the top dimen above and the item margin below, and position 4
     * gets the item margin above and the bottom dimen below. Positions 1 to 3 get the item margin
     * on both sides.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            when (position) {
                0 -> {
                    outRect.top = resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_top)
                    outRect.bottom =
                        resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
                }
                // The when branches are checked in order, so in a one-item list position 0 matches
                // the first branch and gets first-item spacing, not last-item spacing.
                mBinding.rankList.adapter?.itemCount.intOrZero() - 1 -> {
                    outRect.top =
                        resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
                    outRect.bottom =
                        resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_bottom)
                }
                else -> {
                    outRect.top =
                        resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
                    outRect.bottom =
                        resources.getDimensionPixelSize(R.dimen.live_show_fans_rank_item_margin)
                }
            }
        }
    }

    private val dayWeekCallback = object : TabListener {
        override fun onSelected() {
            // Always passes index 1, whichever tab is checked.
            refreshCallback?.invoke(1)
        }
    }

    /**
     * Bound through setRankUser; both directions animate translationX of the included regulation
     * view.
     */
    private val regulationListener = object : RegulationPanel {
        override fun slideIn() {
            val width = resources.displayMetrics.widthPixels
            // Slides in from one screen width to 0 over 300 ms. slideOut runs the same path in
            // reverse.
            val animator = ObjectAnimator.ofFloat(
                mBinding.regulationInclude.root,
                "translationX",
                width.toFloat(),
                0f
            )
            animator.duration = 300
            animator.start()
        }

        override fun slideOut() {
            // The width is read on every call, so the current screen width is always used.
            val width = resources.displayMetrics.widthPixels
            val animator = ObjectAnimator.ofFloat(
                mBinding.regulationInclude.root,
                "translationX",
                0f,
                width.toFloat()
            )
            animator.duration = 300
            animator.start()
        }
    }

    interface TabListener {
        fun onSelected()
    }

    /**
     * Set by the host and invoked from dayWeekCallback.
     */
    var refreshCallback: ((index: Int) -> Unit)? = null
    /**
     * Readable from outside; the listener invokes it with 0 for the day tab and 1 for the week
     * tab.
     */
    var tabChangeCallback: ((index: Int) -> Unit)? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setRankHandler(dayWeekCallback)
        mBinding.setRankUser(regulationListener)
        // The day tab is checked before the listener is attached, so this first check does not
        // fire tabChangeCallback.
        mBinding.radioGroup.check(mBinding.dayRadio.id)
        mBinding.radioGroup.setOnCheckedChangeListener(object: RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, id: Int) {
                if (id == mBinding.dayRadio.id) {
                    mBinding.setRankItems(dayList)
                    mBinding.setRankEnabled(false)
                    mBinding.setRankTitleValue(dayDescription)
                    tabChangeCallback?.invoke(0)
                } else if (id == mBinding.weekRadio.id) {
                    mBinding.setRankItems(weekList)
                    mBinding.setRankEnabled(true)
                    mBinding.setRankTitleValue(weekDescription)
                    tabChangeCallback?.invoke(1)
                }
            }
        })
        mBinding.rankList.addItemDecoration(itemDecoration)
        // Shows whatever setData has stored so far, which is an empty list and an empty title if
        // it has not run yet.
        mBinding.setRankItems(dayList)
        mBinding.setRankEnabled(false)
        mBinding.setRankTitleValue(dayDescription)
    }
}
