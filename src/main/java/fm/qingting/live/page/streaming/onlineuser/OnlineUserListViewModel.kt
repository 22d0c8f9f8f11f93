/*
 * Loads the current room's online audience one page at a time and exposes the count and the user
 * items through data-binding observables. nobleMode picks which server list is read. Each page of
 * users goes into a follow-status query for their ids, and the two results are zipped into items
 * that record whether the current user follows each one. refreshUsers starts again at page 1 and
 * replaces the list, while loadNextPage asks for the page after pageIndex and appends it.
 * pageIndex moves only in the main-thread success step, so a failed load leaves it unchanged.
 */
package fm.qingting.live.page.streaming.onlineuser

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import app.model.Audience
import app.model.PageResult
import app.model.UserFollowStatusResp
import app.profile.OnlineUserItem
import app.body.QueryUserFollowStatusBody
import app.rx2.observeOnMain
import app.util5.UserManager
import app.util2.ifNullOrFalse

class OnlineUserListViewModel(
    private val zhiboApiService: ApiService,
    private val userManager: UserManager
) : ViewModel() {
    val total = ObservableInt()
    val users = ObservableField<List<OnlineUserItem>?>()
    /**
     * Last page that loaded successfully, 0 before any refresh succeeds; after refreshUsers sets
     * it to 1, loadNextPage asks for page 2.
     */
    private var pageIndex = 0
    /**
     * Read each time loadPage runs to choose the endpoint, and also handed to every OnlineUserItem
     * built, so change it before refreshing.
     */
    var nobleMode = false

    // Only updates the total count.
    fun refreshFirstPage(): Completable {
        // Passes page size 0 and keeps only the total, so users and pageIndex stay as they are.
        return loadPage(1, 0)
            .doOnSuccess(::setOnlineTotal)
            .ignoreElement()
    }

    fun refreshUsers(): Completable {
        // The total is set before the follow-status query runs, so it updates even when that query
        // fails.
        return loadPage(1)
            .doOnSuccess(::setNobleTotal)
            .map(::extractLoadedItems)
            .flatMap(::mapFollowStatusWithNobility)
            .observeOnMain()
            .doOnSuccess { replaceUsers(1, it) }
            .ignoreElement()
    }

    fun loadNextPage(): Completable {
        // Only a local copy is advanced here; the field changes in appendPage after the page
        // arrives.
        val pageIndex = pageIndex + 1
        return loadPage(pageIndex)
            .map(::extractPageItems)
            .flatMap(::mapFollowStatus)
            .observeOnMain()
            .doOnSuccess { appendPage(pageIndex, it) }
            .ignoreElement()
    }

    private fun loadPage(page: Int, pageSize: Int = 20): Single<PageResult<Audience>> {
        return if (nobleMode) {
            zhiboApiService.getOnlineNobilities(userManager.roomId, page, pageSize)
        } else {
            zhiboApiService.getOnlineUsers(userManager.roomId.toString(), page, pageSize)
        }
    }

    private fun extractPageItems(page: PageResult<Audience>): List<Audience> {
        // Null items become an empty list, so the follow query still runs, with no ids.
        return page.items ?: emptyList()
    }

    private fun extractLoadedItems(page: PageResult<Audience>): List<Audience> {
        return page.items ?: emptyList()
    }

    private fun mapFollowStatus(list: List<Audience>): Single<List<OnlineUserItem>> {
        return Single.zip(
            Single.just(list),
            zhiboApiService.queryUserFollowStatus(userManager.userId, QueryUserFollowStatusBody(list.map { it.userId ?: "" })),
            BiFunction { resp1: List<Audience>, resp2: UserFollowStatusResp -> combineFollowStatus(resp1, resp2) }
        )
    }

    private fun mapFollowStatusWithNobility(list: List<Audience>): Single<List<OnlineUserItem>> {
        return Single.zip(
            Single.just(list),
            zhiboApiService.queryUserFollowStatus(userManager.userId, QueryUserFollowStatusBody(list.map { it.userId ?: "" })),
            BiFunction { resp1: List<Audience>, resp2: UserFollowStatusResp -> combineFollowStatusWithNobility(resp1, resp2) }
        )
    }

    private fun combineFollowStatus(resp1: List<Audience>, resp2: UserFollowStatusResp): List<OnlineUserItem> {
        val result = ArrayList<OnlineUserItem>(resp1.size)
        for (item in resp1) {
            val userItem = OnlineUserItem(item, nobleMode)
            // Takes isFollowing from the first entry in resp2.items whose userId matches, passed
            // through ifNullOrFalse when no entry matches or items is null.
            userItem.observable.set(resp2.items?.firstOrNull { it.userId == userItem.user.userId }?.isFollowing.ifNullOrFalse())
            result.add(userItem)
        }
        return result
    }

    private fun combineFollowStatusWithNobility(resp1: List<Audience>, resp2: UserFollowStatusResp): List<OnlineUserItem> {
        val result = ArrayList<OnlineUserItem>(resp1.size)
        for (item in resp1) {
            val userItem = OnlineUserItem(item, nobleMode)
            userItem.observable.set(resp2.items?.firstOrNull { it.userId == userItem.user.userId }?.isFollowing.ifNullOrFalse())
            result.add(userItem)
        }
        return result
    }

    private fun setOnlineTotal(page: PageResult<Audience>) {
        total.set(page.total)
    }

    private fun setNobleTotal(page: PageResult<Audience>) {
        total.set(page.total)
    }

    private fun replaceUsers(page: Int, list: List<OnlineUserItem>) {
        pageIndex = page
        // Runs on the main thread because of observeOnMain, so bound views see the change there.
        users.set(list)
    }

    private fun appendPage(page: Int, list: List<OnlineUserItem>) {
        pageIndex = page
        // Builds a new list from the old items plus the new page, with a null old list counted as
        // empty; 20 items plus 20 new gives 40.
        val result = ArrayList<OnlineUserItem>()
        result.addAll(users.get() ?: emptyList())
        result.addAll(list)
        users.set(result)
    }
}
