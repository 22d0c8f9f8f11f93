/*
 * Runs the guild page: it loads the user's guild info and a paged list of invitations into one
 * LiveData list, with a hasMore flag for paging. loadMyGuild fetches guild info and resets paging.
 * It sets inviteType to 1 when there is no guild id and to 2 otherwise, then fetches the first
 * invite page. loadGuildInvite fetches further pages with the type already set. appendItems builds
 * the list and moves the page forward. quitGuild and withdrawQuit pass straight through to the
 * API.
 */
package fm.qingting.live.page.guild.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.ApiService
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import fm.qingting.live.R
import fm.qingting.live.page.guild.GuildInviteItem
import fm.qingting.live.page.guild.GuildProrationItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.model.GuildInfo
import app.model.GuildInviteInfo
import app.rx2.observeOnMain
import app.util5.UserManager
import app.util2.orDefault

class GuildViewModel(
    application: Application,
    private val mUserManager: UserManager,
    private val mZhiboApiService: ApiService
) : AndroidViewModel(application) {
    private val title = MutableLiveData(application.getString(R.string.account_guild))
    /**
     * Null until the first load. When the user has a guild, the list starts with a
     * GuildProrationItem followed by the invite items.
     */
    private val items = MutableLiveData<MutableList<BindingItem>?>()
    /**
     * Shared by both load paths: only loadMyGuild resets it, and only appendItems raises it.
     */
    private var page = 1
    private val hasMore = MutableLiveData<Boolean>()
    /**
     * Sent as the invite type, 1 when the user has no guild and 2 when they do. The default of 2
     * applies if loadGuildInvite runs before loadMyGuild.
     */
    private var inviteType = 2


    fun getGuildTitle(): LiveData<String> {
        return title
    }

    fun quitGuild(guildId: String) : Completable {
        return mZhiboApiService
            .quitGuild(guildId, mUserManager.getUserId())
            .observeOnMain()
    }

    fun withdrawQuit(guildId: String, requestId: String) : Completable {
        return mZhiboApiService.withdrawQuit(guildId, requestId).observeOnMain()
        }


    // 获取公会信息
    fun loadMyGuild(): Completable {
        return fetchMyGuildInfo()
            .doOnSuccess { guildInfo ->
                page = 1
                // page and inviteType are set here, before flatMap runs, so fetchGuildInvitePage
                // reads the reset values when it builds its request.
                inviteType = if (guildInfo.id == null) {
                    1
                } else {
                    2
                }
            }
            .flatMap { guildInfo ->
                fetchGuildInvitePage()
                    .doOnSuccess { inviteInfo -> appendInviteInfo(guildInfo, inviteInfo) }
            }
            .observeOnMain()
            .ignoreElement()
    }

    fun loadGuildInvite(): Completable {
        // This chain has no observeOnMain. List and flag updates still go through postValue, which
        // can be called from any thread.
        return fetchGuildInvitePage()
            .doOnSuccess { inviteInfo -> appendInviteOnly(inviteInfo) }
            .ignoreElement()
    }

    private fun fetchMyGuildInfo(): Single<GuildInfo> {
        return mZhiboApiService
            .getGuildInfo(id = mUserManager.getUserId())
            .onErrorReturn { throwable ->
                if (throwable !is NoSuchElementException) {
                    throw throwable
                }
                GuildInfo()
            }
    }

    private fun fetchGuildInvitePage(): Single<GuildInviteInfo> {
        return mZhiboApiService.getGuildInviteInfo(
            id = mUserManager.getUserId(),
            page = page,
            type = inviteType
        )
    }

    private fun appendInviteOnly(guildInviteInfo: GuildInviteInfo) {
        return appendItems(guildInviteInfo)
    }

    private fun appendInviteInfo(guildInfo: GuildInfo, guildInviteInfo: GuildInviteInfo) {
        return appendItems(guildInviteInfo, guildInfo = guildInfo)
    }

    private fun appendItems(guildInviteInfo: GuildInviteInfo, guildInfo: GuildInfo? = null) {
        // There are three cases. A first page with no guild starts a new list. A guild id, which
        // only loadMyGuild passes, starts a new list headed by the proration item. Otherwise the
        // current list is extended, and if items was never set, newItems is null and nothing is
        // added.
        val newItems = if (page == 1 && inviteType == 1) {
            mutableListOf()
        } else if (guildInfo?.id != null) {
            mutableListOf<BindingItem>(GuildProrationItem(guildInfo = guildInfo))
        } else {
            items.value
        }
        guildInviteInfo.items?.forEach { newItems?.add(GuildInviteItem(it)) }
        items.postValue(newItems)
        // With PAGE_SIZE 20 on page 1: a total of 45 gives 20 < 45, so page becomes 2 and hasMore
        // is true. A total of 20 gives false.
        if (page * PAGE_SIZE < guildInviteInfo.total.orDefault(0)) {
            page += 1
            hasMore.postValue(true)
        } else {
            hasMore.postValue(false)
        }
    }

    fun setGuildTitle(title: String) {
        this.title.value = title
    }

    fun getItems(): LiveData<MutableList<BindingItem>?> {
        return items
    }

    fun getHasMore(): LiveData<Boolean> {
        return hasMore
    }

    companion object {
        /**
         * Used only to work out hasMore; it is not sent with the request.
         */
        private const val PAGE_SIZE = 20
    }
}
