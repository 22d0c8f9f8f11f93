/*
 * Wraps a stream reward list whose items may be null.
 */
package app.model

data class StreamRewardListInfo(
        val items: MutableList<StreamRewardInfo>?
)
