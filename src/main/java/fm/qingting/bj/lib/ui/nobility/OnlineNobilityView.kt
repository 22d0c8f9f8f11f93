/*
 * Shows online nobility entries in a list that can only load more, inflated from
 * online_nobility_layout into this frame. setTotal stores the total in the binding's page field,
 * and setData wraps each NobilityItemData as a NobilityOnlineItem. setData also ends any pending
 * load-more and compares the list size with that total. Layout clicks and load-more pulls go
 * through an internal listener that forwards to the NobilityListener last set, so events before
 * setNobilityListener are dropped.
 */
package fm.qingting.bj.lib.ui.nobility

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.liveshow.RankRefreshBinding
import app.nobility.NobilityItemData
import app.nobility.NobilityOnlineItem
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import fm.qingting.bj.lib.R
import fm.qingting.lib.view.RefreshFooterView
import util.NumberUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

class OnlineNobilityView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attr, defStyleAttr) {
    /**
     * Inflation with attachToRoot true places the layout inside this FrameLayout, so no separate
     * addView is needed.
     */
    private val binding: RankRefreshBinding = DataBindingUtil.inflate<RankRefreshBinding>(LayoutInflater.from(context),
        R.layout.online_nobility_layout, this, true)
    private var items: MutableList<NobilityOnlineItem> = mutableListOf()
    private var listener: NobilityListener? = null

    /**
     * Handed to the binding once in init, so the outer listener can be set or replaced later
     * without rebinding.
     */
    private val innerListener: NobilityListener = object : NobilityListener{
        override fun onInviteClick() {
            listener?.onInviteClick()
        }

        override fun onMoreClick() {
            listener?.onMoreClick()
        }

        override fun onItemClick(item: NobilityItemData) {
            listener?.onItemClick(item)
        }
    }

    private val itemDecoration = object : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Each row gets the same top and bottom margin, so adjacent rows are separated by
            // twice this dimension.
            outRect.top = resources.getDimensionPixelSize(R.dimen.nobility_list_item_margin)
            outRect.bottom = resources.getDimensionPixelSize(R.dimen.nobility_list_item_margin)
        }
    }

    init {
        binding.mRecyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.mRecyclerView.addItemDecoration(itemDecoration)
        // Pull-to-refresh is off; only load-more at the bottom is active, using the custom footer
        // below.
        binding.mRefreshLayout.setEnableRefresh(false)
        binding.mRefreshLayout.setEnableLoadMore(true)
        binding.mRefreshLayout.setRefreshFooter(RefreshFooterView(context))
        binding.mRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(kernel: RefreshLayout) {
                // A load-more pull is reported as onInviteClick to the outer listener.
                innerListener.onInviteClick()
            }
        })
        binding.presenter = innerListener
        binding.loading = true
        binding.page = 0
        binding.rankList = items
        binding.hasMore = true
    }

    fun setData(list: List<NobilityItemData>?) {
        // A fresh list replaces the old one, and binding.rankList is reassigned so the binding
        // sees the new reference.
        items = mutableListOf<NobilityOnlineItem>()
        list?.forEach {
            items.add(NobilityOnlineItem(it))
        }
        binding.rankList = items
        binding.mRefreshLayout.finishLoadMore()
        // Example: with a total of 20 from setTotal, 20 or more items stops load-more. A total of
        // 0 never marks the list as finished.
        binding.mRefreshLayout.setNoMoreData(NumberUtils.safeInt(binding.page) > 0 && (items.size >= NumberUtils.safeInt(binding.page)))
    }

    fun setTotal(i: Int) {
        binding.page = i
        // The loading flag follows the total: true only for a positive count.
        binding.loading = i > 0
    }

    fun setCanInvite(b: Boolean) {
        binding.hasMore = b
    }

    fun setNobilityListener(listenter: NobilityListener) {
        listener = listenter
    }

    interface NobilityListener {
        fun onInviteClick()
        fun onMoreClick()
        fun onItemClick(item: NobilityItemData)
    }
}
