/*
 * Plain ViewModel base with the same lifecycle reporting: it starts at CREATED and emits CLEARED
 * in onCleared, which ends the bound AutoDispose scopes.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import app.lifecycle.ViewModelLifecycle.ViewModelEvent

abstract class LifecycleViewModel : ViewModel(), ViewModelLifecycle {

    override val lifecycleEvents: io.reactivex.rxjava3.subjects.BehaviorSubject<ViewModelEvent> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(ViewModelEvent.CREATED)

    override fun onCleared() {
        lifecycleEvents.onNext(ViewModelEvent.CLEARED)
        super.onCleared()
    }
}
