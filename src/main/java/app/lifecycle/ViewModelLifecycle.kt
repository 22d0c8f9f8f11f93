/*
 * Lets a ViewModel serve as an AutoDispose lifecycle scope. Implementers supply a BehaviorSubject
 * of events, and the interface exposes it read-only, peeks its latest event and maps each event to
 * the one that ends a subscription.
 */
package app.lifecycle

import autodispose2.lifecycle.LifecycleEndedException
import io.reactivex.rxjava3.core.Observable

interface ViewModelLifecycle : autodispose2.lifecycle.LifecycleScopeProvider<ViewModelLifecycle.ViewModelEvent> {

    enum class ViewModelEvent {
        CREATED,
        CLEARED
    }

    val lifecycleEvents: io.reactivex.rxjava3.subjects.BehaviorSubject<ViewModelEvent>

    /**
     * hide() returns a plain Observable, so subscribers cannot push events into the subject.
     */
    override fun lifecycle(): Observable<ViewModelEvent> = lifecycleEvents.hide()
    override fun correspondingEvents(): autodispose2.lifecycle.CorrespondingEventsFunction<ViewModelEvent> = ViewModelLifecycles.clearedBinder
    /**
     * Holds CREATED until onCleared emits CLEARED.
     */
    override fun peekLifecycle(): ViewModelEvent? =
        lifecycleEvents.value

    private object ViewModelLifecycles {
        /**
         * Binds until ViewModel is cleared, then it ends.
         */
        val clearedBinder = autodispose2.lifecycle.CorrespondingEventsFunction<ViewModelEvent> { lifecycle ->
            when (lifecycle) {
                // For example, a stream subscribed while CREATED is disposed when CLEARED arrives.
                ViewModelEvent.CREATED -> ViewModelEvent.CLEARED
                else ->
                    throw LifecycleEndedException(
                        "Cannot bind to ViewModel lifecycle after onCleared."
                    )
            }
        }
    }
}
