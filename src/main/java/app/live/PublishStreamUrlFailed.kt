/*
 * Stream event pairing a nullable url with an integer error code.
 */
package app.live

data class PublishStreamUrlFailed(
   val url: String?,
   val errorCode: Int
) : StreamEvent()
