package app.message2

import v7.c_2

/**
 * 描述：一条描述列
 */
data class PrivacyInfoOneColumn(
        @c_2("col_span")
        val colSpan: Int? = null,
        val value: PrivacyColumnValue? = null
)
