package app.lifecycle

import autodispose2.lifecycle.LifecycleEndedException
import io.reactivex.rxjava3.core.Observable

interface ViewModelLifecycle : y4.c_2<ViewModelLifecycle.ViewModelEvent> {

    enum class ViewModelEvent {
        CREATED,
        CLEARED
    }

    /**
     * Both implementations seed this with CREATED and emit CLEARED in onCleared.
     */
    val lifecycleEvents: io.reactivex.rxjava3.subjects.BehaviorSubject<ViewModelEvent>

    override fun c(): Observable<ViewModelEvent> = lifecycleEvents.hide()
    override fun d(): y4.a_2<ViewModelEvent> = ViewModelLifecycles.clearedBinder
    override fun a(): ViewModelEvent? =
        lifecycleEvents.f()

    private object ViewModelLifecycles {
        /**
         * Binds until ViewModel is cleared, then it ends.
         */
        val clearedBinder = y4.a_2<ViewModelEvent> { lifecycle ->
            when (lifecycle) {
                // Binding is allowed only from CREATED and ends at CLEARED. Any later event
                // throws.
                ViewModelEvent.CREATED -> ViewModelEvent.CLEARED
                else ->
                    throw LifecycleEndedException(
                        "Cannot bind to ViewModel lifecycle after onCleared."
                    )
            }
        }
    }
}
