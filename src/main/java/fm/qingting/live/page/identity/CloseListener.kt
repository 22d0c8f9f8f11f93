/*
 * Callback for asking the implementer to close itself.
 */
package fm.qingting.live.page.identity

interface CloseListener {
    fun close()
}
