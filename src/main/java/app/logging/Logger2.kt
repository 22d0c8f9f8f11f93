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

}
