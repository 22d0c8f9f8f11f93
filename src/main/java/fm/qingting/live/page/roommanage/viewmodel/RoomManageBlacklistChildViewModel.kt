/*
 * Keeps a paged list of blocked room users for one block type. loadBlacklist asks for the next
 * page using the last item's cursor, keeps users that have a chat or enter block time, labels each
 * with a remaining-time text, and reports whether more pages remain. removeUser and
 * updateBlockTime then edit single entries after a user's block changes.
 */
package fm.qingting.live.page.roommanage.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Single
import app.user.RoomUserItem
import app.hilt.BlockType
import app.model.RoomBlacklistInfo
import app.util3.TimeUtils
import app.util5.UserManager
import app.util2.orZero
import app.api2.ApiService

class RoomManageBlacklistChildViewModel(
    application: Application,
    private val mUserManager: UserManager,
    private val mZhiboApiService: ApiService
) : AndroidViewModel(application) {

    val dataListLive: LiveData<ArrayList<RoomUserItem>>
    private var mDataList = MutableLiveData<ArrayList<RoomUserItem>>(arrayListOf())

    init {
        dataListLive = mDataList
    }

    // Describes how long the block lasts, using the largest non-zero time unit
    private fun formatBlockTime(blockType: String, till: String): String {
        // The end time is turned into a difference; the checks below pick the first unit above
        // zero. Example: 0 days, 3 hours, 20 minutes selects the hours text with 3. The days text
        // gets only the type string, with no number.
        val tillDate = TimeUtils.timeDifference(till)
        val blockTypeString = if (blockType == BlockType.BLOCK_CHAT.type) {
            getApplication<Application>().getString(2131756487)
        } else {
            getApplication<Application>().getString(2131756488)
        }
        // If every unit is zero or below, as for an end time already passed, the result is an
        // empty string.
        return when {
            tillDate.days > 0 -> {
                String.format(
                    getApplication<Application>().getString(2131756489),
                    blockTypeString
                )

            }
            tillDate.hours > 0 -> {
                String.format(
                    getApplication<Application>().getString(2131756490),
                    blockTypeString, tillDate.hours
                )
            }
            tillDate.minutes > 0 -> {
                String.format(
                    getApplication<Application>().getString(2131756491),
                    blockTypeString, tillDate.minutes
                )
            }
            tillDate.seconds > 0 -> {
                String.format(
                    getApplication<Application>().getString(2131756492),
                    blockTypeString, tillDate.seconds
                )
            }
            else -> {
                ""
            }
        }
    }

    private fun appendBlacklist(blockType: String, info: RoomBlacklistInfo) {
        info.items?.let {
            mDataList.value!!.addAll(it
                // keep users that have any chat or enter block
                .filter {
                    !it.disabledTill.isNullOrEmpty() || !it.disabledEnterTill.isNullOrEmpty()
                }
                .map {
                    RoomUserItem(it).apply {
                        // Any type other than the chat block reads the enter-block end time.
                        val till = if (blockType == BlockType.BLOCK_CHAT.type) {
                            it.disabledTill
                        } else {
                            it.disabledEnterTill
                        }
                        // The name field shows the remaining-time text; a null end time is
                        // formatted as "".
                        nameField.set(formatBlockTime(blockType, till ?: ""))
                    }
                })
            mDataList.postValue(mDataList.value)
        }
    }

    private fun canLoadMore(info: RoomBlacklistInfo): Boolean {
        // orZero turns a missing total into 0, which yields false. Example: 20 items held and a
        // total of 35 gives true.
        return mDataList.value!!.size < info.total.orZero()
    }

    fun loadBlacklist(blockType: String): Single<Boolean> {
        return mZhiboApiService.getBlockList(
            mUserManager.roomId.toString(),
            mDataList.value!!.lastOrNull()?.info?.cursor,
            blockType
        ).doOnSuccess {
            appendBlacklist(blockType, it)
        }.map {
            canLoadMore(it)
        }
    }

    fun removeUser(userId: String) {
        val index = mDataList.value!!.indexOfFirst { it.info.userId == userId }
        if (index > -1) {
            mDataList.value!!.removeAt(index)
            // Unlike the postValue calls above, setValue must run on the main thread and notifies
            // observers immediately.
            mDataList.setValue(mDataList.value)
        }
    }

    fun updateBlockTime(userId: String, blockType: String, tillTime: String) {
        val find = mDataList.value!!.find { it.info.userId == userId }
        find?.let {
            // The list itself is not emitted again; only the found item's name field is updated.
            it.nameField?.set(formatBlockTime(blockType, tillTime))
        }
    }
}
