package app.model

/**
 * All fields default to null, so an empty instance is valid.
 */
data class GarbeNiaTokenInfo(
    val ttl: Int? = null,
    val src: GarbeNiaToken? = null,
    val dst: GarbeNiaToken? = null
)
