/*
 * Wraps a single nullable id string that defaults to null.
 */
package app.model

data class Proration(
    val id: String? = null
)
