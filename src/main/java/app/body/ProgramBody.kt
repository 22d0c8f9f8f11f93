/*
 * Gson body for a program's title, cover and schedule details. Every field is nullable, the
 * camel-case names map to snake_case keys, and need_notice defaults to null.
 */
package app.body

import com.google.gson.annotations.SerializedName

data class ProgramBody(val title: String?, val cover: String?, @SerializedName("view_type") val viewType: Int?, @SerializedName("book_id") val bookId: Int?, @SerializedName("use_qiniu") val useQiniu: Int?, @SerializedName("scheduled_at") var scheduledAt: String?, @SerializedName("need_notice") val needNotice: Boolean? = null)
