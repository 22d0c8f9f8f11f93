/*
 * Declares the action-event callback for a node; only type is required, and every other argument
 * defaults to null.
 */
package app.feed

/** 节点的 action 事件 */
interface Actionable {

    fun action(
        type: String,
        name: String? = null,
        url: String? = null,
        title: String? = null,
        subtitle: String? = null,
        index: Int? = null,
        extras: Map<String, Any?>? = null,
        source: String? = null,
        position: Int? = null,
        count: Int? = null
    )
}
