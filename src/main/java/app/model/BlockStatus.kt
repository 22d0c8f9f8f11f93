/*
 * Holds whether a user is blacklisted; null when the key is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BlockStatus(
    @SerializedName("is_in_blacklist")
    val isInBlacklist: Boolean? = null
)
