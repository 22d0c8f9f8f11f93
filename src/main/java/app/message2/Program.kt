/*
 * Describes one audio program: its channel, timing, playback link, transcoding status, content
 * type and labels. Its fields take their snake_case JSON keys from Gson names.
 */
package app.message2

import com.google.gson.annotations.SerializedName
import fm.qingting.live.db.albumdraft.LabelData
import java.io.Serializable

/**
 * No property has a default, so the constructor needs all of them. Gson parsing leaves missing
 * keys null, and intro_words lands in guide. Serializing an instance also requires any non-null
 * contentType and label values to be serializable.
 */
data class Program(
        val title: String?,
        val duration: Double?,
        val thumb: String?,
        val description: String?,
        @SerializedName("intro_words")
        val guide: String?,
        @SerializedName("channel_id")
        val channelId: String?,
        @SerializedName("channel_title")
        val channelTitle: String?,
        @SerializedName("program_id")
        val programId: String?,
        @SerializedName("channel_avatar")
        val channelAvatar: String?,
        @SerializedName("update_time")
        val updateTime: String?,
        @SerializedName("create_time")
        val createTime: String?,
        @SerializedName("play_link")
        val playLink: String?,
        @SerializedName("trans_status")
        val transStatus: String?,
        @SerializedName("content_type")
        val contentType: AudioCategoryItem?,
        @SerializedName("activity_tag")
        val activityTag: LabelData?,
        @SerializedName("program_tags")
        val programTags: List<LabelData>?
) : Serializable
