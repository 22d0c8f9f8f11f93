/*
 * Holds the reward lists of a gift payload: rewards must be present, while barrages, fan club and
 * privilege rewards may be null.
 */
package app.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class GiftInfo(
        val rewards: MutableList<RewardInfo>,
        val barrages: MutableList<RewardInfo>?,
        @SerializedName("fan_club_rewards")
        val fanClubRewards: MutableList<RewardInfo>?,
        @SerializedName("privilege_rewards")
        val privilegeRewards: MutableList<RewardInfo>?
) : Serializable
