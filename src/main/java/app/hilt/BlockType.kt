/*
 * Kinds of room block, each paired with the string passed through fragment arguments and the view
 * model.
 */
package app.hilt

enum class BlockType(val type: String) {
    BLOCK_CHAT("chat"),
    BLOCK_ENTER("enter")
}
