/*
 * Loads privacy-collection rows for a page type and exposes them as a list of recycler items.
 * loadPage returns a Completable. Only when the response has rows does it append a placeholder,
 * followed by one DataItem per row, to the current list and then post that list.
 */
package fm.qingting.live.page.privacy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView.RecyclerItem
import io.reactivex.rxjava3.core.Completable
import app.logger.Logger2
import api2.MessageApi
import app.list.item.DataItem
import app.list.item.PlaceholderItem

class PrivacyCollectViewModel(private val mPapiApiService: MessageApi) : ViewModel() {

    private val pageData = MutableLiveData<ArrayList<RecyclerItem>>(arrayListOf())
    val pageLiveData: LiveData<ArrayList<RecyclerItem>> = pageData

    fun loadPage(pageType: String): Completable {
        return mPapiApiService
            .getPrivacyCollectList(pageType, Logger2.getDeviceIdOrEmpty(), Logger2.getDeviceId().orEmpty())
            .doOnSuccess { info ->
                if (info.rows?.isNotEmpty() == true) {
                    // The existing list is changed in place, so a second load appends after the
                    // first. Posting the same instance is what notifies observers.
                    pageData.value!!.add(PlaceholderItem())
                    pageData.value!!.addAll(info.rows.map { DataItem(it) })
                    pageData.postValue(pageData.value)
                }
            }
            .ignoreElement()
    }
}
