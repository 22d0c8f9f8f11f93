/*
 * Carries a host's avatar, frame, ripple animation, name and ID, plus whether the frame animates.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

@Keep
data class PodHostInInfo(
    val avatarFrame: String?,
    val avatarUrl: String?,
    val rippleAnimUrl: String?,
    val podcasterName: String?,
    val podcasterId: String?,
    val avatarFrameAnimated: Boolean?,
)
