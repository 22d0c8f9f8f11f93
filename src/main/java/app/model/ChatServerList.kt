/*
 * Wraps a nullable list of chat server strings as parsed from JSON.
 */
package app.model

data class ChatServerList(
    val servers: List<String>?
)
