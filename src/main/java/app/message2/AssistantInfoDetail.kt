/*
 * Describes one assistant message; through Gson's SerializedName, snake_case JSON keys such as
 * pic_url map onto the camelCase properties, and "_id" maps onto id.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class AssistantInfoDetail(
    @SerializedName("_id")
    val id: String? = null,
    val avatar: String? = null,
    val content: String? = null,
    @SerializedName("create_time")
    val createTime: String? = null,
    @SerializedName("msg_link")
    val msgLink: String? = null,
    @SerializedName("pic_url")
    val picUrl: String? = null,
    @SerializedName("schema_link")
    val schemaLink: String? = null,
    val title: String? = null
)
