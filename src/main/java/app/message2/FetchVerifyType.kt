package app.message2

import fm.qingting.live.page.identity.VerifyMode
import v7.c_2

/**
 * verifyType may be null, so handle that before branching on VerifyMode.
 */
data class FetchVerifyType(
        @c_2("verify_type")
        val verifyType: VerifyMode?
)
