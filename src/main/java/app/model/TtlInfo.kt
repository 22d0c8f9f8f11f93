/*
 * Wraps one nullable ttl integer, null when the key is missing.
 */
package app.model

data class TtlInfo(
        val ttl:Int? = null
)
