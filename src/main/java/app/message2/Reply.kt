/*
 * Represents one reply in a topic, with author details, content, pin state, praise count, item
 * info and area.
 */
package app.message2

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Reply() and partial payloads are both valid. Some Kotlin
 * names differ from their JSON keys, for example avatar from user_avatar, stickTop from is_top and
 * ipLocation from area.
 */
data class Reply(
        val id: String? = null,
        @SerializedName("topic_id")
        val topicId: String? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("original_id")
        val originalId: String? = null,
        @SerializedName("user_name")
        val userName: String? = null,
        @SerializedName("user_avatar")
        val avatar: String? = null,
        val content: String? = null,
        @SerializedName("is_top")
        val stickTop: Boolean? = null,
        @SerializedName("create_time")
        val createTime: String? = null,
        @SerializedName("praise_num")
        val praiseNum: Int? = null,
        @SerializedName("item_info")
        val itemInfo: MessageCenterItemInfo? = null,
        @SerializedName("area")
        val ipLocation: String? = null)
