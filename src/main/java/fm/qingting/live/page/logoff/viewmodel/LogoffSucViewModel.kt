/*
 * Tracks which logoff reasons are selected and the free text for the "other" reason. It derives
 * canSubmit from both, and posts them together with a logoff id. Reasons are fetched separately
 * with fetchLogoffReasons. The selection list is changed in place and then assigned back, so
 * observers and the canSubmit mediator see each change.
 */
package fm.qingting.live.page.logoff.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.MessageApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.message2.LogoffReason
import app.message2.LogoffReasons
import util.merge

class LogoffSucViewModel(private val mPapiGoApiService: MessageApi) : ViewModel() {

    /**
     * Starts as an empty list and is never replaced, so the !! reads below hold.
     */
    private val mLogoffReasons = MutableLiveData<ArrayList<LogoffReason>>(arrayListOf())

    private val otherContent = MutableLiveData<String>()

    /**
     * Selecting the same reason twice adds it twice, and deselecting removes only its first
     * occurrence.
     */
    fun toggleReason(reason: LogoffReason, toSelect: Boolean) {
        if (toSelect) {
            mLogoffReasons.value!!.add(reason)
            // Assigning the same list again is what notifies observers, because the in-place add
            // alone does not.
            mLogoffReasons.value = mLogoffReasons.value
        } else {
            mLogoffReasons.value!!.remove(reason)
            mLogoffReasons.value = mLogoffReasons.value
        }
    }

    // At least one reason is needed; picking the "other" reason also needs its text
    val canSubmit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
        mediator.merge(mLogoffReasons, otherContent) {
            val hasSelectedReason = !mLogoffReasons.value.isNullOrEmpty()
            val otherReason = mLogoffReasons.value?.firstOrNull { reason -> reason.isOtherReason() }
            val hasOtherContent = if (otherReason == null) {
                true
            } else {
                !otherContent.value.isNullOrEmpty()
            }
            mediator.value = hasOtherContent && hasSelectedReason
        }
    }

    fun submitLogoff(id: Int): Completable {
        return hashMapOf<String, Any>().also {
            it["deregister_id"] = id
            // Joins the ids with commas and no trailing comma: ids a and b give "a,b", and an
            // empty selection gives an empty string.
            it["reason_ids"] = mLogoffReasons.value!!.foldIndexed("") { index, acc, logoffReason ->
                acc + if (index < mLogoffReasons.value!!.size - 1) {
                    logoffReason.id + ","
                } else {
                    logoffReason.id
                }
            }
            // The text is sent whenever it has been set, even if the "other" reason was later
            // deselected.
            otherContent.value?.let { value ->
                it["other_content"] = value
            }
        }.run { mPapiGoApiService.postLogoffReason(this) }
    }

    fun setOtherContent(reason: String) {
        otherContent.value = reason
    }

    fun fetchLogoffReasons(): Single<LogoffReasons> {
        return mPapiGoApiService.getLogoffReasonList()
    }
}
