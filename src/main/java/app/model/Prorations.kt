/*
 * Holds an id plus start and end times as raw strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Proration2(
  val id: Int? = null,
  @SerializedName("start_time")
  val startTime: String? = null,
  @SerializedName("end_time")
  val endTime: String? = null
)
