/*
 * Holds a PK round's start time, durations, entries and title, with Gson reading three of the
 * fields from snake_case JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName
import fm.qingting.live.page.streaming.WebSocketMessage
import org.joda.time.DateTime

/**
 * Every field is nullable and defaults to null.
 */
data class CurrentPk(
    @SerializedName("pk_start_time")
    val pkStartTime: DateTime? = null,
    @SerializedName("pk_ttl")
    val pkTtl: Int? = null,
    @SerializedName("close_ttl")
    val closeTtl: Int? = null,
    val r: Int? = null,
    val pks: List<WebSocketMessage.Body.Data.PkInfo>? = null,
    val title: String? = null
)
