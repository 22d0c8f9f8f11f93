package app.flow

import kotlin.coroutines.Continuation

/**
 * Slots stay in the owner's array after being freed and are handed out again by allocate.
 */
internal abstract class SharedFlowSlot<F> {

    /**
     * Tries to allocate this slot for the given owner, returns `true` on success.
     *
     * Called while the owner's lock is held.
     */
    abstract fun allocate(owner: F): Boolean

    /**
     * Frees this slot and returns the continuations to resume (could be empty).
     *
     * Called while the owner's lock is held.
     */
    abstract fun freeResumes(owner: F): Array<Continuation<Unit>?>
}
