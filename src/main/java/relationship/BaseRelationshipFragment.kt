/*
 * Base for paging lists of user relationships: subclasses supply the view model and may turn on
 * follow mode, and one ItemHandler receives every item action from the adapter. A click opens a
 * conversation. A follow or unfollow calls the view model, patches the loaded list in place, shows
 * a toast and asks the host RelationshipActivity to drop its other fragments, while failures go to
 * errorHandler. refreshOrDefer and onResume together make a refresh that is requested off-screen
 * run on the next resume.
 */
package relationship

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BasePagingFragment
import app.bottomsheet.ActionSheet
import app.navigation.Navigator
import app.util5.ToastHelper as ToastMaker
import fm.qingting.live.R
import fm.qingting.live.page.relationship.RelationshipActivity
import fm.qingting.live.page.relationship.RelationshipItemListener
import fm.qingting.live.page.relationship.UserRelationshipItem
import fm.qingting.live.page.relationship.viewmodel.UserRelationshipListViewModel
import fm.qingting.live.page.search.SearchResultAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class BaseRelationshipFragment : BasePagingFragment<UserRelationshipItem, UserRelationshipListViewModel>() {

    @Inject
    lateinit var toastMaker: dagger.Lazy<ToastMaker>

    @Inject
    lateinit var bottomPopMenu: javax.inject.Provider<ActionSheet>

    @Inject
    lateinit var activityNavigator: Navigator

    private var pendingRefresh = false

    protected open val isFollowMode: Boolean
        get() = false

    /**
     * Lazy, so the adapter is not built before mHandler, whose initializer comes later, has been
     * set; every createPagingAdapter call returns this same adapter.
     */
    private val searchAdapterLazy = lazy { SearchResultAdapter(mHandler) }
    override fun createPagingAdapter(): SearchResultAdapter {
        return searchAdapterLazy.value
    }

    private val mHandler = ItemHandler()

    fun refreshOrDefer() {
        // RESUMED is the highest lifecycle state, so this holds only while the fragment is
        // resumed.
        if (lifecycle.currentState.compareTo(Lifecycle.State.RESUMED) >= 0) {
            refreshData()
        } else {
            pendingRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            refreshData()
        }
        // Cleared on every resume, so several deferred requests lead to a single refresh.
        pendingRefresh = false
    }

    private inner class ItemHandler : RelationshipItemListener {
        override fun onItemClick(item: UserRelationshipItem) {
            // A null userId is passed as an empty string.
            activityNavigator.startConversation2(item.data.userId ?: "", item.data.userName)
        }

        override fun onFollowClick(item: UserRelationshipItem) {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    getViewModel().followUser(item.data.userId ?: "")

                    // This copy lets the list show the followed state without reloading the page.
                    val newItem = item.copy(data = item.data.copy(following = true))
                    getViewModel().updateItem(item, newItem)
                    toastMaker.get().show(R.string.relationship_follow_success)
                    (requireActivity() as RelationshipActivity).removeFragmentsExcept(this@BaseRelationshipFragment)
                } catch (t: Throwable) {
                    errorHandler.showDefaultError(t)
                }
            }
        }

        override fun isFollowable(item: UserRelationshipItem): Boolean {
            if (isFollowMode) {
                // Only follow mode shows the sheet, with one unfollow entry; choosing it
                // unfollows, removes the row, toasts and drops the other fragments. The method
                // returns true in every mode.
                bottomPopMenu.get()
                    .addItem(getString(R.string.relationship_unfollow)) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            try {
                                getViewModel().unFollowUser(item.data.userId ?: "")
                                getViewModel().deleteItem(item)
                                toastMaker.get().show(R.string.relationship_unfollow_success)
                                (requireActivity() as RelationshipActivity).removeFragmentsExcept(this@BaseRelationshipFragment)
                            } catch (t: Throwable) {
                                errorHandler.showDefaultError(t)
                            }
                        }
                    }
                    .show()
            }
            return true
        }
    }
}
