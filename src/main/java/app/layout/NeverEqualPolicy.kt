/*
 * Mutation policy under which no two values are ever equivalent; clearSlots empties the given set.
 */
package app.layout

private object NeverEqualPolicy : MutationPolicy {
    override fun equivalent(a: Any?, b: Any?) = false
    override fun clearSlots(slotIds: MutableSet<Any?>) {
        slotIds.clear()
    }
}
