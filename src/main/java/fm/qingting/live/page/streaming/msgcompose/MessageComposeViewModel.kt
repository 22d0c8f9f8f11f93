/*
 * Sends composed text for the current room, either as a room notice or as a chat message,
 * depending on noticeChecked. Rooms without the CHAT feature default to notice mode. After a
 * successful send, on the main thread, the text is cleared and the checkbox returns to that
 * default. A sent notice is also written into the cached room.
 */
package fm.qingting.live.page.streaming.msgcompose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import utils.BooleanUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.model.Room
import app.rx2.observeOnMain
import app.util5.UserManager

class MessageComposeViewModel(
    private val zhiboApiService: ApiService,
    private val userManager: UserManager
) : ViewModel() {
    internal val messageText = MutableLiveData<String>()
    internal val noticeChecked = MutableLiveData<Boolean>()


    init {
        // Without a room, hasChatFeature is false, so notice mode starts checked.
        noticeChecked.value = !hasChatFeature()
    }

    fun sendMessage(): Completable {
        val msg = messageText.value ?: ""
        val params = HashMap<String, String>()
        // Only an explicit true picks the notice path; null or false sends a chat message.
        val single: Single<*> = if (noticeChecked.value == true) {
            params["notice"] = msg
            zhiboApiService.sendNotice(userManager.roomId, params)
                .doOnSuccess { onNoticeSent(msg, it) }
        } else {
            params["user_id"] = userManager.userId
            // A missing nickname is sent as an empty name.
            params["name"] = userManager.userInfo2?.nickName ?: ""
            params["message"] = msg
            zhiboApiService.sendMessage(userManager.roomId, params)
        }

        // onSent sets LiveData with value, so it runs after the switch to main; onNoticeSent runs
        // earlier in the chain.
        return single.observeOnMain()
            .doOnSuccess { onSent(it) }
            .ignoreElement()
    }

    private fun onSent(unused: Any?) {
        messageText.value = null
        noticeChecked.value = !hasChatFeature()
    }

    private fun onNoticeSent(msg: String, room: Room) {

        // The returned room is unused; the cached room is copied with only its notice replaced,
        // and a null cached room passes null.
        userManager.updateRoom(userManager.room?.copy(notice = msg))
    }

    fun appendText(append: String) {
        val txt = messageText.value ?: ""
        messageText.value = txt + append
    }

    fun hasChatFeature(): Boolean {
        return BooleanUtils.orFalse(userManager.room?.hasRoomFeature(Room.RoomFeature.CHAT))
    }

    fun getMessageText(): MutableLiveData<String> {
        return messageText
    }

    fun getNoticeChecked(): MutableLiveData<Boolean> {
        return noticeChecked
    }
}
