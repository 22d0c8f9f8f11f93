/*
 * Serializable record of a quit request (id, status, reason and image list), with JSON keys
 * request_reason and request_imgs mapped by Gson.
 */
package app.model

import java.io.Serializable

data class LastQuitStatus(
    val id: String? = null,
    val status: Int? = null,
    @com.google.gson.annotations.SerializedName("request_reason")
    val requestReason: String? = null,
    @com.google.gson.annotations.SerializedName("request_imgs")
    val requestImgs: List<String>? = null
): Serializable
