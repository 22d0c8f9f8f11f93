/*
 * Shows a paged list inside a pull-to-refresh layout and switches a state overlay from Paging load
 * states. Subclasses supply the PagingDataAdapter and a PagingViewModel, and onViewCreated wires
 * the list, the refresh layout, the data and the state in that order. Pages from the view model's
 * pagingFlow go into the adapter. The adapter's loadStateFlow then picks the loading, empty, error
 * or content view and opens or closes load more. Every step reaches the adapter through
 * createPagingAdapter(), so data, states and retries only line up when it returns the adapter
 * attached to the list.
 */
package app.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.binding.BindingViewHolder
import app.databinding.RefreshListBinding
import app.databinding.TitleOnlyBinding
import app.media.clearState
import app.media.showEmpty
import app.media.showError
import app.media.showLoading
import app.paging.viewmodel.PagingViewModel
import app.refresh.RefreshHeaderView
import app.util5.ErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import com.scwang.smartrefresh.layout.api.RefreshHeader

abstract class BasePagingFragment<T : Any, VM : PagingViewModel<*, T>> : BaseDataBindingFragment<RefreshListBinding>() {
    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun getLayoutId(): Int {
        return R.layout.refresh_list
    }

    private fun initRecyclerView() {
        // withLoadStateFooter wraps the paged adapter in a ConcatAdapter, so a footer row from
        // LoadStateAdapter follows the rows and tracks the append state.
        mBinding.listView.adapter = createPagingAdapter().withLoadStateFooter(LoadStateAdapter())
        mBinding.listView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun configRefreshLayout() {
        // When a subclass turns load more off, neither the header nor the refresh listener is
        // installed, so pulling down never calls refreshData.
        if (isLoadMoreEnabled()) {
            mBinding.refreshLayout.setEnableLoadMore(true)

            mBinding.refreshLayout.setRefreshHeader(createRefreshHeader())

            mBinding.refreshLayout.setOnRefreshListener {
                refreshData()
            }
        }
    }

    private fun createRefreshHeader(): RefreshHeader {
        return RefreshHeaderView(requireContext())
    }

    fun refreshData() {
        createPagingAdapter().refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        configRefreshLayout()
        configPagingData()
        configPagingState()
    }

    private fun configPagingData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a pending submitData when a newer PagingData arrives, and the
            // view lifecycle scope stops collecting when the view is destroyed; a null pagingFlow
            // means nothing is collected.
            getViewModel().pagingFlow?.collectLatest {
                val adapter = createPagingAdapter()
                adapter.submitData(it)
            }
        }
    }

    private fun configPagingState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only react when the tracked load state actually changes
            createPagingAdapter().loadStateFlow.distinctUntilChangedBy {
                it.refresh to it.append
            }.collectLatest { states ->
                // A first load or a refresh reports through refresh, the pages after it through append.
                val loadState = if (states.refresh is LoadState.NotLoading) states.append else states.refresh
                // Example: a pull refresh with rows on screen clears the overlay and keeps the
                // rows, while a first load with no rows shows the loading view; load more stays
                // off until the load settles.
                if (loadState is LoadState.Loading) {
                    if (createPagingAdapter().itemCount == 0) {
                        mBinding.layoutState.showLoading()
                    } else {
                        mBinding.layoutState.clearState()
                    }
                    mBinding.refreshLayout.setEnableLoadMore(false)
                } else if (loadState is LoadState.NotLoading) {
                    if (createPagingAdapter().itemCount == 0) {
                        mBinding.layoutState.showEmpty()
                    } else {
                        mBinding.layoutState.clearState()
                    }
                    // Both animations end and load more reopens only if allowed; the list returns
                    // to row 0 unless shouldScrollToTop is overridden to return false.
                    mBinding.refreshLayout.finishLoadMore()
                    mBinding.refreshLayout.setEnableLoadMore(isLoadMoreEnabled())
                    if (shouldScrollToTop()) {
                        mBinding.listView.scrollToPosition(0)
                    }
                    mBinding.refreshLayout.finishRefresh()
                } else if (loadState is LoadState.Error) {
                    // With no rows, a full error view offers a retry of the failed load; with rows
                    // shown they stay and only errorHandler reports common_request_failed. Load
                    // more stays off until a later load settles.
                    if (createPagingAdapter().itemCount == 0) {
                        mBinding.layoutState.showError({
                            createPagingAdapter().retry()
                        }, loadState.error)
                    } else {
                        errorHandler.showErrorRes(loadState.error,
                                R.string.common_request_failed)
                    }
                    mBinding.refreshLayout.finishLoadMore()
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.setEnableLoadMore(false)
                }
            }
        }

    }


    protected abstract fun createPagingAdapter(): PagingDataAdapter<T, *>

    protected abstract fun getViewModel(): VM

    /**
     * Read both at setup and after each settled load.
     */
    protected open fun isLoadMoreEnabled(): Boolean {
        return true
    }

    protected open fun shouldScrollToTop(): Boolean {
        return true
    }

    inner class LoadStateViewHolder(parent: ViewGroup)
        : BindingViewHolder<TitleOnlyBinding>(parent, R.layout.title_only) {

        /**
         * Sets a one-line footer title for the append state and, for an error, makes the title
         * retry through the fragment's adapter.
         */
        fun bindLoadState(loadState: LoadState) {
            binding.titleView.text = when (loadState) {
                is LoadState.Loading -> {
                    getString(R.string.common_loading)
                }
                is LoadState.NotLoading -> {
                    getString(R.string.common_no_data)
                }
                is LoadState.Error -> {
                    getString(R.string.common_load_failed)
                }
                else -> ""
            }

            // Holders are rebound as the state changes, so the listener is replaced on every bind
            // and only the error state retries.
            if (loadState is LoadState.Error) {
                binding.titleView.setOnClickListener {
                    onRetryClick(it)
                }
            } else {
                binding.titleView.setOnClickListener {
                    onEmptyClick(it)
                }
            }
        }

        private fun onEmptyClick(v: View) {
            // Clicks only trigger a retry after a failed load
        }

        private fun onRetryClick(v: View?) {
            createPagingAdapter().retry()
        }

    }

    /**
     * Inner so its holders can reach getString and createPagingAdapter of the enclosing fragment.
     */
    inner class LoadStateAdapter : androidx.paging.LoadStateAdapter<LoadStateViewHolder>() {
        override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
            holder.bindLoadState(loadState)
        }

        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
            return LoadStateViewHolder(parent)
        }
    }


}
