/*
 * Gson request body pairing a verify token with a phone number and area code, all three non-null.
 */
package app.network.body

import com.google.gson.annotations.SerializedName

data class BindPhone(
    @SerializedName(value = "verify_token") val verifyToken: String,
    @SerializedName(value = "phone_number") val phoneNumber: String,
    @SerializedName(value = "area_code") val areaCode: String)
