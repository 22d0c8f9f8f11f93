/*
 * Keeps a user's profile state and resolves which asset URL each decoration slot shows (medal,
 * head frame, chat bubble, ripple and mount). Each URL is a MediatorLiveData that recomputes when
 * userInfo or its slot's selected item changes. The selected item's accessoryInfo wins, and the
 * matching info in userInfo is the fallback. The head frame mediator also writes
 * headFrameAnimatedData, so the animation flag always comes from the same source as the frame URL.
 */
package app.accessory

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ui.observeSources
import fm.qingting.lib.zhibo.entity.UserInfo

abstract class UserAccessoryViewModel(application: Application) : AndroidViewModel(application) {

    val badgeCount = MutableLiveData(0)

    val isPlaying = MutableLiveData(false)

    val isFollowing = MutableLiveData(false)

    val userInfo = MutableLiveData<UserInfo?>()

    /**
     * Selected medal item, read by assetsUrl together with userInfo.
     */
    private val equippedItem = MutableLiveData<AccessoryItem?>()

    /**
     * 优先级：
     * 1. 选中的配饰
     * 2. userInfo 中的配饰
     */
    val assetsUrl: LiveData<String?> = MediatorLiveData<String?>().also {
        it.observeSources(userInfo, equippedItem) {
            val item = equippedItem.value?.accessoryInfo
            // An empty accessory wins even when its assetsUrl is null, so choosing none shows
            // nothing instead of the medal in userInfo; for example, an empty item with a null URL
            // gives null even if medalInfo has a URL.
            it.value = if (item?.isEmptyAccessory == true) {
                item.assetsUrl
            } else {
                // A real item without a URL falls through to the medal stored in userInfo, just as
                // a null item does.
                val url = if (item?.assetsUrl != null) {
                    item.assetsUrl
                } else {
                    userInfo.value?.medalInfo?.assetsUrl
                }
                url
            }
        }
    }

    private val itemLevel = MutableLiveData<Int?>()

    private val headFrameItem = MutableLiveData<AccessoryItem?>()

    val headFrameUrl: LiveData<String?> = MediatorLiveData<String?>().also {
        it.observeSources(userInfo, headFrameItem) {
            val item = headFrameItem.value?.accessoryInfo
            // Same three-way choice as assetsUrl, but each branch also sets the animation flag
            // from the source it took the URL from.
            if (item?.isEmptyAccessory == true) {
                it.value = item.assetsUrl
                headFrameAnimatedData.value = item.isAnimatedFrame
            } else if (item?.assetsUrl != null) {
                it.value = item.assetsUrl
                headFrameAnimatedData.value = item.isAnimatedFrame
            } else {
                // With no selected URL, both the URL and the animated flag come from
                // userInfo.headFrameInfo, and both are null when userInfo is null.
                it.value = userInfo.value?.headFrameInfo?.assetsUrl
                headFrameAnimatedData.value = userInfo.value?.headFrameInfo?.isAnimatedFrame
            }
        }
    }

    /**
     * Written only by the headFrameUrl mediator and exposed read-only through headFrameAnimated.
     */
    private val headFrameAnimatedData = MutableLiveData<Boolean?>()

    val headFrameAnimated: LiveData<Boolean?>
        get() = headFrameAnimatedData

    private val headFrameLevel = MutableLiveData<Int?>()

    private val chatBubbleItem = MutableLiveData<AccessoryItem?>()

    val chatBubbleUrl: LiveData<String?> = MediatorLiveData<String?>().also {
        it.observeSources(userInfo, chatBubbleItem) {
            val item = chatBubbleItem.value?.accessoryInfo
            it.value = if (item?.isEmptyAccessory == true) {
                item.assetsUrl
            } else {
                // Same precedence in short form: an empty item's own URL, else a selected URL,
                // else the chat bubble in userInfo.
                item?.assetsUrl ?: userInfo.value?.chatBubbleInfo?.assetsUrl
            }
        }
    }

    private val chatBubbleLevel = MutableLiveData<Int?>()

    private val rippleItem = MutableLiveData<AccessoryItem?>()

    val rippleUrl: LiveData<String?> = MediatorLiveData<String?>().also {
        it.observeSources(userInfo, rippleItem) {
            val item = rippleItem.value?.accessoryInfo
            it.value = if (item?.isEmptyAccessory == true) {
                item.assetsUrl
            } else {
                item?.assetsUrl ?: userInfo.value?.rippleInfo?.assetsUrl
            }
        }
    }

    private val rippleLevel = MutableLiveData<Int?>()

    private val mountItem = MutableLiveData<AccessoryItem?>()

    val mountUrl: LiveData<String?> = MediatorLiveData<String?>().also {
        it.observeSources(userInfo, mountItem) {
            val item = mountItem.value?.accessoryInfo
            it.value = if (item?.isEmptyAccessory == true) {
                item.assetsUrl
            } else {
                item?.assetsUrl ?: userInfo.value?.mountInfo?.assetsUrl
            }
        }
    }

    private val mountLevel = MutableLiveData<Int?>()

    /**
     * Subclasses supply the drawable shown while a decoration asset is not yet available.
     */
    abstract fun getPlaceholder(): Drawable
}
