/*
 * Shows one paged host list for a PK tab, with the tab type taken from the fragment arguments.
 * newInstance stores the type, onCreate hands it to PkListViewModel, and onViewCreated binds the
 * view model and handlers, sets up load-more paging and requests the first page. Each call to
 * loadPage cancels any pending request first. It then reports progress, end-of-data and errors
 * through the view model's live data and the refresh layout. Item actions are passed on to the
 * parent fragment when it implements PodHostInListItem.ClickHandler.
 */
package podhostin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsPage
import app.databinding.PkListBinding
import app.logger.Logger2
import app.util5.ErrorHandler
import app.util5.ToastHelper
import app.util5.UserManager
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.streaming.garbenia.PkListViewModel
import fm.qingting.live.tool.NetworkMonitor
import javax.inject.Inject
import fm.qingting.lib.view.RefreshFooterView as FooterView
import podhostin.PodHostTabsFragment as PodHostInListPagerFragment
import podhostin.PodHostTabsFragment.TabType as PodHostInListType

class PkListFragment : PkListBaseFragment<PkListBinding>(), AnalyticsPage,
    PodHostInListItem.ClickHandler {

    @Inject
    lateinit var toastMaker: ToastHelper

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @Inject
    lateinit var errorHandler: dagger.Lazy<ErrorHandler>

    @Inject
    lateinit var footerView: javax.inject.Provider<FooterView>

    @Inject
    lateinit var userManager: UserManager

    private lateinit var mType: PodHostInListType

    private val viewModel by viewModels<PkListViewModel>()

    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun getLayoutId(): Int = R.layout.pk_list

    companion object {
        fun newInstance(type: PodHostInListType): PkListFragment {
            return PkListFragment().apply {
                val args = Bundle()
                args.putSerializable("type", type)
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created through newInstance: without the "type" argument this
        // non-null cast throws.
        mType = arguments?.getSerializable("type") as PodHostInListType
        viewModel.updateType(mType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        binding.setItemHandler(this)
        binding.setPageHandler(mType)

        binding.recyclerView.itemAnimator = null
        // Pull-to-refresh is off, so later pages come only from load-more, and load-more does not
        // fire while the list is shorter than the screen.
        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setEnableRefresh(false)
            setEnableFooterFollowWhenNoMoreData(true)
            setEnableLoadMoreWhenContentNotFull(false)
            setOnLoadMoreListener({ loadPage(true) })
            setRefreshFooter(footerView.get())
        }

        binding.firstText.setOnClickListener {
            loadPage(false)
        }
        // On the recommend tab this reloads. Otherwise it asks the pager parent to return to its
        // first tab, and does nothing if the parent is some other fragment.
        binding.countText.setOnClickListener {
            if (mType == PodHostInListType.PK_RECOMMEND) {
                // 推荐主播刷新一次
                loadPage(false)
            } else {
                (parentFragment as? PodHostInListPagerFragment)?.resetToFirstTab()
            }
        }

        loadPage(false)
    }

    private fun loadPage(isLoadMore: Boolean) {
        // Clears the retry state before each attempt. The error branch sets it again if the list
        // is still empty.
        viewModel.refreshLiveData.value = false
        // Only one request runs at a time: a new load cancels the previous one.
        disposable?.dispose()
        disposable = viewModel.loadNextPage()
            .doOnSubscribe {
                // Only first loads and retries show the loading indicator. doFinally clears it
                // whether the load succeeds, fails or is cancelled.
                if (!isLoadMore) {
                    viewModel.loadingLiveData.value = true
                }
            }
            .doFinally {
                viewModel.loadingLiveData.value = false
            }
            .autoDispose(scopeProvider)
            .subscribe({ reachEnd ->
                if (mType == PodHostInListType.PK_HISTORY) {
                    // 历史纪录只提示加载结束
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // First loads leave the footer untouched. Load-more closes it as finished or
                    // at the end, depending on reachEnd.
                    if (isLoadMore) {
                        if (reachEnd) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                        }
                    }
                }
            }, {
                // The check is true for a null or empty list. A null list gives null != false,
                // which is true, so the retry text appears.
                if (viewModel.listLiveData.value?.isEmpty() != false) {
                    viewModel.refreshLiveData.value = true
                    binding.secondText.text =
                        if (!networkMonitor.isConnected) getString(R.string.network_retry) else it.message
                }
                // Only a failed load-more closes the footer as failed and shows the default error.
                // A failed first load shows its message only in the retry text.
                if (isLoadMore) {
                    binding.refreshLayout.finishLoadMore(false)
                    errorHandler.get().showDefaultError(it)
                }
            })
    }

    override fun onItemClick(item: PodHostInListItem) {
    }

    override fun onItemMenuClick(item: PodHostInListItem) {
        Logger2.action(
            "invitation_pk_button_click",
            if (mType == PodHostInListType.PK_RECOMMEND) {
                "qt_recommend"
            } else {
                "pk_record"
            },
            "source",
            item.data.uid,
            "podcaster"
        )
        val fragment = parentFragment
        // The menu click reaches the parent as onItemClick, after the event is logged with a
        // source set by the tab.
        if (fragment is PodHostInListItem.ClickHandler) {
            fragment.onItemClick(item)
        }
    }

    override fun onHostinAction(item: PodHostInItem) {
        val fragment = parentFragment
        if (fragment is PodHostInListItem.ClickHandler) {
            fragment.onHostinAction(item)
        }
    }
}
