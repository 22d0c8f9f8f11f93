/*
 * Shows a paged blacklist for the block type passed in its arguments. newInstance stores the type
 * string, and onViewCreated reads it back, sets up load-more-only paging and loads the first page.
 * Each later page comes from the footer's load-more trigger and follows the same path. A click on
 * an entry opens a block-duration dialog whose callbacks show a toast and then either update that
 * user's block time or remove the user in the view model.
 */
package app.hilt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.R
import app.databinding.RoomManageBlacklistBinding
import app.room.useractions.BaseHiltBindingViewFragment
import app.room.useractions.BlockDurationDialog
import app.rx2.observeOnMain
import app.user.RoomUserItem
import app.util5.ErrorHandler
import app.util5.ToastHelper
import fm.qingting.lib.view.RefreshFooterView as FooterView
import autodispose2.AutoDispose
import dagger.hilt.android.AndroidEntryPoint
import fm.qingting.live.page.roommanage.viewmodel.RoomManageBlacklistChildViewModel
import javax.inject.Inject
import com.scwang.smartrefresh.layout.api.RefreshFooter
import javax.inject.Provider

@AndroidEntryPoint
class RoomManageBlacklistFragment : HiltBlacklistDataBindingFragment<RoomManageBlacklistBinding>() {
    companion object FACTORY {
        /**
         * Arguments survive fragment recreation, so the type goes into the Bundle under
         * BLOCK_TYPE, the key onViewCreated reads. For example, BLOCK_CHAT stores "chat".
         */
        fun newInstance(blockType: BlockType): RoomManageBlacklistFragment {
            val fragment = RoomManageBlacklistFragment()
            val args = Bundle()
            args.putString("BLOCK_TYPE", blockType.type)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: RoomManageBlacklistChildViewModel by viewModels()

    @Inject lateinit var mErrorHandler: ErrorHandler
    @Inject lateinit var toastMaker: ToastHelper
    @Inject lateinit var footerView: Provider<FooterView>

    /**
     * Empty until onViewCreated fills it from arguments, and a fragment built without newInstance
     * keeps the empty string.
     */
    private var blockType: String = ""

    /**
     * A single dialog instance, reconfigured through its with calls on each click.
     */
    private val blacklistPresenter = BlockDurationDialog()

    private val itemListener = object : BlacklistItemListener {
        override fun onBlacklistItemClick(item: RoomUserItem) {
            // blockType is read at click time, so it already holds the value set in onViewCreated.
            val dialog = blacklistPresenter
                    .withUserId(item.info.userId.orEmpty())
                    .withBlockType(blockType)
                    .withDefaultOption()
                    .withBlockCallback {
                        toastMaker.show5(R.string.room_manage_black_list_user_blocked)
                        // it is the value the dialog hands to the block callback, forwarded as the
                        // user's new block time.
                        viewModel.updateBlockTime(item.info.userId.orEmpty(), blockType, it)
                    }.withUnBlockCallback {
                        toastMaker.show5(R.string.room_manage_black_list_user_unblocked)
                        viewModel.removeUser(item.info.userId.orEmpty())
                    }
            dialog.show(childFragmentManager)
        }
    }

    override fun getLayoutId(): Int = R.layout.room_manage_blacklist

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.setHandler(itemListener)
        // Set before the loadBlacklist call below, which sends this type with the first request.
        blockType = arguments?.getString("BLOCK_TYPE").orEmpty()
        // Pull-to-refresh is off. Only reaching the footer loads the next page, through the same
        // loadBlacklist used for the first page.
        binding.refreshLayout.run {
            setEnableRefresh(false)
            setEnableLoadMore(true)
            // get() supplies the footer view, which is cast to the library's RefreshFooter type.
            setRefreshFooter(footerView.get() as RefreshFooter)
            setOnLoadMoreListener { loadBlacklist() }
        }
        loadBlacklist()
    }

    /**
     * hasMore comes from the view model's load result. True ends the load-more animation and keeps
     * paging on. False hides the footer and marks the list as complete so no further load-more
     * fires.
     */
    private fun updateLoadMore(hasMore: Boolean) {
        if (hasMore) {
            binding.refreshLayout.finishLoadMore()
        } else {
            binding.refreshLayout.setFooterHeight(0f)
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * A failed page is handled like the end of the list, so paging stops, and then the error is
     * shown.
     */
    private fun onLoadFailed(e: Throwable) {
        binding.refreshLayout.setFooterHeight(0f)
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
        mErrorHandler.showDefaultError(e)
    }

    private fun loadBlacklist() {
        // The view model receives the block type with each call. Results arrive on the main
        // thread, and disposal follows the fragment's scope.
        viewModel.loadBlacklist(blockType)
            .observeOnMain().to(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(this::updateLoadMore, this::onLoadFailed)
    }
}
