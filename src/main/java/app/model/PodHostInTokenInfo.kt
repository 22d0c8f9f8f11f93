/*
 * Pairs a ttl with source and destination tokens, all nullable and defaulting to null.
 */
package app.model

data class PodHostInTokenInfo(
    val ttl: Int? = null,
    val src: PodHostInToken? = null,
    val dst: PodHostInToken? = null
)
