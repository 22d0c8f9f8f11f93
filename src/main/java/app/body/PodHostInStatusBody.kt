/*
 * Body carrying a single integer status value.
 */
package app.body

data class PodHostInStatusBody(val status: Int)
