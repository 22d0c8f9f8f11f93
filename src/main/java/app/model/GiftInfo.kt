package app.model

import java.io.Serializable
import v7.c_2

/**
 * Only rewards is non-nullable; the other three lists may be null.
 */
data class GiftInfo(
        val rewards: MutableList<RewardInfo>,
        val barrages: MutableList<RewardInfo>?,
        @c_2("fan_club_rewards")
        val fanClubRewards: MutableList<RewardInfo>?,
        @c_2("privilege_rewards")
        val privilegeRewards: MutableList<RewardInfo>?
) : Serializable
