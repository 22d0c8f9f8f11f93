/*
 * Shows user search results as a paged list, using a view model shared with the host activity.
 * search cancels any earlier collection and streams paging data from the view model into one
 * cached adapter. Row callbacks either open a conversation or follow the user, then swap in a copy
 * marked as following and show a toast.
 */
package fm.qingting.live.page.search

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.ActionSheet
import fm.qingting.live.R
import fm.qingting.live.page.relationship.RelationshipItemListener
import fm.qingting.live.page.relationship.UserRelationshipItem
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util5.ToastHelper
import javax.inject.Provider
import app.navigation.Navigator
import dagger.Lazy

class SearchResultFragment : SearchFragmentHiltBase<UserRelationshipItem, SearchResultViewModel>() {
    @Inject
    lateinit var actionSheet: Provider<ActionSheet>

    @Inject
    lateinit var activityNavigator: Navigator

    @Inject
    lateinit var toastMaker: Lazy<ToastHelper>

    /**
     * Holds the running result collection so a new query can cancel it.
     */
    private var searchJob: Job? = null

    private val viewModelDelegate: SearchResultViewModel by activityViewModels()
    override fun getViewModel(): SearchResultViewModel
        = viewModelDelegate

    /**
     * Lazy, so itemHandler, declared below, is already set when the adapter is first built, and
     * every createPagingAdapter call returns this same adapter.
     */
    private val adapterDelegate by lazy { SearchResultAdapter(itemHandler) }
    override fun createPagingAdapter(): SearchResultAdapter
        = adapterDelegate

    private val itemHandler = object : RelationshipItemListener {
        override fun onItemClick(item: UserRelationshipItem) {
            activityNavigator.startConversation2(item.data.userId .orEmpty(), item.data.userName)
        }

        override fun isFollowable(item: UserRelationshipItem): Boolean {
            return true
        }

        override fun onFollowClick(item: UserRelationshipItem) {
            // The block starts only once the view is resumed, and it is tied to the view's
            // lifecycle rather than the fragment's.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    getViewModel().followUser(item.data.userId .orEmpty())
                    // This runs only if followUser returned without throwing; on failure the item
                    // stays unchanged and the error is shown instead.
                    getViewModel().updateItem(
                        item,
                        item.copy(data = item.data.copy(following = true))
                    )
                    toastMaker.get().show(R.string.follow_user_success)
                } catch (ex: Throwable) {
                    errorHandler.showDefaultError(ex)
                }
            }
        }
    }

    fun search(query: String) {
        // Cancelling first stops results from an older query from being submitted after newer
        // ones.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            getViewModel().search(query).collectLatest {
                createPagingAdapter().submitData(it)
            }
        }
    }
}
