/*
 * Pairs one podcaster entry with a list of ranked entries, both nullable.
 */
package fm.qingting.bj.lib.entity

data class CharmRankInfo(val podcaster: CharmRankItemInfo?, val ranks: List<CharmRankItemInfo>?)
