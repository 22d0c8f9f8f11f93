/*
 * Gson-mapped pair of optional flags. @Keep keeps the field names through shrinking, and
 * showRankGap is read from the liveshow_rank_gap key.
 */
package fm.qingting.live.page.streaming.charm

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ZhiboRankSwitch(
        val global: Boolean? = null,
        @SerializedName("liveshow_rank_gap") val showRankGap: Boolean? = null
) {
}
