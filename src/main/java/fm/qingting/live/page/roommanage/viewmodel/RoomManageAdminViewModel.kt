/*
 * Keeps the room's admin list as recycler items in a single ArrayList held by a LiveData.
 * loadRoomAdmins fetches the admins of the user manager's room and appends them. changeAdmin sends
 * a ChangeAdminBody with 0, the user id and name, and on success removes that user's item. Both
 * edit the list in place and then post the same instance again, so observers are told about the
 * change.
 */
package fm.qingting.live.page.roommanage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.body.ChangeAdminBody
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import io.reactivex.rxjava3.core.Completable
import app.user.UserItem
import app.model.RoomManageAdminInfo
import app.util5.UserManager
import app.api2.ApiService

class RoomManageAdminViewModel(
    private val mUserManager: UserManager,
    private val mZhiboApiService: ApiService,
) : ViewModel() {

    val dataListLive: LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>>
    private var mDataList = MutableLiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>>(arrayListOf())

    init {
        dataListLive = mDataList
    }

    private fun appendRoomAdmins(info: RoomManageAdminInfo) {
        info.items?.let {
            // Adds to the items already present rather than replacing them.
            mDataList.value!!.addAll(it.map { UserItem(it) })
            mDataList.postValue(mDataList.value)
        }
    }

    private fun removeAdmin(userId: String) {
        // The safe cast skips entries that are not UserItem; only the first match is removed.
        val index = mDataList.value!!.indexOfFirst { (it as? UserItem)?.data?.userId.toString() == userId }
        if (index > -1) {
            mDataList.value!!.removeAt(index)
            mDataList.postValue(mDataList.value)
        }
    }

    fun loadRoomAdmins(): Completable {
        return mZhiboApiService.getRoomAdmins(mUserManager.roomId.toString())
            .doOnSuccess { appendRoomAdmins(it) }
            .ignoreElement()
    }

    fun changeAdmin(roomId: String, userId: String, name: String): Completable {
        return mZhiboApiService.changeAdmin(roomId, ChangeAdminBody(0, userId, name))
            .doOnSuccess { removeAdmin(userId) }
            .ignoreElement()
    }
}
