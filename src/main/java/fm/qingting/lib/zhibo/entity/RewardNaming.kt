package fm.qingting.lib.zhibo.entity

import v7.c_2

import vj.j_2

/**
 * All five fields are nullable and default to null; each carries a snake_case string beside its
 * camelCase property name.
 */
@j_2
data class RewardNaming(@c_2("redman_name")
                        val redManName: String? = null,
                        @c_2("redman_tag")
                        val redManTag: String? = null,
                        @c_2("richman_name")
                        val richManName: String? = null,
                        @c_2("richman_tag")
                        val richManTag: String? = null,
                        @c_2("reward_id")
                        val rewardId: String? = null)
