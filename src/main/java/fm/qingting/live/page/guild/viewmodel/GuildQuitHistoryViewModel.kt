/*
 * Loads the user's quit-guild requests page by page into one LiveData list. fetchQuitHistory asks
 * for the current page. On page 1 it clears the list and puts an item with a null request at its
 * head, then appends each returned request and posts the same list again. The mapped Boolean tells
 * whether more requests remain, and page moves forward only in that case. Results reach the caller
 * on the main thread.
 */
package fm.qingting.live.page.guild.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import fm.qingting.live.page.guild.GuildQuitRequestItem
import io.reactivex.rxjava3.core.Single
import app.rx2.observeOnMain
import app.util5.UserManager
import app.util2.orDefault

/**
 * 公会退会页ViewModel
 */
class GuildQuitHistoryViewModel(
    private val mUserManager: UserManager,
    private val mZhiboApiService: ApiService
) : ViewModel(){

    /**
     * The list starts empty and is changed in place, and each update posts this same instance
     * again.
     */
    private val history = MutableLiveData<MutableList<BindingItem>>(mutableListOf())
    /**
     * Next page to request; it starts at 1 and is raised only in map.
     */
    private var page = 1

    fun getHistory(): LiveData<MutableList<BindingItem>> {
        return history
    }

    fun fetchQuitHistory(guildId: String) : Single<Boolean>{
        return mZhiboApiService
            .getQuitGuildHistory(guildId = guildId, userId = mUserManager.getUserId(), page = page)
            .doOnSuccess { quitGuildInfo ->
                if (page == 1) {
                    history.value!!.clear()
                    history.value!!.add(GuildQuitRequestItem(null))
                }
                quitGuildInfo.items?.forEach {
                    history.value!!.add(GuildQuitRequestItem(request = it))
                }
                history.postValue(history.value)
            }
            .map { quitGuildInfo ->
                if (history.value!!.size - 1 < quitGuildInfo.total.orDefault(0)) {
                    page++
                    true
                } else {
                    false
                }
            }.observeOnMain()
    }

    companion object

}
