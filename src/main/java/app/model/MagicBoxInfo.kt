/*
 * Wraps an optional list of rewards, which is null unless one is given.
 */
package app.model

data class MagicBoxInfo(val rewards: List<RewardInfo>? = null)
