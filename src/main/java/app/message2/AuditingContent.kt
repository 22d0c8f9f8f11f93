package app.message2

import v7.c_2

/**
 * Every field may be null, and none has a default.
 */
data class AuditingContent(
    @c_2("nick_name")
    val nickName: String?,
    @c_2("avatar")
    val avatar: String?,
    @c_2("signature")
    val signature: String?,
)
