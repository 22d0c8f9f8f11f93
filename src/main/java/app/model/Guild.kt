/*
 * Guild record; every field is nullable and defaults to null.
 */
package app.model

data class Guild(
    val id: String? = null,
    val name: String? = null,
    val status: Int? = null,
    val cover: String? = null
)
