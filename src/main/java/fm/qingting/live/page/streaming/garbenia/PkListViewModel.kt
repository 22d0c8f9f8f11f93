/*
 * Loads the PK host list page by page and collects the rows in one LiveData list. loadNextPage
 * asks getDataSource for page + 1, and mType decides whether that comes from the recommend or the
 * history endpoint. For the first recommend page the banners are fetched too and zipped in as one
 * leading entry. applyPage then drops recommended hosts that are already listed, turns the entries
 * into rows, appends them and republishes the list. updateType must be called before loading,
 * because mType is lateinit.
 */
package fm.qingting.live.page.streaming.garbenia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.model.PkBannerResponse
import app.model.PodHostInInfo2
import app.model.PodHostInList
import app.rx2.observeOnMain
import podhostin.PodHostInItem as PkBannerItem
import podhostin.PodHostInListItems as PkListBanner
import podhostin.PkStatusItem
import podhostin.PodHostTabsFragment.TabType as PodHostInListType
import app.util5.UserManager
import io.reactivex.rxjava3.core.Single

class PkListViewModel(
    private val mUserManager: UserManager,
    private val mZhiboApiService: ApiService,
) : ViewModel() {

    lateinit var mType: PodHostInListType

    /**
     * Last page that produced rows; it starts at 0, so the first load asks for page 1.
     */
    private var page = 0

    /**
     * This one list instance is appended to and then assigned back to itself, which notifies
     * observers.
     */
    private val mList = MutableLiveData<MutableList<PkStatusItem>>(ArrayList())

    val listLiveData: LiveData<MutableList<PkStatusItem>> = mList

    fun updateType(type: PodHostInListType) {
        this.mType = type
    }

    private fun getDataSource(page: Int): Single<PodHostInList> {
        return if (mType == PodHostInListType.PK_RECOMMEND) {
            // Recommend pages ask for 20 entries and history pages for 50.
            val w = mZhiboApiService.getPkRecommendList(mUserManager.roomId, page, 20)
            if (page == 1) {
                // If the banner request fails, an empty response is used instead, so the host page
                // still loads.
                val banners = mZhiboApiService.getPkBanners().onErrorReturn { emptyBanners(it) }
                w.zipWith(banners) { w, s -> mergeBanners(w, s) }
            } else {
                w
            }
        } else {
            mZhiboApiService.getPkHistoryList(mUserManager.roomId, page, 50)
        }
    }

    // Puts an entry holding all banners at the top of the list when there are any
    private fun mergeBanners(w: PodHostInList, s: PkBannerResponse): PodHostInList {
        if (!s.items.isNullOrEmpty()) {
            // The banner entry goes to index 0; if items is null, no banner is added.
            w.items?.add(0, PodHostInInfo2().apply {
                banners = s.items!!.map { PkBannerItem(it) }
            })
        }
        return w
    }

    // Returns true when the page brought no host entries, only a banner entry or nothing at all
    private fun applyPage(page: Int, w: PodHostInList): Boolean {
        if (mType == PodHostInListType.PK_RECOMMEND) {
            val items = w.items
            if (items != null) {
                // Skip hosts that are already shown
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // Banner entries are not checked for duplicates.
                    if (item.banners.isNullOrEmpty()) {
                        val d = mList.value?.findLast { item.uid == it.data.uid }
                        if (d != null) {
                            iterator.remove()
                        }
                    }
                }
            }
        }
        var hasBanner = false
        if (!w.items.isNullOrEmpty()) {
            // The value is set in the constructor and only ever assigned to itself, so the !!
            // holds.
            val dl = mList.value!!
            val it = w.items!!
            dl.addAll(it.map {
                (if (it.banners.isNullOrEmpty()) {
                    PkStatusItem(it, mType.primaryId)
                } else {
                    hasBanner = true
                    PkListBanner(it.banners.orEmpty())
                }).apply {
                    // History rows start selected and recommend rows do not.
                    isSelected = mType == PodHostInListType.PK_HISTORY
                }
            })
            // Page advances only when rows remain after filtering, so a page made up only of
            // duplicates is requested again next time.
            this.page = page
            mList.value = mList.value
        }
        // Because && binds tighter than ||, a page 1 holding only the banner entry returns true,
        // while a banner plus two hosts returns false.
        return w.items.isNullOrEmpty() || w.items?.size == 1 && hasBanner
    }

    fun loadNextPage(): Single<Boolean> {
        val nextPage = page + 1
        // nextPage is captured here so that applyPage records the page that was actually
        // requested.
        return getDataSource(nextPage).observeOnMain().map { applyPage(nextPage, it) }
    }

    private fun emptyBanners(e: Throwable): PkBannerResponse {
        // The error is discarded and an empty response is returned.
        return PkBannerResponse()
    }

    companion object {
        const val SPAN_COUNT = 8
    }

    /**
     * The list counts as empty when it has no rows or only the banner row.
     */
    val showEmptyLiveData: LiveData<Boolean> = listLiveData.map {
        it.isNullOrEmpty() || it.size == 1 && it[0] is PkListBanner
    }

    val loadingLiveData = MutableLiveData(false)

    val refreshLiveData = MutableLiveData(false)
}
