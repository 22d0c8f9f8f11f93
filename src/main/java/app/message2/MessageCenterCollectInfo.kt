package app.message2

import com.google.gson.annotations.SerializedName

/**
 * One page of collect notices (MessageApi.getCollectList): each item is one collected channel,
 * program or listen, with the users who collected it.
 */
data class MessageCenterCollectInfo(
    val total: Int? = null,
    val items: List<Item>? = null
) {
    data class Item(
        @SerializedName("user_list")
        val userList: List<MessageCenterCollectUser>? = null,
        @SerializedName("total_user_count")
        val totalUserCount: Int? = null,
        @SerializedName("last_time")
        val lastTime: String? = null,
        @SerializedName("item_info")
        val itemInfo: MessageCenterItemInfo? = null
    )
}
