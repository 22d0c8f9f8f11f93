/*
 * Holds one emblem parsed by Gson. Every field is nullable, so keys missing from the JSON stay
 * null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class EmblemsInfo(
        val id: Int?,
        val type: String?,
        val name: String?,
        @SerializedName("img_url")
        val imgUrl: String?,
        val desc: String?,
        @SerializedName("obtain_time")
        val obtainTime: String?,
)
