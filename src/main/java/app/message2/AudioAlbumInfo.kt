package app.message2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A single audio album.
 */
data class AudioAlbumInfo(
    val id: String? = null,
    val title: String? = null,
    val status: Int? = null,
    val description: String? = null,
    val category: String? = null,
    val revision: Int? = null,
    val cover: String? = null,
    val read_only: Boolean? = null,
    @SerializedName("radio_category_id") val radioCategoryId: Int? = null,
    @SerializedName("sale_type") val saleType: Int? = null,
    @SerializedName("create_time") val createTime: String? = null,
    @SerializedName("update_time") val updateTime: String? = null,
    @SerializedName("editor_reply") val editorReply: String? = null,
    @SerializedName("programs_total") val programsTotal: Int? = null,
    @SerializedName("play_count") val playCount: Int? = null,
    @SerializedName("fav_count") val favCount: String? = null,
    @SerializedName("channel_editor_reply") val channelEditorReply: String? = null,
    @SerializedName("channel_revision_editor_reply") val channelRevisionEditorReply: String? = null
) : Serializable
