/*
 * Links nodes of one key type into a parent chain, set when k receives a scope, and reports
 * whether any node along that chain consumes an event.
 */
package app.focus

import f1.b_2
import f1.d_2
import f1.e_2
import f1.f_2

open class FocusKeyNode<T : FocusEvent>(
    private val preEventPredicate: ((FocusEvent) -> Boolean)?,
    private val eventPredicate: ((FocusEvent) -> Boolean)?,
    override val key: f_2<FocusKeyNode<T>>,
) : b_2, d_2<FocusKeyNode<T>> {
    override val value: FocusKeyNode<T>
        get() = this
    private var parent: FocusKeyNode<T>? = null

    // This node gets the event first, then its ancestors.
    private fun handlePreEvent(event: T): Boolean =
        preEventPredicate?.invoke(event) == true || parent?.handlePreEvent(event) ?: false

    // Ancestors get the event first, then this node.
    private fun handleEvent(event: T): Boolean =
        parent?.handleEvent(event) ?: false || eventPredicate?.invoke(event) == true

    /**
     * The event pass runs first and short-circuits, so the pre-event pass runs only when no node
     * consumed the event.
     */
    fun dispatchEvent(event: T): Boolean = handleEvent(event) || handlePreEvent(event)

    override fun k(scope: e_2) {
        this.parent = scope.S(key)
    }
}
