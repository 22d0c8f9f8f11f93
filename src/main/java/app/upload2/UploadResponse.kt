/*
 * Holds an upload's result: URL, byte counts and an optional key.
 */
package app.upload2

data class UploadResponse(
    val url: String?,
    val bytesWrite: Long?,
    val contentLength: Long?,
    val secureKey: String? = null
)
