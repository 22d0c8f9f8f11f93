/*
 * One user's claim record, read from the summary's claimed_items array, pairing who claimed (id,
 * name, avatar) with the reward they received.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * claimedAt stays a raw string as received; nothing here parses it into a date.
 */
@Keep
data class DropBoxClaimDetailItemInfo(
    @SerializedName("user_id") val userId: String? = null,
    val name: String? = null,
    @SerializedName("claimed_at") val claimedAt: String? = null,
    val avatar: String? = null,
    @SerializedName("img_url") val imgUrl: String? = null,
    @SerializedName("reward_name") val rewardName: String? = null,
    val label: String? = null,
    val grade: Int? = null
)
