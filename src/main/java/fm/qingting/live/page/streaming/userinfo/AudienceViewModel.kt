/*
 * Backs the panel for one audience member in a live room. The audience LiveData is the shared
 * state: setAudience seeds it, and fetchAudienceOfRoom replaces it with server data before
 * fetchUserBlockInfo merges in block expiry fields. updateRoomAssistant reads it to build its
 * request. Every request is switched to the main thread before any doOnSuccess, so the setValue
 * calls run there.
 */
package fm.qingting.live.page.streaming.userinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.model.Audience
import app.model.Room
import app.rx2.observeOnMain
import app.util5.UserManager
import app.util2.booleanOrFalse

class AudienceViewModel(
    private val mZhiboApiService: ApiService,
    private val mUserManager: UserManager
) : ViewModel() {

    internal val audience = MutableLiveData<Audience>()

    fun updateRoomAssistant(): Single<Audience> {
        val params = HashMap<String, String>()
        // Empty strings are sent when no audience has been set yet.
        params.put("user_id", audience.value?.userId ?: "")
        params.put("name", audience.value?.name ?: "")
        // Toggles by role: role 1 sends "0" and any other role, or none, sends "1".
        params.put("status", if (audience.value?.role == 1) "0" else "1")
        return mZhiboApiService.setRoomAssistant(mUserManager.roomId, params).observeOnMain()
    }

    fun blockUser(seconds: Int, userId: String, blockType: String): Single<Audience> {
        val params = HashMap<String, Any>()
        params.put("room_id", mUserManager.roomId)
        params.put("service", "live-assistance-android")
        params.put("status", 1)
        params.put("block_type", blockType)
        // Zero or negative seconds leave the field out of the request entirely.
        if (seconds > 0) {
            params.put("seconds", seconds)
        }
        return mZhiboApiService.blockUser(userId, params).observeOnMain()
    }

    /**
     * Uses the same endpoint as blockUser, with status 0 and no seconds.
     */
    fun unblockUser(userId: String, blockType: String): Single<Audience> {
        val params = HashMap<String, Any>()
        params.put("room_id", mUserManager.roomId)
        params.put("service", "live-assistance-android")
        params.put("status", 0)
        params.put("block_type", blockType)
        return mZhiboApiService.blockUser(userId, params).observeOnMain()
    }

    fun fetchAudienceOfRoom(): Single<Audience> {
        val roomId = mUserManager.roomId
        val userId = audience.value?.userId ?: ""
        return mZhiboApiService.getAudienceOfRoom(roomId, userId).observeOnMain()
            .doOnSuccess { updateAudience(it) }
            .flatMap { chainUserBlockInfo(it) }
    }

    private fun updateAudience(a: Audience?) {
        if (a != null) {
            audience.value = a
        }
    }

    private fun chainUserBlockInfo(a: Audience): SingleSource<Audience> {
        return fetchUserBlockInfo()
    }

    fun fetchUserBlockInfo(): Single<Audience> {
        val roomId = mUserManager.roomId
        val userId = audience.value?.userId ?: ""
        return mZhiboApiService.getUserBlockInfo(roomId, userId).observeOnMain()
            .doOnSuccess { applyDisabledTill(it) }
    }

    private fun applyDisabledTill(a: Audience) {
        // copy keeps every other field and replaces only the two block times; if no audience is
        // set, it stays null.
        audience.value = audience.value?.copy(disabledTill = a.disabledTill, disabledTillEnter = a.disabledTillEnter)
    }

    fun isEnterDenied(): Boolean {
        // Gives false when there is no room.
        return mUserManager.room?.hasRoomFeature(Room.RoomFeature.ENTER_DENY).booleanOrFalse()
    }

    fun getAudience(): LiveData<Audience> {
        return audience
    }

    fun setAudience(a: Audience) {
        audience.value = a
    }

}
