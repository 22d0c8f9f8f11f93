/*
 * Runs the modifier's onModifierLocalsUpdated inside the owner's snapshot observer while the node
 * is attached, so modifier-local reads are recorded. When a recorded value changes,
 * InvalidateAction calls observeChanges again. That reruns the callback and records its reads
 * afresh. Lookups made by the modifier go through this node's findModifierLocal.
 */
package app.ui.node

import app.ui.modifier.Modifier
import app.ui.modifier.ModifierLocalConsumer
import app.ui.modifier.ModifierLocalKey

internal class ObservedModifierNode(wrapped: LayoutWrapper, modifier: Modifier) : DelegatingNode<Modifier>(wrapped, modifier), ModifierLocalConsumer {

    companion object {
        private val invalidateAction: (ObservedModifierNode) -> Unit = InvalidateAction
    }

    override fun onAttach() {
        super.onAttach()
        observeChanges()
    }

    override fun onDetach() {
        super.onDetach()
        observeChanges()
    }

    private fun observeChanges() {
        if (isAttached) {
            requireOwner(layoutNode).snapshotObserver.observeReads(this, invalidateAction) {
                modifier.onModifierLocalsUpdated(this)
            }
        }
    }

    override fun <T> ModifierLocalKey<T>.getModifierLocalValue(): T {
        return findModifierLocal(this)
    }

    private object InvalidateAction: (ObservedModifierNode) -> Unit {
        override fun invoke(node: ObservedModifierNode) {
            node.observeChanges()
        }

    }
}
