package app.message2

import v7.c_2

/**
 * 描述：一条描述列
 */
data class PrivacyColumnValue(
        val type: String? = null,
        @c_2("value_text")
        val valueText: String? = null,
        @c_2("value_links")
        val valueLinks: List<PrivacyInfoLinks>? = null
)
