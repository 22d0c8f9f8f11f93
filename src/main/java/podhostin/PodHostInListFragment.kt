package podhostin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsPage as AnalyticsTrackable
import autodispose2.autoDispose
import app.databinding.PodHostInListBinding
import fm.qingting.live.R
import fm.qingting.live.page.streaming.garbenia.PodHostInListViewModel
import fm.qingting.live.tool.NetworkMonitor
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import app.util5.ErrorHandler
import app.util5.ToastHelper
import fm.qingting.lib.view.RefreshFooterView as FooterView
import podhostin.PodHostTabsFragment.TabType as PodHostInListType

class PodHostInListFragment : PodHostInListBaseFragment<PodHostInListBinding>(), AnalyticsTrackable {
    companion object {
        fun newInstance(type: PodHostInListType) =
            PodHostInListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("type", type)
                }
            }
    }

    @Inject
    lateinit var toastMaker: ToastHelper

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @Inject
    lateinit var errorHandler: dagger.Lazy<ErrorHandler>

    @Inject
    lateinit var footerView: javax.inject.Provider<FooterView>

    private lateinit var mType: PodHostInListType

    private val mListViewModel: PodHostInListViewModel by viewModels()

    private var loadDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.pod_host_in_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects the "type" argument put by newInstance; without it the cast to the non-null type
        // throws.
        mType = arguments?.getSerializable("type") as PodHostInListType
        // Set in onCreate so the view model has its type before onViewCreated starts the first
        // load.
        mListViewModel.updateType(mType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(mListViewModel)
        // The parent fragment must implement PodHostInListItem.ClickHandler, or this cast throws.
        binding.setHandler(parentFragment as PodHostInListItem.ClickHandler)
        binding.setItemHandler(mType)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnLoadMoreListener { requestList(true) }
        binding.refreshLayout.setRefreshFooter(footerView.get())
        // A tap on the title reloads as a full load, which shows the loading state.
        binding.titleText.setOnClickListener { requestList(false) }
        requestList(isLoadMore = false)
    }

    private fun requestList(isLoadMore: Boolean) {
        mListViewModel.refreshLiveData.value = false
        // Only one load runs at a time. Disposing the previous one keeps an older response from
        // landing after a newer request.
        loadDisposable?.dispose()
        loadDisposable = mListViewModel.loadNextPage()
            .doOnSubscribe {
                // Only a full load raises loadingLiveData; a load-more leaves it as it is.
                if (!isLoadMore) {
                    mListViewModel.loadingLiveData.value = true
                }
            }
            .doFinally {
                mListViewModel.loadingLiveData.value = false
            }
            .autoDispose(scopeProvider)
            .subscribe(
                { reachEnd ->
                    handleLoadResult(isLoadMore, reachEnd)
                },
                { throwable ->
                    handleLoadError(isLoadMore, throwable)
                }
            )
    }

    /**
     * The history list ends paging on any result. Other lists stop paging only when a load-more
     * reports reachEnd. A full load's result leaves the layout untouched.
     */
    private fun handleLoadResult(isLoadMore: Boolean, reachEnd: Boolean) {
        // The history list never loads more pages
        if (mType == PodHostInListType.HISTORY) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else if (isLoadMore) {
            if (reachEnd) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore(true)
            }
        }
    }

    private fun handleLoadError(isLoadMore: Boolean, throwable: Throwable) {
        val list = mListViewModel.listLiveData.value
        // The error replaces the list only when nothing is shown yet; items already loaded stay
        // visible.
        if (list == null || list.isEmpty()) {
            mListViewModel.refreshLiveData.value = true
            // Being offline takes precedence over the throwable's message, which may be null.
            binding.countText.text = if (!networkMonitor.isConnected) getString(R.string.network_disconnect) else throwable.message
        }
        // A failed load-more keeps the list, so the error is reported through the shared handler
        // instead.
        if (isLoadMore) {
            binding.refreshLayout.finishLoadMore(false)
            errorHandler.get().showDefaultError(throwable)
        }
    }
}
