/*
 * Queues the chat messages that get small animations and exposes what each queue should show.
 * addItem puts room-entry and event messages in one queue and reward messages in another;
 * removeItem takes an item off once it has played. Each write sets a list's value to itself, which
 * makes the mediator observers in init recompute their display. Entry display holds just the
 * queue's head; event display holds the head plus the next item of another combo or message. For
 * combo rewards, comboIds marks which combos are queued, and trackCombo keeps the newest message
 * of each so removeItem can hand it back.
 */
package fm.qingting.live.page.streaming.smallanim

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util5.UserLevelHelper
import app.live.smallanim.SmallAnimItem
import app.util3.ColorUtils
import fm.qingting.live.page.streaming.WebSocketMessage
import fm.qingting.live.page.streaming.WebSocketMessage.MessageType.ENTER_ROOM
import fm.qingting.live.page.streaming.WebSocketMessage.MessageType.EVENT
import fm.qingting.live.page.streaming.WebSocketMessage.MessageType.REWARD

class SmallAnimViewModel(private val mUserLevelHelper: UserLevelHelper) : ViewModel() {
    /**
     * The ARGB color last given to setColor; only items added afterwards carry it.
     */
    private var colorValue = 0

    // comboId, messageData
    private val comboRewards = HashMap<Long, WebSocketMessage>()
    /**
     * Combo ids of the combo-reward items addItem has queued, dropped again by removeItem.
     */
    private val comboIds: MutableSet<Long> = LinkedHashSet()
    private val enterRoomItems = MutableLiveData<MutableList<SmallAnimItem>>()
    private val rewardItems = MutableLiveData<MutableList<SmallAnimItem>>()
    private val eventItems = MutableLiveData<MutableList<SmallAnimItem>>()
    private val enterRoomDisplay = MediatorLiveData<List<SmallAnimItem>>()
    private val rewardDisplay = MediatorLiveData<List<SmallAnimItem>>()
    private val eventDisplay = MediatorLiveData<List<SmallAnimItem>>()
    /**
     * Shows at most the first queued room-entry or event item.
     */
    fun getEnterRoomDisplayData(): LiveData<List<SmallAnimItem>> {
        return enterRoomDisplay
    }

    val eventDisplayData: LiveData<List<SmallAnimItem>>
        get() = eventDisplay

    // TODO 不支持多个弹幕自定义颜色，应该到时可以添加到item里
    fun addItem(data: WebSocketMessage) {
        // A missing user or level passes the string "null" to getLevelColor, which gives white.
        val item = SmallAnimItem(data, colorValue, mUserLevelHelper.getLevelColor(data.user?.level.toString()))
        when (data.type) {
            ENTER_ROOM -> {
                // The list is changed in place, so the value is set to itself to notify observers;
                // init seeds every list, so the non-null assertions hold.
                enterRoomItems.value!!.add(item)
                enterRoomItems.value = enterRoomItems.value
            }
            REWARD -> {
                if (item.messageData.isComboReward) {
                    comboIds.add(item.messageData.data!!.comboId!!)
                }
                eventItems.value!!.add(item)
                eventItems.value = eventItems.value
            }
            EVENT -> {
                enterRoomItems.value!!.add(item)
                enterRoomItems.value = enterRoomItems.value
            }
            else -> {}
        }
    }

    /**
     * True when the message's comboId belongs to a queued combo; the message then replaces the
     * stored one for that combo, so the newest one for each combo is kept.
     */
    fun trackCombo(data: WebSocketMessage): Boolean {
        var trackCombo = false
        for (messageId in comboIds) {
            if (data.data?.comboId == messageId) {
                trackCombo = true
            }
        }
        if (trackCombo) {
            data.data?.comboId?.let { comboRewards[it] = data }
        }
        return trackCombo
    }

    /**
     * For a combo reward this returns the newest message trackCombo stored for that combo, which
     * is null if none came after the queued one; other items return their own message.
     */
    fun removeItem(item: SmallAnimItem): WebSocketMessage? {
        when (item.messageData.type) {
            ENTER_ROOM -> {
                enterRoomItems.value!!.remove(item)
                enterRoomItems.value = enterRoomItems.value
                return item.messageData
            }
            REWARD -> {
                eventItems.value!!.remove(item)
                eventItems.value = eventItems.value
                if (item.messageData.isComboReward) {
                    comboIds.remove(item.messageData.data!!.comboId!!)
                    return item.messageData.data?.comboId?.let { comboRewards[it] }
                }
                return item.messageData
            }
            EVENT -> {
                enterRoomItems.value!!.remove(item)
                enterRoomItems.value = enterRoomItems.value
                return item.messageData
            }
            else -> {}
        }
        return null
    }

    /**
     * Without showRewards, the item is removed only while more than two items wait, so the last
     * two stay queued.
     */
    fun removeEventItem(item: SmallAnimItem, showRewards: Boolean) {
        if (showRewards) {
            eventItems.value!!.remove(item)
            eventItems.value = eventItems.value
            return
        }
        if (eventItems.value!!.size > 2) {
            eventItems.value!!.remove(item)
            eventItems.value = eventItems.value
        }
    }

    fun tryMergeCombo(data: SmallAnimItem): Boolean {
        return mergeCombo(data, eventItems.value!!.iterator())
    }

    /**
     * The first item with data's comboId gives the slot; a second match leaves its own place and
     * takes that slot. For [A(c1), B(c2), C(c1)] and c1: index 0, C is removed, giving [A, B],
     * then slot 0 becomes C, giving [C, B].
     */
    private fun mergeCombo(data: SmallAnimItem, iterator: MutableIterator<SmallAnimItem>): Boolean {
        var index = -1
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.messageData.data?.comboId == data.messageData.data?.comboId) {
                if (index == -1) {
                    index = eventItems.value!!.indexOf(next)
                } else {
                    iterator.remove()
                    eventItems.value!![index] = next
                    eventItems.value = eventItems.value
                    return true
                }
            }
        }
        return false
    }

    fun setColor(color: String) {
        // The color string is reordered from ARGB to RGBA before parsing; a string it can't parse
        // makes the parse throw.
        colorValue = Color.parseColor(ColorUtils.convertArgbToRgba(color))
    }

    /**
     * Each list starts empty, so the adders and removers never meet a null list.
     */
    init {
        eventDisplay.value = ArrayList()
        enterRoomDisplay.value = ArrayList()
        rewardDisplay.value = ArrayList()
        enterRoomItems.value = ArrayList()
        rewardItems.value = ArrayList()
        eventItems.value = ArrayList()
        enterRoomDisplay.addSource(enterRoomItems) {
            if (it.isNullOrEmpty()) {
                enterRoomDisplay.value = ArrayList()
                return@addSource
            }
            enterRoomDisplay.value = mutableListOf(it[0])
        }
        rewardDisplay.addSource(rewardItems) {
            if (it.isNullOrEmpty()) {
                rewardDisplay.value = ArrayList()
                return@addSource
            }
            rewardDisplay.value = mutableListOf(it[0])
        }
        eventDisplay.addSource(eventItems) {
            if (it.isNullOrEmpty()) {
                eventDisplay.value = ArrayList()
                return@addSource
            }
            // For [A(c1), A2(c1), B(c2)] the display is [A, B]; the head itself never counts as
            // other, since it shares its own comboId or msgId.
            val current = it[0]
            // the next item that belongs to a different combo or message than the current one
            val other = it.firstOrNull { item ->
                if (item.messageData.isComboReward) {
                    item.messageData.data?.comboId != current.messageData.data?.comboId
                } else {
                    item.messageData.msgId != current.messageData.msgId
                }
            }
            val list: MutableList<SmallAnimItem> = ArrayList()
            list.add(current)
            if (other != null) {
                list.add(other)
            }
            eventDisplay.value = list
        }
    }
}
