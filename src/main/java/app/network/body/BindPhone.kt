package app.network.body

import v7.c_2

/**
 * All three fields are non-null, so none can be left out.
 */
data class BindPhone(
    @c_2(value = "verify_token") val verifyToken: String,
    @c_2(value = "phone_number") val phoneNumber: String,
    @c_2(value = "area_code") val areaCode: String)
