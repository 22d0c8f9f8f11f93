/*
 * Loads a room fans ranking for the current user and keeps it in three forms. Two are the top and
 * week-top lists, each entry wrapped as FansRankItem2 with the rank-gap flag. The third is up to
 * three top entries published as LiveData. Results are applied in doOnSuccess after switching to
 * the main thread, so the lists change only when a caller subscribes and the request succeeds. The
 * item getters return the backing mutable lists themselves.
 */
package fm.qingting.live.page.streaming.roomfansrank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import fansrank.FansRankItem2
import fm.qingting.lib.zhibo.entity.FansRankCollectionInfo
import fm.qingting.lib.zhibo.entity.FansRankInfo
import fm.qingting.lib.zhibo.entity.FansRankTotalInfo
import app.util5.HostConfig
import app.util5.UserManager
import io.reactivex.rxjava3.core.Single
import app.rx2.observeOnMain

class RoomFansRankViewModel(
    private val mZhiboApiService: ApiService, private val mUserManager: UserManager,
    globalConfigManager: HostConfig
) : ViewModel() {

    private val rankLiveData = MutableLiveData<List<FansRankInfo>>()
    private val topItems: MutableList<FansRankItem2> = ArrayList()
    private val weekTopItems: MutableList<FansRankItem2> = ArrayList()
    /**
     * Read once at construction. Every item this view model builds later uses this value.
     */
    private val showRankGap = globalConfigManager.isRankGapEnabled()

    fun fetchDayAndWeekRank(): Single<FansRankCollectionInfo> {
        return mZhiboApiService.getFansDayAndWeekRank(mUserManager.userId).observeOnMain()
            .doOnSuccess {
                // Both lists are cleared before refilling so repeated fetches do not accumulate. A
                // null top or weekTop leaves its list empty.
                topItems.clear()
                it.top?.run {
                    for (i in this) {
                        topItems.add(FansRankItem2(i, showRankGap))
                    }
                }
                postTopThree(it.top)
                weekTopItems.clear()
                it.weekTop?.run {
                    for (i in this) {
                        weekTopItems.add(FansRankItem2(i, showRankGap))
                    }
                }
            }
    }

    fun fetchTotalRank(): Single<FansRankTotalInfo> {
        return mZhiboApiService.getFansTotalRank(mUserManager.userId).observeOnMain()
    }

    /**
     * Publishes null when the server sent no top list, and otherwise the first three entries. For
     * example, five entries give entries 0 to 2, and two entries give both. setValue needs the
     * main thread, which observeOnMain provides.
     */
    private fun postTopThree(topRanks: List<FansRankInfo>?) {
        if (topRanks == null) {
            rankLiveData.setValue(null)
            return
        }
        val top3Ranks = mutableListOf<FansRankInfo>()
        if (topRanks.size <= 3) {
            top3Ranks.addAll(topRanks)
        } else {
            top3Ranks.addAll(topRanks.subList(0, 3))
        }
        rankLiveData.setValue(top3Ranks)
    }

    fun getTopItems(): List<FansRankItem2> {
        return topItems
    }

    fun getRankData(): LiveData<List<FansRankInfo>> {
        return rankLiveData
    }

    fun getWeekTopItems(): List<FansRankItem2> {
        return weekTopItems
    }
}
