/*
 * Holds response data plus a private type string; its predicates match exact, case-sensitive
 * literals, so unknown types answer false to all.
 */
package app.message2

data class GeneralCardResponse(
        private val type: String,
        val data: GeneralCardData) {
    fun isCard(): Boolean {
        return type == "card"
    }

    fun isRedirect(): Boolean {
        return type == "redirect"
    }

    fun isToastType(): Boolean {
        return type == "toast"
    }
}
