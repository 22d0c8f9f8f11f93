package app.model

/**
 * A missing rewards key leaves rewards null, not empty; check both.
 */
data class IxraLor(val rewards: List<RewardInfo>? = null)
