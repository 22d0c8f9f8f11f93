package app.lifecycle

import androidx.lifecycle.ViewModel
import app.lifecycle.ViewModelLifecycle.ViewModelEvent

abstract class LifecycleViewModel : ViewModel(), ViewModelLifecycle {

    /**
     * Seeded with CREATED so binding works right after construction.
     */
    override val lifecycleEvents: oj.a_2<ViewModelEvent> = oj.a_2.e(ViewModelEvent.CREATED)

    override fun onCleared() {
        // Emit CLEARED before the superclass clears state.
        lifecycleEvents.onNext(ViewModelEvent.CLEARED)
        super.onCleared()
    }
}
