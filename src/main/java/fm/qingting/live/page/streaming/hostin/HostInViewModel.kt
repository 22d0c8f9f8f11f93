/*
 * Backs the host-in screen, where listeners ask to join the host's live audio; the live engine
 * owns the guest list and the speaking flag, and this view model passes sorting, answer and
 * hang-up actions on to it. The mediator publishes the engine's sorted guests each time the
 * engine's guests LiveData emits. Server calls switch or fetch the enabled flag, and the result is
 * written to the engine's speakingState on the main thread. Turning it off also clears the
 * engine's host-ins. The loading flag and update time are plain values that the screen sets and
 * observes.
 */
package fm.qingting.live.page.streaming.hostin

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.api2.ApiService
import utils.BooleanUtils
import util.NumberUtils
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.live.LiveEngine
import app.model.HostInStatus
import app.model.HostInUser
import org.joda.time.DateTime
import app.rx2.observeOnMain
import app.util5.DateUtils
import app.util5.UserManager

class HostInViewModel(
    application: Application,
    private val userManager: UserManager,
    private val liveEngine: LiveEngine,
    private val zhiboApiService: ApiService
) : AndroidViewModel(application) {

    private val updateTime = MutableLiveData<DateTime>()

    /**
     * getAudiences exposes this engine list as it is, while getMergedAudiences exposes the
     * engine's sorted view.
     */
    private val audiences = liveEngine.guests
    private val sortMode = MutableLiveData<SortMode>().apply { value = SortMode.DEFAULT }

    private val loading = MutableLiveData(false)
    private val loadingState: LiveData<Boolean> = loading

    private val mergedAudiences = MediatorLiveData<List<HostInUser>>()


    val currentHostIn get() = liveEngine.getLocalUser()

    fun setHostInEnabled(enabled: Boolean) {
        applyHostInEnabled(enabled)
    }

    init {
        // Matches the initial sortMode value, so the engine's order and the exposed mode agree
        // from the start.
        liveEngine.sortGuests(SortMode.DEFAULT.comparator)
        mergedAudiences.addSource(audiences) { mergeAudiences(it) }


    }

    private fun mergeAudiences(audiences: List<HostInUser>?) {
        // The emitted list is ignored; the value is read from sortedGuests(), so the comparator
        // last passed to sortGuests applies.
        mergedAudiences.value = liveEngine.sortedGuests()
    }

    fun onAudienceClick(item: HostInUser) {
        // WAIT answers the request and CONNECTED hangs up; any other status does nothing.
        if (item.hostInStatus == HostInUser.ConnectStatus.WAIT) {
            val room = userManager.room
            // Without a room and a current show, the click is dropped silently.
            if (room == null || room.current == null) {
                return
            }
            // Once getGuestCount() reaches MAX_FANS (8), answering throws with a localized message
            // that includes the limit, so the caller can show it.
            if (liveEngine.getGuestCount() >= MAX_FANS) {
                throw IllegalStateException(
                    getApplication<Application>().getString(
                        R.string.text_hostin_max_fans,
                        MAX_FANS
                    )
                )
            }
            // A null fanId skips the call.
            item.fanId?.toInt()?.apply {
                liveEngine.answerHostIn(this)
            }


        } else if (item.hostInStatus == HostInUser.ConnectStatus.CONNECTED) {
            item.fanId?.toInt()?.apply {
                liveEngine.hangUpHostIn(this)
            }
        }
    }

    fun showLoading() {
        loading.value = true
    }

    fun refreshAudiences() {
        liveEngine.fetchApplicants()
    }

    /**
     * Unlike onAudienceClick, this does no room or capacity check and only acts on WAIT entries.
     */
    fun acceptAudience(hostInAudience: HostInUser) {

        if (hostInAudience.hostInStatus != HostInUser.ConnectStatus.WAIT) {
            return
        }

        hostInAudience.fanId?.toInt()?.apply {
            liveEngine.answerHostIn(this)
        }

    }


    /**
     * The server's reply, not the requested value, decides the state; a null enabled counts as
     * false, and it is applied on the main thread before the subscriber gets it.
     */
    fun switchHostInState(enabled: Boolean): Single<Boolean> {
        return zhiboApiService.switchHostInState(
            userManager.roomId,
            HostInStatus(enabled)
        )
            .map { mapEnabled(it) }
            .observeOnMain()
            .doOnSuccess { onSwitchResult(it) }
    }

    private fun onSwitchResult(enabled: Boolean) {
        applyHostInEnabled(enabled)
    }

    private fun mapEnabled(hostInStatus: HostInStatus): Boolean {
        return BooleanUtils.orFalse(hostInStatus.enabled)
    }

    fun setSortMode(sortMode: SortMode) {
        this.sortMode.value = sortMode
        liveEngine.sortGuests(sortMode.comparator)
    }

    fun getUpdateTime(): LiveData<DateTime> {
        return updateTime
    }

    private fun applyHostInState(hostInStatus: HostInStatus) {
        applyHostInEnabled(BooleanUtils.orFalse(hostInStatus.enabled))
    }

    /**
     * Uses the same apply path as switchHostInState but drops the value, completing once the state
     * is applied.
     */
    fun syncHostInState(): Completable {
        return zhiboApiService.getHostInState(userManager.roomId)
            .observeOnMain()
            .doOnSuccess { applyHostInState(it) }
            .ignoreElement()
    }

    /**
     * Writes the LiveData with value, so callers must be on the main thread; disabling also clears
     * host-ins in the engine.
     */
    private fun applyHostInEnabled(enabled: Boolean) {
        liveEngine.speakingState.value = enabled
        if (!enabled) {
            liveEngine.clearHostIns()
        }
    }

    fun updateTime() {
        updateTime.value = DateTime.now()
    }

    fun hideLoading() {
        loading.value = false
    }

    fun getLoadingState(): LiveData<Boolean> = loadingState

    fun getSortMode(): LiveData<SortMode> {
        return sortMode
    }

    fun getMergedAudiences(): LiveData<List<HostInUser>> {
        return mergedAudiences
    }

    fun getAudiences(): LiveData<List<HostInUser>> {
        return audiences
    }

    fun getHostInEnabled(): LiveData<Boolean> {
        return liveEngine.speakingState
    }


    companion object {
        const val MAX_FANS = 8
        /**
         * Orders by status with higher enum ordinal first, then by higher reco, then by timestamp
         * via DateUtils.compare. Example: same status, reco "3" vs "1" gives 1 - 3 = -2, so the
         * "3" entry sorts first.
         */
        private val defaultComparator: Comparator<HostInUser> = Comparator { a, b ->
            if (a.hostInStatus == b.hostInStatus) {
                if (a.reco != b.reco)
                    NumberUtils.toInt(b.reco) - NumberUtils.toInt(a.reco)
                else
                    DateUtils.compare(a.timestamp, b.timestamp)
            } else {
                -a.hostInStatus.compareTo(b.hostInStatus)
            }
        }


        /**
         * Same as defaultComparator, but when reco is equal, a higher level comes before the
         * timestamp tiebreak.
         */
        private val levelComparator: Comparator<HostInUser> = Comparator { a, b ->
            if (a.hostInStatus == b.hostInStatus) {
                if (a.reco != b.reco)
                    NumberUtils.toInt(b.reco) - NumberUtils.toInt(a.reco)
                else if (a.level == b.level)
                    DateUtils.compare(a.timestamp, b.timestamp)
                else
                    NumberUtils.toInt(b.level) - NumberUtils.toInt(a.level)
            } else {
                -a.hostInStatus.compareTo(b.hostInStatus)
            }
        }
    }

    /**
     * Each mode pairs a title string with the comparator that setSortMode passes to the engine.
     */
    enum class SortMode(
        @StringRes val titleResId: Int,
        val comparator: Comparator<HostInUser>
    ) {
        DEFAULT(R.string.text_hostin_sort_default, defaultComparator),
        LEVEL(R.string.text_hostin_sort_level, levelComparator)
    }


}
