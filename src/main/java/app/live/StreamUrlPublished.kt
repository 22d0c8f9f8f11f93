/*
 * Stream event holding a nullable url, compared by value.
 */
package app.live

data class StreamUrlPublished(val url: String?) : StreamEvent()
