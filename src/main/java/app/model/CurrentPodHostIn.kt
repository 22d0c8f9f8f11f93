/*
 * Gson model of a current host-in, all fields optional: start time, agora uid, r and a
 * PodHostInInfo2.
 */
package app.model

import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

data class CurrentPodHostIn(
    @SerializedName("hostin_start_time") val hostinStartTime: DateTime? = null,
    @SerializedName("agora_uid") val agoraUid: Int? = null,
    val r: Int? = null,
    val podcaster: PodHostInInfo2? = null
)
