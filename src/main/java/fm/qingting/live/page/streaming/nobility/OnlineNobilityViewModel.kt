/*
 * Pages through the current room's online nobles, 20 per request, and wraps each Audience as a
 * NobilityItemData for the list. Page 1 replaces the list and later pages append to it. The total
 * count is refreshed both by page responses and by a separate count request. Values are set with
 * postValue, so the success callbacks may run off the main thread. currentPage records the last
 * page that loadNextPage or reloadFirstPage asked for.
 */
package fm.qingting.live.page.streaming.nobility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import util.NumberUtils
import io.reactivex.rxjava3.core.Completable
import app.model.Audience
import app.model.OnlineNoblesNum
import app.model.PageResult
import app.nobility.NobilityItemData
import app.util5.UserManager

class OnlineNobilityViewModel(
    private val zhiboApiService: ApiService,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Null avatar, name and id become empty strings; uid is read once at construction, while the
     * other fields are read from the audience on each access.
     */
    class AudienceItem(private val audience: Audience) : NobilityItemData {
        override val avatar: String
            get() = audience.avatar.orEmpty()

        override val name: String
            get() = audience.name.orEmpty()

        override val level: Int
            get() = audience.nobilityLevel

        override val uid: String = audience.userId.orEmpty()
    }

    private val audiences = MutableLiveData<MutableList<NobilityItemData>>(ArrayList())

    private var currentPage = 1
    private val totalCount = MutableLiveData<Int>(0)

    /**
     * Page 1 starts from an empty list. Later pages append to a copy of the current list, which is
     * then posted.
     */
    private fun onAudiencesLoaded(currentPage: Int, page: PageResult<Audience>) {
        // Each page response also overwrites the total shown by loadTotalCount.
        totalCount.postValue(NumberUtils.toInt(page.total))

        val list: MutableList<NobilityItemData> =
            if (currentPage == 1) ArrayList() else ArrayList(audiences.value.orEmpty())
        page.items?.forEach {
            list.add(AudienceItem(it))
        }

        audiences.postValue(list)
    }


    fun loadNextPage(): Completable {
        // The counter advances before the request and is rolled back if the request fails.
        val nextPage = ++currentPage
        return loadPage(nextPage)
            .doOnError { if (currentPage == nextPage) currentPage = nextPage - 1 }
    }

    fun reloadFirstPage(): Completable {
        // Resets paging so that the next loadNextPage requests page 2.
        currentPage = 1
        return loadPage(1)
    }

    /**
     * Calling this directly leaves currentPage unchanged; only the list contents follow the page
     * argument.
     */
    fun loadPage(page: Int): Completable {
        return zhiboApiService.getOnlineNobilities(userManager.roomId, page, 20)
            .doOnSuccess { onAudiencesLoaded(page, it) }
            .ignoreElement()
    }

    fun loadTotalCount(): Completable {
        return zhiboApiService.getOnlineNobilitiesNum(userManager.roomId)
            .doOnSuccess { onTotalCountLoaded(it) }
            .ignoreElement()
    }

    /**
     * A null or unparsable total is converted by NumberUtils.toInt before posting.
     */
    private fun onTotalCountLoaded(it: OnlineNoblesNum) {
        totalCount.postValue(NumberUtils.toInt(it.total))
    }

    fun getAudiences(): LiveData<MutableList<NobilityItemData>> {
        return audiences
    }

    fun getTotalCount(): MutableLiveData<Int> = totalCount


    private companion object
}
