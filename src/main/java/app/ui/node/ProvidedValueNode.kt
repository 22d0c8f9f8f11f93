package app.ui.node

import app.ui.modifier.ModifierLocalKey
import app.ui.modifier.ModifierLocalProvider

/**
 * 当前节点提供自己特有的值
 */
internal class ProvidedValueNode<T>(wrapped: LayoutWrapper, modifier: ModifierLocalProvider<T>) : DelegatingNode<ModifierLocalProvider<T>>(wrapped, modifier) {

    /**
     * Answers with its own modifier's value when the key matches, otherwise defers to the
     * inherited lookup. The unchecked cast relies on equal keys carrying the same value type.
     */
    override fun <V> findModifierLocal(modifierLocal: ModifierLocalKey<V>): V {
        if( modifier.key == modifierLocal) {
            @Suppress("UNCHECKED_CAST")
            return modifier.value as V
        }
        return super.findModifierLocal(modifierLocal)
    }
}
