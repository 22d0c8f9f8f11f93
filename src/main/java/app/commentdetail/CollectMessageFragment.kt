package app.commentdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.MessageCenterCollectBinding
import javax.inject.Provider
import fm.qingting.lib.view.RefreshFooterView as FooterView
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.messagecenter.MessageCenterActivity
import fm.qingting.live.page.messagecenter.viewmodel.MessageCenterCollectViewModel
import javax.inject.Inject
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Loads collect messages into a refresh layout and shows whether more pages remain.
 */
class CollectMessageFragment : BaseListFragment<MessageCenterCollectBinding>() {

    @Inject
    lateinit var footerView: Provider<FooterView>

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    private val viewModel: MessageCenterCollectViewModel by viewModels()

    override fun pageName(): String {
        return "CollectMessage"
    }

    override fun layoutId(): Int {
        return R.layout.message_center_collect
    }

    private val backPressCallback = object : BackPressListener {
        override fun onBackPressed() {
            (activity as? MessageCenterActivity)?.onBackPressed()
        }
    }

    /**
     * Each call starts a new load. The subscription ends with the fragment's scope, so a refresh
     * never outlives the view.
     */
    private fun observeHasMore() {
        viewModel.loadCollects().observeOnMain().autoDispose(scope())
                .subscribe(::handleHasMore, ::handleLoadError)
    }

    private fun handleHasMore(hasMore: Boolean) {
        if (hasMore) {
            dataBinding.refresh.finishLoadMore()
        } else {
            dataBinding.refresh.setFooterHeight(0F)
            dataBinding.refresh.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * A failed load also marks the list as finished, so load-more does not keep retrying. The
     * error is still shown.
     */
    private fun handleLoadError(error: Throwable) {
        dataBinding.refresh.setFooterHeight(0F)
        dataBinding.refresh.finishLoadMoreWithNoMoreData()
        mErrorHandler.showDefaultError(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.addOnBackPressedCallback(backPressCallback)
        dataBinding.bindVm(viewModel)
        dataBinding.refresh.setEnableOverScrollDrag(false)
        dataBinding.refresh.setEnableNestedScroll(true)
        // The injected footer view shows the load-more state.
        dataBinding.refresh.setRefreshFooter(footerView.get())
        dataBinding.refresh.setOnLoadMoreListener(this::onRefreshRequested)
        observeHasMore()
    }

    /**
     * Loading more runs the same load as the first display: the next page.
     */
    private fun onRefreshRequested(kernel: RefreshLayout) {
        observeHasMore()
    }
}
