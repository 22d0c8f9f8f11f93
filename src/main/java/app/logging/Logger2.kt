package app.logging

/**
 * Every call does nothing while logging is disabled or the printer is null.
 */
object Logger2 {

    fun debug(tag: String, msg: String) {
        if (!LogRegistry.enabled) return
        LogRegistry.printer?.debug(tag, msg)
    }

    fun error(tag: String, msg: String) {
        if (!LogRegistry.enabled) return
        LogRegistry.printer?.error(tag, msg, null)
    }

    fun errorWithThrowable(tag: String, msg: String, error: Throwable) {
        if (!LogRegistry.enabled) return
        LogRegistry.printer?.error(tag, msg, error)
    }

    fun errorThrowable(tag: String, error: Throwable) {
        if (!LogRegistry.enabled) return
        // The message comes from the throwable and may be null.
        LogRegistry.printer?.error(tag, error.message, error)
    }


    fun info(tag: String, msg: String) {
        if (!LogRegistry.enabled) return
        LogRegistry.printer?.info(tag, msg)
    }

    fun warning(tag: String, msg: String) {
        if (!LogRegistry.enabled) return
        LogRegistry.printer?.warning(tag, msg)
    }

    private const val TAG = "Logger2"

    /**
     * Debug message under the default tag; with args, msg is a String.format pattern.
     */
    fun log(msg: String, vararg args: Any?) {
        debug(TAG, if (args.isEmpty()) msg else String.format(msg, *args))
    }

    fun log(error: Throwable) {
        errorThrowable(TAG, error)
    }

    /**
     * Error under the default tag, with msg or else the throwable's own message.
     */
    fun logError(error: Throwable, msg: String? = null) {
        if (msg == null) errorThrowable(TAG, error) else errorWithThrowable(TAG, msg, error)
    }

    /**
     * Timber-style calls without a tag: msg is a format string when args are given.
     */
    private fun format(msg: String, args: Array<out Any?>): String =
        if (args.isEmpty()) msg else String.format(msg, *args)

    fun e(msg: String, vararg args: Any?) = error(TAG, format(msg, args))

    fun debug(msg: String, vararg args: Any?) = debug(TAG, format(msg, args))

    fun info(msg: String, vararg args: Any?) = info(TAG, format(msg, args))

    fun error(t: Throwable) = errorThrowable(TAG, t)

    fun error(t: Throwable, msg: String, vararg args: Any?) = errorWithThrowable(TAG, format(msg, args), t)

}
