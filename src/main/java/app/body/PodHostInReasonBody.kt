/*
 * Body carrying an optional reason, which is null when it is not given.
 */
package app.body

data class PodHostInReasonBody(val reason: String? = null)
