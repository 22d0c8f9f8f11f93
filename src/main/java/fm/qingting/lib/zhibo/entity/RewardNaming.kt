/*
 * Holds the naming data for a reward, parsed from JSON with Gson. The SerializedName annotations
 * bind snake_case keys such as redman_name and reward_id to the camelCase properties. All five
 * fields are nullable strings that default to null, so a key missing from the JSON leaves its
 * field null.
 */
package fm.qingting.lib.zhibo.entity

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class RewardNaming(@SerializedName("redman_name")
                        val redManName: String? = null,
                        @SerializedName("redman_tag")
                        val redManTag: String? = null,
                        @SerializedName("richman_name")
                        val richManName: String? = null,
                        @SerializedName("richman_tag")
                        val richManTag: String? = null,
                        @SerializedName("reward_id")
                        val rewardId: String? = null)
