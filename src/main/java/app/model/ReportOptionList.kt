/*
 * Gson-mapped container for the list of ReportOption choices, null when absent.
 */
package app.model

data class ReportOptionList(
    val items: List<ReportOption>? = null
)
