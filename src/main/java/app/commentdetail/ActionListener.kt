package app.commentdetail

/**
 * A callback with no arguments, fired when an action happens.
 */
interface ActionListener {
    fun onAction()
}
