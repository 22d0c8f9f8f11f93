package app.message2

import v7.c_2

/**
 * Not a data class, so equal values don't make instances equal.
 */
class BoundUserType(
    @c_2("bound_user_type")
    val boundUserType: String? = null
) {
    companion object {
        const val SAME_ID = "same_id"

        const val DIFFERENT_ID = "different_id"
    }
}
