/*
 * Holds the bottom bar's fixed items and a server-driven expansion menu. The init block builds the
 * fixed items, adding HOST only for rooms with the HOSTIN feature and starting it hidden. loadMenu
 * fetches the menu, keeps entries inside their time window that this room allows, wraps them in
 * ExpansionBarItem, and ties ear-back and mute state to their visibility. anyItemActive merges
 * every menu item's badge LiveData and is true while any badge shows, so old sources must be
 * detached before viewItems is replaced.
 */
package fm.qingting.live.page.streaming.bottombar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import bottombar.BottomBarItem
import bottombar.BottomBarState
import app.expansion.ExpansionAction
import app.expansion.ExpansionBarItem
import app.util2.booleanOrFalse
import io.reactivex.rxjava3.core.Completable
import app.util5.SharedPreferencesManager
import app.util5.UserManager
import app.model.Room
import app.rx2.observeOnMain
import app.util3.TimeUtils

class BottomBarViewModel(private val mUserManager: UserManager, private val mZhiboApiService: ApiService,
    private val mSharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {

    private val bottomBarItems = mutableListOf<BottomBarState>()
    val viewItems = MutableLiveData<List<ExpansionBarItem>>()
    private val anyItemActive = MediatorLiveData<Boolean>().apply {
        value = false
    }
    private var showBadge = false

    init {
        bottomBarItems.add(BottomBarState(BottomBarItem.MESSAGE))
        bottomBarItems.add(BottomBarState(BottomBarItem.EMOTION))
        // A null room counts as lacking the feature.
        if (mUserManager.room?.hasRoomFeature(Room.RoomFeature.HOSTIN) == true) {
            bottomBarItems.add(BottomBarState(BottomBarItem.HOST).apply {
                visible.set(false)
            })
        }
        bottomBarItems.add(BottomBarState(BottomBarItem.PK))
        bottomBarItems.add(BottomBarState(BottomBarItem.PLAY_EFFECT))
        bottomBarItems.add(BottomBarState(BottomBarItem.MORE))
    }

    fun getItems(): MutableList<BottomBarState> {
        return bottomBarItems
    }

    fun setItemChecked(bottomBar: BottomBarItem, checked: Boolean) {
        // This sets the visible flag of the item with the same ordinal; an item not in the list,
        // such as HOST in rooms without it, is ignored.
        bottomBarItems.find { it.bottomBar.ordinal == bottomBar.ordinal }?.visible?.set(checked)
    }

    fun loadMenu(isMuted: LiveData<Boolean>): Completable {
        return mZhiboApiService.getMenuItems()
            .observeOnMain()
            .doOnSuccess {
                // 移除旧菜单项的角标订阅
                viewItems.value?.forEach {
                    // Without this, the mediator would keep reacting to badges of items that are
                    // no longer in the menu.
                    anyItemActive.removeSource(it.showBadgeLiveData)
                }

                viewItems.value = it.items?.filter {
                    TimeUtils.isBetween(it.startTime, it.endTime) && when(it.action) {
                        // Photo entries stay only when the room has the IMG feature; a null room
                        // drops them.
                        ExpansionAction.PHOTO.action -> mUserManager.room?.hasRoomFeature(Room.RoomFeature.IMG).booleanOrFalse
                        ExpansionAction.IM.action -> {
                            // The IM entry takes the last value given to setShowBadge, so a badge
                            // set before the menu loads is kept.
                            it.showBadge = showBadge
                            true
                        }
                        else -> true
                    }
                }?.map {
                    ExpansionBarItem(it).apply {
                        if (it.action == ExpansionAction.EARBACK.action) {
                            // Ear-back visibility follows the stored preference for whether ear
                            // back is opened.
                            visibleLiveData.addSource(mSharedPreferencesManager.observeEarBackOpenedLiveData()) { bool -> this.visibleLiveData.value = bool }
                        } else if (it.action == ExpansionAction.MIC.action) {
                            // 禁麦状态同步到 UI
                            this.visibleLiveData.addSource(isMuted) { bool -> this.visibleLiveData.value = !bool }
                        }
                    }
                }

                // 订阅菜单项角标变化
                viewItems.value?.forEach {
                    anyItemActive.addSource(it.showBadgeLiveData) {
                        updateAnyActive()
                    }
                }
                // Recomputes once right away so anyItemActive matches the new list before any
                // badge changes.
                updateAnyActive()
            }.ignoreElement()
    }

    fun getViewItems(): LiveData<List<ExpansionBarItem>> {
        return viewItems
    }

    fun getAnyItemActive(): MediatorLiveData<Boolean> {
        return anyItemActive
    }

    fun setShowBadge(showBadge: Boolean) {
        this.showBadge = showBadge
        // Updates the IM item only if the menu is loaded; otherwise the stored flag is applied by
        // the next loadMenu.
        viewItems.value?.find { it.menu.action == ExpansionAction.IM.action }?.showBadgeLiveData?.value =
            showBadge
    }

    private fun updateAnyActive() {
        // A null list, or a badge with no value, counts as inactive.
        anyItemActive.value = viewItems.value?.any { it.showBadgeLiveData.value.booleanOrFalse } == true
    }

    fun resetItem(item: ExpansionBarItem) {
        // anyItemActive is recomputed through the mediator's source for this badge.
        item.showBadgeLiveData.value = false
    }

}
