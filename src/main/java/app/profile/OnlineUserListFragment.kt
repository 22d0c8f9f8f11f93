/*
 * Shows a paged list of online users, in noble mode or not, inside a layout that loads more on
 * pull-up. Hilt injects the navigator and error handler on attach, and the view model comes from
 * Hilt's factory. onViewCreated reads the mode from the arguments written by create, binds the
 * view model and a row handler, then starts the first load. Each pull-up loads the next page and
 * ends the footer's loading with finishLoadMore. Errors from either load go to the error handler.
 */
package app.profile

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.OnlineUserListBinding3
import app.fragment3.BaseBindingFragment
import app.navigation.Navigator
import app.onlineuser.OnlineUserListFragment as OnlineUserList
import app.util2.booleanOrFalse
import app.util5.ErrorHandler
import autodispose2.autoDispose
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import fm.qingting.lib.zhibo.view.noble.NobleRefreshFooter
import fm.qingting.live.page.streaming.StreamingActivity
import fm.qingting.live.page.streaming.onlineuser.OnlineUserListViewModel
import javax.inject.Inject

@AndroidEntryPoint
class OnlineUserListFragment : BaseBindingFragment<OnlineUserListBinding3>(), GeneratedComponentManager<Any> {

    // The page's fields and its view model's factory come from the fragment component.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Keeps injection to once when the fragment is attached again.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as app.onlineuser.OnlineUserInjector).injectOnlineUserPage(this)
        }
    }

    /**
     * Wraps the default factory in Hilt's, so viewModels() below can build the injected view
     * model.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val viewModel: OnlineUserListViewModel by viewModels()

    override fun getLayoutId(): Int
        = R.layout.online_user_refresh_list

    companion object {
        /**
         * Stores the mode under the key onViewCreated reads; without arguments that read gives
         * null, which goes through booleanOrFalse.
         */
        fun create(isNoble: Boolean): OnlineUserListFragment {
            return OnlineUserListFragment().apply {
                arguments = Bundle().apply { putBoolean("is_noble", isNoble) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.nobleMode = arguments?.getBoolean("is_noble").booleanOrFalse()
        binding.viewModel = viewModel
        binding.handler = object : UserActionListener {
            // Dismisses the OnlineUserList two parent levels up, then asks the streaming activity
            // to show the profile. Each safe cast skips its step when the host is of another type.
            override fun onUserSelected(item: OnlineUserItem) {
                (parentFragment?.parentFragment as? OnlineUserList)?.dismiss()
                (activity as? StreamingActivity)?.showUserProfile(item.user)
            }

            override fun onMessageClick(item: OnlineUserItem) {
                // orEmpty turns a null user id into an empty string before the conversation
                // starts.
                navigator.startConversation2(item.user.userId.orEmpty(), item.user.name)
            }
        }

        binding.recyclerView.addItemDecoration(decoration)
        binding.refreshLayout.apply {
            // Only load-more is enabled; the first page comes from refreshUsers below, not from a
            // pull-down.
            setEnableRefresh(false)
            setEnableLoadMore(true)

            setRefreshFooter(NobleRefreshFooter(requireContext()))
            setOnLoadMoreListener { onRefreshRequested() }
        }

        viewModel.refreshUsers().autoDispose(scopeProvider).subscribe(
            { onUserListUpdated() },
            { onUserListError(it) }
        )
    }

    /**
     * 6 dp in pixels, computed on first use so resources are read only once the view exists; at
     * density 2 this is 12 px.
     */
    private val spacingPx by lazy(LazyThreadSafetyMode.NONE) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F, resources.displayMetrics).toInt()
    }

    /**
     * Each item gets the spacing above and below, so neighbouring rows sit two spacings apart, 12
     * dp.
     */
    private val decoration by lazy(LazyThreadSafetyMode.NONE) {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = spacingPx
                outRect.bottom = spacingPx
            }
        }
    }

    private fun onRefreshRequested() {
        viewModel.loadNextPage().autoDispose(scopeProvider).subscribe(
            { onRefreshFinished() },
            { onRefreshError(it) }
        )
    }

    private fun onRefreshFinished() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Ends the load marked as failed, then shows the error.
     */
    private fun onRefreshError(throwable: Throwable) {
        binding.refreshLayout.finishLoadMore(false)
        errorHandler.showDefaultError(throwable)
    }

    private fun onUserListUpdated() {
    }

    private fun onUserListError(throwable: Throwable) {
        errorHandler.showDefaultError(throwable)
    }
}
