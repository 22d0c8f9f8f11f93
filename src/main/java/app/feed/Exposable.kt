/*
 * Declares the exposure-event callback for a node; only type is required, and every other argument
 * defaults to null.
 */
package app.feed

/** 节点的曝光事件 */
interface Exposable {

    fun expose(
        type: String,
        name: String? = null,
        url: String? = null,
        title: String? = null,
        subtitle: String? = null,
        index: Int? = null,
        extras: Map<String, Any?>? = null,
        position: Int? = null,
        count: Int? = null
    )
}
