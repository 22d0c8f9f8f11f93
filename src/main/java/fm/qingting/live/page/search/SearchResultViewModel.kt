/*
 * Builds and caches a paging flow of user search results, and records whether a follow was posted.
 * Each page comes from `searchUser`, and every returned user becomes a recommend-type item. An
 * item is marked `isMe` when it is the signed-in user.
 */
package fm.qingting.live.page.search

import androidx.paging.PagingData
import app.api2.ApiService
import fm.qingting.live.page.relationship.RelationshipActivity.RelationshipType
import fm.qingting.live.page.relationship.UserRelationshipItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.await
import source.PageSource
import app.util5.UserManager
import app.paging.viewmodel.PagingViewModel

class SearchResultViewModel @Inject constructor(
  private val mZhiboApiService: ApiService,
  private val mUserManager: UserManager,
) : PagingViewModel<Int, UserRelationshipItem>() {

  /**
   * Holds the last query passed to `search`; it is compared with the next one so the flow can be
   * reused.
   */
  private var query: String? = null

  var changed: Boolean = false

  fun search(queryString: String): Flow<PagingData<UserRelationshipItem>> {
    val value = pagingFlow
    // Searching "ab" twice returns the same flow, so loaded pages are kept; searching "abc" next
    // builds a new flow.
    return if (queryString == query && value != null) {
      value
    } else {
      query = queryString
      val newResult = newPagingFlow {
        // The loader reads the `query` field at the moment each page loads, so every load uses the
        // value current at that time.
        PageSource(getPageSize()) { page, pageSize ->
          mZhiboApiService.searchUser(page, pageSize, query.orEmpty())
            .map { info ->
              info.items.orEmpty()
                .map {
                  // A null item list becomes an empty page.
                  UserRelationshipItem(
                    data = it,
                    type = RelationshipType.RELATIONSHIP_RECOMMEND,
                    isMe = it.userId == mUserManager.userId
                  )
                }
            }
            .await()
        }
      }
      pagingFlow = newResult
      newResult
    }
  }

  suspend fun followUser(userId: String) {
    // The flag is set before the request, so it stays true even if the await throws;
    // `SearchActivity.finish` reads it.
    changed = true
    mZhiboApiService.postFollowUser(mUserManager.userId, userId).await()
  }
}
