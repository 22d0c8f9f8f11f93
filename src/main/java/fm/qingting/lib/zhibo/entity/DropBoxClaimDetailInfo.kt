/*
 * Gson-mapped claim summary for a drop box: reward details, current and total counts, and the
 * nested list of per-user claim records.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build it through the no-arg constructor, and any
 * absent JSON key leaves its field null.
 */
@Keep
data class DropBoxClaimDetailInfo(
    @SerializedName("has_claimed") val hasClaimed: Boolean? = null,
    @SerializedName("img_url") val imgUrl: String? = null,
    @SerializedName("reward_name") val rewardName: String? = null,
    val label: String? = null,
    val grade: Int? = null,
    @SerializedName("current_count") val currentCount: Int? = null,
    @SerializedName("total_count") val totalCount :Int? = null,
    @SerializedName("claimed_items") val claimedDetailItems: List<DropBoxClaimDetailItemInfo>? = null
)
