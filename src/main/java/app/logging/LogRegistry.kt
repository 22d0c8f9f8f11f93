/*
 * Global on/off switch and output printer that the logging calls consult.
 */
package app.logging

object LogRegistry {
    var enabled = false
        set(value) {
            field = value
        }
    var printer: LogPrinter? = AndroidLogPrinter()
        set(value) {
            field = value
        }
}
