/*
 * Keeps the streamer's charm total and rank as LiveData, starting at 0 and -1. loadCharmRank
 * fetches a CharmRank for the current user and writes both values on the main thread. The daily,
 * weekly and hourly queries only return their results and never touch that state. The setters let
 * callers overwrite either value directly.
 */
package fm.qingting.live.page.streaming.charm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import app.model.CharmRank
import app.rx2.observeOnMain
import app.util5.UserManager
import fm.qingting.lib.zhibo.entity.CharmRankInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.util2.intOrDefault
import app.util2.intOrZero

class CharmRankViewModel(
        private val zhiboApiService: ApiService,
        private val userManager: UserManager
) : ViewModel() {

    private val programCharm = MutableLiveData<Int>()

    private val rank = MutableLiveData<Int>()

    /**
     * Runs only on success, so a failed request leaves the previous values in place. A missing
     * rank becomes -1 and a missing charm becomes 0, the same values init starts with.
     */
    private fun Single<CharmRank>.applyRankData() = doOnSuccess {
        rank.value = it.rank.intOrDefault(-1)
        programCharm.value = it.programCharm.intOrZero()
    }

    init {
        programCharm.value = 0
        rank.value = -1
    }

    /**
     * observeOnMain must stay before applyRankData, because setting LiveData.value off the main
     * thread throws. Nothing is requested until the Completable is subscribed.
     */
    fun loadCharmRank(): Completable {
        return zhiboApiService
                .getCharmRank(userManager.userId)
                .observeOnMain()
                .applyRankData()
                .ignoreElement()
    }

    fun getDailyRanks(): Single<CharmRankInfo> {
        return zhiboApiService
                .getDailyRanks(userManager.userId)
                .observeOnMain()
    }

    fun getWeeklyRanks(): Single<CharmRankInfo> {
        return zhiboApiService
                .getWeeklyRanks(userManager.userId)
                .observeOnMain()
    }

    fun getHourlyRanks(): Single<CharmRankInfo> {
        return zhiboApiService
                .getHourlyRanks(userManager.userId)
                .observeOnMain()
    }

    fun getProgramCharm(): LiveData<Int> {
        return programCharm
    }

    fun getRank(): LiveData<Int> {
        return rank
    }

    fun setProgramCharm(charm: Int) {
        this.programCharm.value = charm
    }

    fun setRank(rank: Int) {
        this.rank.value = rank
    }
}
