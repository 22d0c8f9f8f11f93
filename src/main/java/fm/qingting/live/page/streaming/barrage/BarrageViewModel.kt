/*
 * Queues incoming barrage messages and exposes a two-slot window of the ones being animated.
 * addBarrage appends to barrageList. The mediator then refills each slot that is empty or whose
 * item has left the queue with the first queued item not already in a slot, or with a shared empty
 * placeholder. takeBarrageAt removes a shown item from the queue, which triggers that refill.
 * hasVisibleBarrage is true while any slot holds a real item.
 */
package fm.qingting.live.page.streaming.barrage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import barrage.BarrageItem
import fm.qingting.live.page.streaming.WebSocketMessage
import app.util2.orDefault

class BarrageViewModel(): ViewModel() {

    companion object {
        private val emptyBarrage = BarrageItem(null)
        const val maxVisibleCount = 8
    }

    private val barrageList = MutableLiveData<MutableList<BarrageItem>>()
    private val mAnimatingBarrageList = MediatorLiveData<MutableList<BarrageItem>>()
    private val hasVisibleBarrage = MediatorLiveData<Boolean>()

    init {
        hasVisibleBarrage.value = false
        barrageList.value = mutableListOf()
        // Both slots start as the same placeholder instance.
        mAnimatingBarrageList.value = MutableList(2) { emptyBarrage }

        // 当 barrageList 改变时，将空位以及已不在 barrageList 中的位置替换为尚未展示的弹幕
        mAnimatingBarrageList.addSource(barrageList) { barrages ->
            val list = mAnimatingBarrageList.value!!
            list.forEachIndexed { i, it ->
                if (it.data == null || (barrages?.indexOf(it)).orDefault(-1) == -1) {
                    mAnimatingBarrageList.value!![i] =
                        barrages?.find { mAnimatingBarrageList.value!!.indexOf(it) == -1 }
                            ?: emptyBarrage
                }

            }
            // The slots were changed in place, so the list is assigned back to itself to notify
            // observers.
            mAnimatingBarrageList.value = mAnimatingBarrageList.value
        }

        // 当 mAnimatingBarrageList 改变时，更新 hasVisibleBarrage
        hasVisibleBarrage.addSource(mAnimatingBarrageList) {
            // Compares against the shared placeholder instance to decide whether a slot is empty.
            hasVisibleBarrage.value = mAnimatingBarrageList.value!!.find { it != emptyBarrage } != null
        }
    }

    fun addBarrage( data: WebSocketMessage ) {
        barrageList.value!!.add(BarrageItem(data))
        barrageList.value = barrageList.value
    }

    fun takeBarrageAt( index: Int ): WebSocketMessage? {
        mAnimatingBarrageList.value!!.getOrNull(index)?.let {
            barrageList.value!!.remove(it)
            barrageList.value = barrageList.value
            return it.data
        }
        return null
    }

    fun getAnimatingBarrageList(): LiveData<MutableList<BarrageItem>> {
        return mAnimatingBarrageList
    }

    fun getHasVisibleBarrage(): LiveData<Boolean> {
        return hasVisibleBarrage
    }

}
