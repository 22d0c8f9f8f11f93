/*
 * Stream event holding a nullable url, compared by value.
 */
package app.live

data class StreamUrlUnpublished(val url: String?) : StreamEvent()
