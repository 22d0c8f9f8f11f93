/*
 * Describes a message-center item tied to a channel; Gson maps the channel_id and channel_title
 * keys onto camelCase properties.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class MessageCenterItemInfo(
    val id: String? = null,
    val title: String? = null,
    val thumb: String? = null,
    val type: String? = null,
    @SerializedName("channel_id")
    val channelId: String? = null,
    @SerializedName("channel_title")
    val channelTitle: String? = null
)
