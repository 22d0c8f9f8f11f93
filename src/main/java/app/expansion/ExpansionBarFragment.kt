/*
 * Shows the expansion bar's menu items as a five-column grid over a blurred background, in a
 * full-screen fragment with a dialog style. Items come from the activity-scoped
 * BottomBarViewModel: onViewCreated observes viewItems and hands each list to the ListAdapter,
 * then starts loadMenu with the activity's mic-muted state, tied to the fragment lifecycle. When
 * that request ends, whether it succeeds or fails, every item in viewItems at that moment is
 * logged as an exposure. Clicks are not handled here, because each row binding receives the
 * listener field as its item handler.
 */
package app.expansion

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import app.databinding.BlurRecyclerBinding
import app.databinding.ListItemBinding2
import app.logger.Logger2
import app.streaming.dialog.BaseBindingFragment
import app.util5.BlurHelper
import app.util5.ScreenMetrics
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import fm.qingting.live.R
import fm.qingting.live.page.streaming.StreamingActivity
import fm.qingting.live.page.streaming.StreamingViewModel
import fm.qingting.live.page.streaming.bottombar.BottomBarViewModel

/**
 * 纵向滚动扩展区
 */
class ExpansionBarFragment : BaseBindingFragment<BlurRecyclerBinding>() {

    /**
     * Must be assigned before onViewCreated runs, because the item decoration reads it there and
     * an unset lateinit throws.
     */
    lateinit var displayHelper: ScreenMetrics
    /**
     * Passed to each row as its item handler when the row is bound. Null leaves rows with no
     * handler, and a new value only reaches rows bound after the change.
     */
    var listener: ExpansionItemListener? = null

    /**
     * Activity-scoped, so this fragment shares the menu list and loadMenu state with the rest of
     * StreamingActivity.
     */
    private val bottomBarViewModel: BottomBarViewModel by activityViewModels()
    private val streamingViewModel: StreamingViewModel by activityViewModels()
    private val adapter: ExpansionAdapter by lazy { ExpansionAdapter() }

    override fun isFullScreen(): Boolean = true

    override fun getTheme(): Int = R.style.FloatDialogStyle

    override fun getLayoutId() = R.layout.blur_recycler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            BlurHelper.applyBlur(mBinding.blurView, activity)
        }

        // Five columns. The decoration below divides the adapter position by the same 5, so both
        // numbers must change together.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Computed once when the decoration is created, which is why displayHelper must
            // already be set.
            private val spacing = displayHelper.dpToPx(2)

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row except the first gets a top gap
                outRect.top = if (parent.getChildAdapterPosition(view) / 5 > 0) spacing else 0
            }
        })
        mBinding.recyclerView.adapter = adapter

        // The fragment is the owner, so each list emitted while it is active replaces the adapter
        // contents through submitList.
        bottomBarViewModel.viewItems.observe(this, ::onItemsChanged)

        // Throws ClassCastException if the host is not a StreamingActivity. AutoDispose ends the
        // subscription with the fragment lifecycle, so neither callback runs after that.
        bottomBarViewModel.loadMenu((requireActivity() as StreamingActivity).liveEngine.micMuted)
            .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ onRequestSuccess() }, { e -> onRequestError(e) })
    }

    private fun onRequestSuccess() {
        reportExposure()
    }

    /**
     * Exposure is still reported on failure, for whatever list viewItems already holds.
     */
    private fun onRequestError(e: Throwable) {
        reportExposure()
    }

    private fun reportExposure() {
        // Uses the value at the moment the request ends. Null logs nothing, and three items give
        // three expose calls, one for each menu code.
        bottomBarViewModel.viewItems.value?.forEach {
            Logger2.expose("expansion_bar_icon_view", it.menu.code, "expansion_icon_type")
        }
    }


    private fun onItemsChanged(list: List<ExpansionBarItem>) {
        adapter.submitList(list)
    }


    /**
     * An inner class, so rows can reach the fragment's listener and lifecycle.
     */
    inner class ExpansionAdapter : ListAdapter<ExpansionBarItem, ExpansionViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpansionViewHolder {
            return ExpansionViewHolder(parent)
        }

        override fun onBindViewHolder(holder: ExpansionViewHolder, position: Int) {
            getItem(position)?.let { holder.bind(it) }
        }
    }

    inner class ExpansionViewHolder(parent: ViewGroup) : BindingViewHolder<ListItemBinding2>(parent, R.layout.list_item_2) {
        fun bind(item: ExpansionBarItem) {
            binding.setItemModel(item)
            binding.setItemHandler(listener)
            // Observes LiveData used by the binding with the fragment's lifecycle.
            binding.lifecycleOwner = this@ExpansionBarFragment
            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show its previous item.
            binding.executePendingBindings()
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExpansionBarItem>() {

            @SuppressLint("DiffUtilEquals")
            override fun areItemsTheSame(oldItem: ExpansionBarItem, newItem: ExpansionBarItem): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: ExpansionBarItem, newItem: ExpansionBarItem): Boolean {
                // Contents are compared by menu id alone. Other MenuInfo fields are ignored.
                return oldItem.menu.id == newItem.menu.id
            }
        }

    }


    /**
     * Set on every row as its item handler and receives the row's item.
     */
    interface ExpansionItemListener {
        fun onItemClick(item: ExpansionBarItem)
    }
}
