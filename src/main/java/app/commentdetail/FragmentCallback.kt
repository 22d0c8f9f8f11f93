/*
 * Declares the calls a host implements to toggle named actions, show messages and receive a
 * CommentInfo.
 */
package app.commentdetail

import app.message2.CommentInfo

interface FragmentCallback {
    fun setEnabled(action: String, isEnabled: Boolean)
    fun showMessage(message: String)
    fun onResult(item: CommentInfo)
}
