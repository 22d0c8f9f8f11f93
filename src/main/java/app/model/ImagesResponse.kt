/*
 * Parsed response holding image strings, with imgs defaulting to null when omitted.
 */
package app.model

data class ImagesResponse(
    val imgs: List<String>? = null
)
