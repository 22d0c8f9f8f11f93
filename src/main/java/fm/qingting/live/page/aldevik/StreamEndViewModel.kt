/*
 * Holds end-of-stream data for the current room. fetchStreamEndInfo and fetchRewardList return
 * Completables that do nothing until subscribed. On success they post results into LiveData, and
 * topUsers is derived from the summary LiveData so it follows every newly posted summary. Host
 * name, avatar and room id are read from UserManager once, when the view model is built.
 */
package fm.qingting.live.page.aldevik

import app.streamend.ui.UserLevelItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import io.reactivex.rxjava3.core.Completable
import app.model.LiveSessionSummary
import app.model.SharedPodcasterInfo
import app.model.StreamRewardListInfo
import app.util5.UserManager
import app.util2.intOrZero

class StreamEndViewModel(private val mZhiboApiService: ApiService, private val mUserManager: UserManager) : ViewModel() {

    private val hostInfo = MutableLiveData(SharedPodcasterInfo(mUserManager.userInfo2?.nickName, mUserManager.userInfo2?.avatar, mUserManager.room?.id.toString() + ""))
    private val streamEndInfo = MutableLiveData<LiveSessionSummary>()
    /**
     * A summary without topUsers maps to null rather than an empty list, and getTopUsers passes
     * that null on to observers.
     */
    private val topUsers = streamEndInfo.map<LiveSessionSummary, List<UserLevelItem>?> { liveSessionSummary ->
        val topUsers = liveSessionSummary.topUsers
        if (topUsers == null) {
            null
        } else {
            topUsers.map { UserLevelItem(it) }
        }
    }
    private val rewardUsers = MutableLiveData<List<UserLevelItem>>()

    fun fetchStreamEndInfo(): Completable {
        val roomId = mUserManager.room?.current?.id
        return mZhiboApiService.getStreamEndInfo(roomId.toString())
            .doOnSuccess { liveSessionSummary -> streamEndInfo.postValue(liveSessionSummary) }
            .ignoreElement()
    }

    fun fetchRewardList(): Completable {
        // Acts as a cache: once a non-empty list is stored, later calls complete at once without a
        // request, while an empty or absent list is requested again.
        if (rewardUsers.value?.size.intOrZero > 0) {
            return Completable.complete()
        }
        val roomId = mUserManager.room?.current?.id
        return mZhiboApiService.getStreamRewardListInfo(roomId.toString())
            .doOnSuccess { streamRewardListInfo -> onRewardListLoaded(streamRewardListInfo) }
            .ignoreElement()
    }

    fun getTopUsers(): LiveData<List<UserLevelItem>?> {
        return topUsers
    }

    fun getRewardUsers(): LiveData<List<UserLevelItem>> {
        return rewardUsers
    }

    private fun onRewardListLoaded(streamRewardListInfo: StreamRewardListInfo) {
        // When items is null nothing is posted and the earlier list stays.
        streamRewardListInfo.items?.map { UserLevelItem(it) }?.let(rewardUsers::postValue)
    }

    /**
     * Returns the mutable holder, so callers can replace the host info.
     */
    fun getHostInfo(): MutableLiveData<SharedPodcasterInfo> {
        return hostInfo
    }

    fun getStreamEndInfo(): LiveData<LiveSessionSummary> {
        return streamEndInfo
    }

}
