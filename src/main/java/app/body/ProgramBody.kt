package app.body

import v7.c_2

/**
 * Every field is nullable, and only scheduledAt can change after construction.
 */
data class ProgramBody(val title: String?, val cover: String?, @c_2("view_type") val viewType: Int?, @c_2("book_id") val bookId: Int?, @c_2("use_qiniu") val useQiniu: Int?, @c_2("scheduled_at") var scheduledAt: String?)
