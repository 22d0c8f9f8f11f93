/*
 * Pages through the host-in recommend or history list, chosen by mType, and gathers the rows in a
 * LiveData list. loadNextPage asks for page + 1: recommend pages hold 20 entries and history pages
 * 50. updateList drops recommended hosts that are already listed, appends the rest as rows and
 * reports whether the response was empty. Unlike the PK list, no banners are fetched here.
 * updateType must come first, because mType is lateinit.
 */
package fm.qingting.live.page.streaming.garbenia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.model.PodHostInList
import app.rx2.observeOnMain
import podhostin.PodHostInListItem
import podhostin.PodHostTabsFragment.TabType as PodHostInListType
import app.util5.UserManager
import io.reactivex.rxjava3.core.Single

class PodHostInListViewModel(
    private val mUserManager: UserManager,
    private val mZhiboApiService: ApiService,
) : ViewModel() {

    private lateinit var mType: PodHostInListType

    private var page = 0

    /**
     * This one list instance is appended to and then assigned back to itself, which notifies
     * observers.
     */
    private val mList = MutableLiveData<MutableList<PodHostInListItem>>(ArrayList())

    val listLiveData: LiveData<MutableList<PodHostInListItem>> = mList

    fun updateType(type: PodHostInListType) {
        mType = type
    }

    private fun getDataSource(page: Int): Single<PodHostInList> {
        return if (mType == PodHostInListType.RECOMMEND) {
            mZhiboApiService.getPodHostInRecommendList(mUserManager.roomId, page, 20)
        } else {
            mZhiboApiService.getPodHostInHistoryList(mUserManager.roomId, page, 50)
        }
    }

    // Returns true when the page brought no entries
    private fun updateList(page: Int, w: PodHostInList): Boolean {
        // Advances only when the page brought entries, so an empty page is requested again on the
        // next load.
        val empty = w.items.isNullOrEmpty()
        if (!empty) this.page = page
        // Emptiness is judged before duplicates are dropped, so a page whose hosts were all
        // already shown still advances page and returns false.
        if (mType == PodHostInListType.RECOMMEND) {
            val items = w.items
            if (items != null) {
                // Skip hosts that are already shown
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.banners.isNullOrEmpty()) {
                        val d = mList.value?.findLast { item.uid == it.data.uid }
                        if (d != null) {
                            iterator.remove()
                        }
                    }
                }
            }
        }
        if (!w.items.isNullOrEmpty()) {
            // The value is set in the constructor and only ever assigned to itself, so the !!
            // holds.
            val dl = mList.value!!
            val it = w.items!!
            dl.addAll(it.map {
                PodHostInListItem(it, mType.primaryId).apply {
                    // History rows start selected and recommend rows do not.
                    isSelected = mType == PodHostInListType.HISTORY
                }
            })
            // Assigning the same list back makes LiveData notify observers.
            mList.value = mList.value
        }
        return empty
    }

    fun loadNextPage(): Single<Boolean> {
        val nextPage = page + 1
        // nextPage is captured here so that updateList records the page that was actually
        // requested.
        return getDataSource(nextPage).observeOnMain().map { updateList(nextPage, it) }
    }

    companion object {
        const val SPAN_COUNT = 8
    }

    val loadingLiveData = MutableLiveData(false)

    val refreshLiveData = MutableLiveData(false)
}
