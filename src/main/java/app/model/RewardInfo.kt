/*
 * Holds one reward record read from JSON, with snake_case keys mapped to properties through Gson's
 * SerializedName, plus an optional animation block that picks a single file URL.
 */
package app.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key absent from the JSON leaves null rather than failing; alias
 * nests another RewardInfo of the same shape.
 */
data class RewardInfo(
    val id: String?,
    val index: Int?,
    val name: String?,
    val price: Int?,
    val combo: Boolean?,
    val priv: Int?,
    val level: Int?,
    val alias: RewardInfo?,
    val namer: String?,
    val showCountList: Boolean?,
    @SerializedName("reward_type") val rewardType: Int?,
    @SerializedName("unit_price") val unitPrice: Float?,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("end_time") val endTime: String?,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("combo_plans") val comboPlans: List<Int>?,
    @SerializedName("alias_id") val aliasId: String?,
    @SerializedName("label_text") val labelText: String?,
    @SerializedName("reward_template_id") val rewardTemplateId: String?,
    @SerializedName("week_star") val weekStar: Boolean?,
    @SerializedName("drop_price") val dropPrice: Int?,
    @SerializedName("total_amount") val totalAmount: Int?,
    @SerializedName("namer_id") val namerId: String?,
    @SerializedName("super_barrage_level") val superBarrageLevel: Int?,
    val animations: Animation2? = null,
) : Serializable {

    /**
     * Implements Serializable as well, since Java serialization of an enclosing RewardInfo would
     * throw NotSerializableException on a non-serializable field.
     */
    data class Animation2(
        val mp4 : String ?= null,
        val json : String ?= null,
        val svg : String ?= null,
    ) : Serializable {
        // Prefers mp4, then svg, then json; null when none is set
        fun animationFileUrl() = when{
            // An empty string counts as missing, so mp4 = "" with svg = "a.svg" returns "a.svg".
            mp4.isNullOrEmpty() != true -> mp4
            svg.isNullOrEmpty() != true -> svg
            json.isNullOrEmpty() != true -> json
            else -> null
        }

        /**
         * Replaces the generated data class text, labelling the output Animation instead of
         * Animation2.
         */
        override fun toString(): String {
            return "Animation(mp4=$mp4, json=$json, svg=$svg)"
        }
    }
}
