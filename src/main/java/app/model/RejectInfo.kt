/*
 * Wraps one nullable ok flag; callers must handle null apart from false.
 */
package app.model

data class RejectInfo(
    val ok: Boolean?
)
