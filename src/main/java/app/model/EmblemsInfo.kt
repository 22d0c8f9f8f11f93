package app.model

import v7.c_2

/**
 * Every field may be null; obtainTime stays an unparsed String.
 */
data class EmblemsInfo(
        val id: Int?,
        val type: String?,
        val name: String?,
        @c_2("img_url")
        val imgUrl: String?,
        val desc: String?,
        @c_2("obtain_time")
        val obtainTime: String?,
)
