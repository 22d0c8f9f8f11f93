/*
 * Receives each logged event's type and content, posted on the supplied handler.
 */
package app.logger

import android.os.Handler

interface LogListener {
    fun onLog(type: String, content: String)
    val handler: Handler?
}
