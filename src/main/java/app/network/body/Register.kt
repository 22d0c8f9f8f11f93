package app.network.body

import v7.c_2

/**
 * Every field is nullable, so one class serves calls that fill only some of them.
 */
data class Register(@c_2("username") val userName: String?, @c_2("password") val password: String?,
                    @c_2("avatar") val avatar: String?, @c_2("phone") val phone: String?,
                    @c_2("area_code") val areaCode: String?, @c_2("verify_code") val verifyCode: String?,
                    @c_2("device_id") val deviceId: String?, @c_2("sns_id") val snsId: String?,
                    @c_2("sns_type") val snsType: String?, @c_2("sns_token") val snsToken: String?,
                    @c_2("sns_nick_name") val snsNickName: String?)
