/*
 * Drop box state for display: claim window and expiry times as raw strings, an image for each
 * claim stage, the chest's possible items and the claimed item.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

@Keep
data class DropBoxInfo(
    val id: Int? = null,
    val claimStatus: Int? = null,
    val countDownImg: String? = null,
    val claimedImg: String? = null,
    val claimFailedImg: String? = null,
    val successDetailImg: String? = null,
    val failDetailImg: String? = null,
    val entranceImg: String? = null,
    val claimStartAt: String? = null,
    val claimFinishAt: String? = null,
    val unfinishedExpireAt: String? = null,
    val finishedExpireAt: String? = null,
    val chestItems: List<DropBoxItemInfo>? = null,
    val claimedItem: DropBoxItemInfo? = null,
    val dropBoxStatus: DropBoxStatus? = DropBoxStatus.STATUS_CLAIM
)
