/*
 * One link's nullable title and url, held in the valueLinks list of PrivacyColumnValue.
 */
package app.message2

data class PrivacyInfoLinks(
        val title: String? = null,
        val url: String? = null
)
