package app.live.comboanim

import androidx.recyclerview.widget.RecyclerView

/**
 * The base of the room's row animators (ComboRewardAnimator): each row that comes into the list,
 * leaves it or changes is handed to the subclass [delay] ms after the change; the subclass runs its
 * own animators on the row's view, so RecyclerView is told the row is done once they start.
 */
abstract class BaseItemAnimator : RecyclerView.ItemAnimator() {
    /** Milliseconds between a change of the list and the start of its rows' animations. */
    var delay = 0L

    /** A row whose content changed: its holder before and after (one holder when bound again in place). */
    class ChangeInfo(val oldHolder: RecyclerView.ViewHolder, val newHolder: RecyclerView.ViewHolder)

    private val pending = ArrayList<Pair<RecyclerView.ViewHolder, () -> Unit>>()
    private val running = ArrayList<RecyclerView.ViewHolder>()

    open fun animateAdd(holder: RecyclerView.ViewHolder) {}

    open fun animateRemove(holder: RecyclerView.ViewHolder) {}

    open fun animateChange(changeInfo: ChangeInfo) {}

    /** Puts a row whose animation was cut off before it started back at rest. */
    open fun clearAnimationState(holder: RecyclerView.ViewHolder) {}

    override fun animateAppearance(holder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo?, postLayoutInfo: ItemHolderInfo) =
        queue(holder) { animateAdd(holder) }

    override fun animateDisappearance(holder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?) =
        queue(holder) { animateRemove(holder) }

    override fun animatePersistence(holder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): Boolean {
        dispatchAnimationFinished(holder)
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder,
                               preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): Boolean {
        if (oldHolder !== newHolder) dispatchAnimationFinished(oldHolder)
        return queue(newHolder) { animateChange(ChangeInfo(oldHolder, newHolder)) }
    }

    private fun queue(holder: RecyclerView.ViewHolder, start: () -> Unit): Boolean {
        pending += holder to start
        return true
    }

    override fun runPendingAnimations() {
        val starting = ArrayList(pending)
        pending.clear()
        running += starting.map { it.first }
        for ((holder, start) in starting) {
            holder.itemView.postDelayed({
                if (running.remove(holder)) {
                    start()
                    dispatchAnimationFinished(holder)
                }
            }, delay)
        }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        if (pending.removeAll { it.first === item } or running.remove(item)) {
            clearAnimationState(item)
            dispatchAnimationFinished(item)
        }
    }

    override fun endAnimations() {
        (pending.map { it.first } + running).forEach { endAnimation(it) }
    }

    override fun isRunning() = pending.isNotEmpty() || running.isNotEmpty()
}
