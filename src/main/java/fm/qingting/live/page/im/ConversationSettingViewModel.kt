/*
 * One private conversation's block state and report are held here, both keyed by the other user's
 * id, which is read from saved state once. The blocked value starts false until checkBlockStatus
 * answers. toggleBlock reads it to choose between the block and unblock calls. The report reason
 * comes from the base class's selected item, and submitReport refuses to send without one.
 */
package fm.qingting.live.page.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.api2.ApiService
import app.model.ReportBody
import app.report.ReportData
import app.report.ReportViewModel
import app.util5.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Settings of one private conversation (extra target_user_id): whether its user is blocked (the
 * podcaster's blacklist) and a report with one picked reason.
 */
@HiltViewModel
class ConversationSettingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val apiService: ApiService,
    private val userManager: UserManager
) : ReportViewModel() {

    /**
     * A missing extra leaves an empty id, and every request below is then sent with it.
     */
    private val targetUserId: String = savedStateHandle.get<String>("target_user_id").orEmpty()
    private val blocked = MutableLiveData(false)

    val isBlocked: LiveData<Boolean> get() = blocked

    /** The picked reason; submitting needs one. */
    val settingItem: MutableLiveData<ReportItem> get() = selectedItemLiveData

    /**
     * Options flagged as deleted are dropped, and a null position sorts as 0. For example,
     * positions null, 2, 1 come out in the order null, 1, 2.
     */
    override fun fetchReportList(): Single<List<ReportData>> =
        apiService.getReportOptions().map { list ->
            list.items.orEmpty().filter { it.isDeleted != true }.sortedBy { it.pos ?: 0 }
        }

    /**
     * A null isInBlacklist counts as not blocked.
     */
    fun checkBlockStatus(): Completable =
        apiService.getBlockStatus(userManager.getUserId(), targetUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { blocked.value = it.isInBlacklist == true }
            .ignoreElement()

    fun toggleBlock(): Completable {
        // A null value counts as not blocked, so the first toggle blocks.
        val block = blocked.value != true
        val call = if (block) apiService.postBlockUser(userManager.getUserId(), targetUserId)
        else apiService.deleteBlockUser(userManager.getUserId(), targetUserId)
        // The new state is set only after the call completes on the main thread, so a failed call
        // leaves the switch unchanged.
        return call.observeOn(AndroidSchedulers.mainThread()).doOnComplete { blocked.value = block }
    }

    fun submitReport(): Completable {
        val item = selectedItemLiveData.value ?: return Completable.error(IllegalStateException("no reason picked"))
        val body = ReportBody(suspectId = targetUserId, informOptionId = item.data.getItemId(),
            informantId = userManager.getUserId())
        return apiService.postReport(targetUserId, body).ignoreElement()
    }
}
