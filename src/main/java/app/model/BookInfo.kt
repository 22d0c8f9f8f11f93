/*
 * Describes one book, mapped from snake_case JSON keys; every field is nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BookInfo(
    val categories: List<Any>?,
    val cover: String?,
    val description: Any?,
    val id: Int?,
    val title: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("word_count")
    val wordCount: Int?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("author_name")
    val authorName: String?
)
