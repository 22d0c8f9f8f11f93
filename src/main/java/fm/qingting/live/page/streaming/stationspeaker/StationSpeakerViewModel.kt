/*
 * Holds a queue of pending messages and exposes the front one as the current speaker. Adding or
 * removing re-posts the same list, and the mediator then picks the list's head whenever no current
 * speaker is set. Callers remove the current speaker once it has been shown, which lets the next
 * queued message take its place.
 */
package fm.qingting.live.page.streaming.stationspeaker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fm.qingting.live.page.streaming.WebSocketMessage

class StationSpeakerViewModel: ViewModel() {

    private val speakerList = MutableLiveData<MutableList<WebSocketMessage>>()
    private val currentSpeaker = MediatorLiveData<WebSocketMessage>()

    init {
        speakerList.value = mutableListOf()
        currentSpeaker.addSource(speakerList) {
            // Only fills an empty slot, so new arrivals never replace a speaker already on show;
            // mediator sources fire only while currentSpeaker has active observers.
            if (currentSpeaker.value == null && !it.isNullOrEmpty()) {
                currentSpeaker.value = it[0]
            }
        }
    }

    fun addSpeaker(message: WebSocketMessage) {
        speakerList.value!!.add(message)
        // Reassigning the mutated list is what notifies the mediator.
        speakerList.value = speakerList.value
    }

    /**
     * With [A, B] and A current: A is removed, current is cleared, the re-post makes B current,
     * and A is returned.
     */
    fun removeCurrentSpeaker(): WebSocketMessage? {
        val result = currentSpeaker.value
        speakerList.value!!.remove(currentSpeaker.value)
        currentSpeaker.value = null
        speakerList.value = speakerList.value
        return result
    }

    fun getCurrentSpeaker(): LiveData<WebSocketMessage> = currentSpeaker
}
