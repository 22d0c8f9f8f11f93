/*
 * Searches hosts by the current keyword and publishes the results. PK pages get PK status rows and
 * other pages get plain rows, each tagged "search_result". The request runs only when the Single
 * from search is subscribed, and updatePageType must be called first, because mPageType is
 * lateinit.
 */
package fm.qingting.live.page.streaming.garbenia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.model.PodHostInList
import app.rx2.observeOnMain
import podhostin.PkStatusItem
import podhostin.PodHostInFragment
import podhostin.PodHostInListItem
import io.reactivex.rxjava3.core.Single

class PodHostInSearchViewModel(
    private val mZhiboApiService: ApiService,
) : ViewModel() {

    lateinit var mPageType: PodHostInFragment.Type2

    val searchResults = MutableLiveData<List<PodHostInListItem>>(ArrayList())

    val keyword = MutableLiveData<String>()

    private fun publishResults(w: PodHostInList) {
        // A null item list publishes null, not an empty list.
        searchResults.value = w.items?.map {
            if (mPageType == PodHostInFragment.Type2.PK) {
                PkStatusItem(it, "search_result")
            } else {
                PodHostInListItem(it, "search_result")
            }
        }
    }

    /**
     * An unset keyword is sent as an empty string.
     */
    fun search(): Single<PodHostInList> = mZhiboApiService.searchPodHostIn(keyword.value ?: "").observeOnMain().doOnSuccess { publishResults(it) }

    fun updatePageType(pageType: PodHostInFragment.Type2) {
        this.mPageType = pageType
    }
}
