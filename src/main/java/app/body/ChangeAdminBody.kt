package app.body

import v7.c_2

/**
 * Data class, so equality and hashCode cover status, userId and name.
 */
data class ChangeAdminBody(val status: Int, @c_2("user_id") val userId: String, val name: String)
