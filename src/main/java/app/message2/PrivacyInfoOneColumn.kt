package app.message2

import com.google.gson.annotations.SerializedName

/**
 * 描述：一条描述列
 */
data class PrivacyInfoOneColumn(
        @SerializedName("col_span")
        val colSpan: Int? = null,
        val value: PrivacyColumnValue? = null
)
