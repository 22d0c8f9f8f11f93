package app.model

import v7.c_2

/**
 * Neither field has a default; both must be passed, and either may be null.
 */
data class HostInAck(
    val ok: Boolean?,
    @c_2("hostin_pos")
    val position: Int?
)
