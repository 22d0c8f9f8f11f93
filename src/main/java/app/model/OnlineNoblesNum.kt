/*
 * Carries a single total count, which stays null when the response omits it.
 */
package app.model

data class OnlineNoblesNum(
    val total: Int?
)
