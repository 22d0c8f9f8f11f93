/*
 * Direction of a rank change, which Gson reads from the string named in each SerializedName.
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class RankTrend {

    @SerializedName("")
    NONE,

    @SerializedName("down")
    DOWN,

    @SerializedName("up")
    UP
}
