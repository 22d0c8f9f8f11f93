package app.flow

import kotlin.coroutines.resume
import kotlinx.coroutines.flow.g0_2

internal abstract class AbstractSharedFlow<S : SharedFlowSlot<*>> {

    private var slots: Array<S?>? = null // allocated slots

    protected var numAllocated = 0 // number of allocated (not free) slots
        private set

    private var nextIndex = 0 // index where the search for a free slot starts

    private var _subscriptionCount: SubscriptionCountStateFlow? = null // created on first use

    val subscriptionCount: g0_2<Int>
        get() = synchronized(this) {
            // Created on first access and seeded with the current count, so flows nobody counts
            // skip the updates.
            _subscriptionCount ?: SubscriptionCountStateFlow(numAllocated).also {
                _subscriptionCount = it
            }
        }

    // Creates subscription implementation in the subclass.
    protected abstract fun createSlot(): S

    // Creates array of the particular nullable type in the subclass.
    protected abstract fun createSlotArray(size: Int): Array<S?>

    // Allocates a slot and increments the subscription count.
    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        // Actually allocate slot under lock.
        val subscriptionCount: SubscriptionCountStateFlow?
        val slot = synchronized(this) {
            var slots = slots
            if (slots == null) {
                // Starts with two slots and doubles when all are in use: 2, 4, 8.
                slots = createSlotArray(2)
                this.slots = slots
            } else if (numAllocated >= slots.size) {
                // copyOf keeps existing slots at their indexes; the new half is null until
                // createSlot fills it.
                slots = slots.copyOf(2 * slots.size).also { this.slots = it }
            }
            var index = nextIndex
            var slot: S
            // Ends because numAllocated is below slots.size here, so a free slot exists; the
            // search wraps to 0.
            while (true) {
                slot = slots[index]
                    ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if ((slot as SharedFlowSlot<Any>).allocate(this))
                    break // successfully allocated
            }
            // The next search starts after the slot just taken.
            nextIndex = index
            numAllocated++
            subscriptionCount = _subscriptionCount
            slot
        }
        // increments the number of subscribers
        subscriptionCount?.increment(1)
        return slot
    }

    // Frees the slot, resumes the returned continuations and decrements the subscription count.
    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        // Release slot under lock.
        val subscriptionCount: SubscriptionCountStateFlow?
        val resumes = synchronized(this) {
            numAllocated--
            subscriptionCount = _subscriptionCount
            // With no subscribers left, the search restarts at index 0.
            if (numAllocated == 0) nextIndex = 0
            (slot as SharedFlowSlot<Any>).freeResumes(this)
        }
        for (cont in resumes) cont?.resume(Unit)
        // decrements the number of subscribers
        subscriptionCount?.increment(-1)
    }

    /**
     * Returns the live array, not a copy; null before the first allocation and replaced when
     * grown.
     */
    protected fun getSlots(): Array<S?>? {
        return slots
    }
}
