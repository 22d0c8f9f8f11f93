/*
 * Summarizes a live session's statistics as parsed by Gson. String getters turn each nullable
 * count into display text.
 */
package app.model

import app.util2.intOrZero
import app.util5.DateUtils
import com.google.gson.annotations.SerializedName

class LiveSessionSummary(
    val sid: String?,
    @SerializedName("audience_num") val audienceNum: Int?,
    @SerializedName("coin_num") val coinNum: Int?,
    @SerializedName("increased_followers_num") val increasedFollowersNum: Int?,
    @SerializedName("increased_fans_num") val increasedFansNum: Int?,
    @SerializedName("live_duration") val liveDuration: Int?,
    @SerializedName("max_popularity") val maxPopularity: Int?,
    @SerializedName("top_users") val topUsers: List<StreamRewardInfo>?
) {
    /**
     * Each getter recomputes on every access rather than caching. It passes the count through
     * intOrZero before toString.
     */
    val audienceNumString: String get() = audienceNum.intOrZero().toString()
    val coinNumString: String get() = coinNum.intOrZero().toString()
    val increasedFollowersNumString: String get() = increasedFollowersNum.intOrZero().toString()
    val increasedFansNumString: String get() = increasedFansNum.intOrZero().toString()
    /**
     * Unlike the other getters, the duration goes through DateUtils.formatSeconds instead of plain
     * toString.
     */
    val durationString: String get() = DateUtils.formatSeconds(liveDuration.intOrZero())
    val maxPopularityString: String get() = maxPopularity.intOrZero().toString()
}
