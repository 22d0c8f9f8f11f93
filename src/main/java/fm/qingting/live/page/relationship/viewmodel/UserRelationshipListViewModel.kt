/*
 * Base view model for paged lists of user relationships. A keyed paging source takes each item's
 * cursor as its key and asks subclasses for pages through load. followUser and unFollowUser act on
 * behalf of the signed-in user.
 */
package fm.qingting.live.page.relationship.viewmodel

import app.api2.ApiService
import app.util5.UserManager
import fm.qingting.live.page.relationship.UserRelationshipItem
import kotlinx.coroutines.rx3.await
import app.paging.viewmodel.PagingViewModel
import pagingsource.KeyedPagingSource

abstract class UserRelationshipListViewModel(
    protected val zhiboApiService: ApiService,
    protected val userManager: UserManager
) : PagingViewModel<Long, UserRelationshipItem>() {

    init {
        pagingFlow = newPagingFlow { KeyedPagingSource(::getItemKey, ::load) }
    }

    private fun getItemKey(item: UserRelationshipItem): Long? {
        return item.data.cursor
    }

    protected abstract suspend fun load(key: Long?, pageSize: Int): List<UserRelationshipItem>

    /**
     * Suspends until the request completes. An error from the call is thrown from await to the
     * caller, so callers must catch it.
     */
    suspend fun unFollowUser(targetUserId: String) {
        zhiboApiService.postUnFollowUser(userManager.userId, targetUserId).await()
    }

    suspend fun followUser(targetUserId: String) {
        zhiboApiService.postFollowUser(userManager.userId, targetUserId).await()
    }
}
