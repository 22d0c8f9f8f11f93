/*
 * AndroidViewModel base that acts as its own AutoDispose scope. Its subject starts at CREATED, and
 * onCleared emits CLEARED before the superclass clears.
 */
package app.lifecycle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.lifecycle.ViewModelLifecycle.ViewModelEvent

abstract class LifecycleApplicationViewModel(application: Application) : AndroidViewModel(application), ViewModelLifecycle {

    override val lifecycleEvents: io.reactivex.rxjava3.subjects.BehaviorSubject<ViewModelEvent> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(ViewModelEvent.CREATED)

    override fun onCleared() {
        // Emitting CLEARED disposes every stream bound while CREATED, through the mapping in
        // ViewModelLifecycle.
        lifecycleEvents.onNext(ViewModelEvent.CLEARED)
        super.onCleared()
    }
}
