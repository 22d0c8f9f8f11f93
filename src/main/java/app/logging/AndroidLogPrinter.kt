/*
 * Sends each log level straight to the matching android.util.Log call, and the registry uses it as
 * its default printer.
 */
package app.logging

import android.util.Log

class AndroidLogPrinter : LogPrinter {
    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun warning(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun error(tag: String, msg: String?, throwable: Throwable?) {
        Log.e(tag, msg, throwable)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
