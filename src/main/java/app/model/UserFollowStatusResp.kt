package app.model

import com.google.gson.annotations.SerializedName

/**
 * 用户关注状态
 */
data class UserFollowStatusResp(@SerializedName("items") val items: List<UserFollowStatus>? = null)
