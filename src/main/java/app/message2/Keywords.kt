/*
 * Holds an optional id and keyword string, both null when omitted.
 */
package app.message2

data class Keywords(
        val id: Int? = null,
        val keywords: String? = null
)
