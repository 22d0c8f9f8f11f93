/*
 * Gson model pairing an optional enabled flag with an optional user list.
 */
package app.model

data class HostInStatus(val enabled: Boolean?,
                        val users: List<HostInUser>? = null)
