package app.message2

import com.google.gson.annotations.SerializedName

/**
 * 描述：一条描述列
 */
data class PrivacyColumnValue(
        val type: String? = null,
        @SerializedName("value_text")
        val valueText: String? = null,
        @SerializedName("value_links")
        val valueLinks: List<PrivacyInfoLinks>? = null
)
