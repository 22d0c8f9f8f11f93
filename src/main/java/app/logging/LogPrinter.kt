/*
 * Output contract for leveled log lines, each written under a tag.
 */
package app.logging

interface LogPrinter {
    fun info(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun warning(tag: String, msg: String)
    fun error(tag: String, msg: String?, throwable: Throwable?)
}
