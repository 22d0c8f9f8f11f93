package app.model

import java.io.Serializable
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

/**
 * Serializable, so Skin, DateTime and ViewType values must also be serializable, or serialization
 * fails at runtime.
 */
data class Program(
    val id: Long?, // Program id
    val status: Int?, // Program status
    val skin: Skin?,
    val cover: String?, // Program cover
    val title: String?, // Program title
    val features: Int?,
    @SerializedName("scheduled_at")
    val scheduledAt: DateTime?, // Program scheduled start time
    @SerializedName("started_at")
    val startedAt: DateTime?, // Program start time
    @SerializedName("finished_at")
    val finishedAt: DateTime?, // Program finish time
    @SerializedName("book_id")
    val bookId: Int?, // Book id
    @SerializedName("room_id")
    val roomId: Long?,
    @SerializedName("view_type")
    private val viewType: ViewType?, // Program view type
    @SerializedName("background_img_url")
    val backgroundImgUrl: String? // Program background image url
) : Serializable {
    /**
     * Only status 0 is a forecast; a null status returns false.
     */
    fun isForecast() = this.status == STATUS_FORECAST

    // Falls back to ENTERTAINMENT when no view type was given
    val safeViewType: ViewType
        get() = this.viewType ?: ViewType.ENTERTAINMENT

    /**
     * ENTERTAINMENT is value 1 and is also safeViewType's fallback for a null viewType.
     */
    enum class ViewType(val value: Int) {
        @SerializedName("1")
        ENTERTAINMENT(1),
    }

    companion object {
        /**
         * The only status value named here; isForecast compares against it.
         */
        private const val STATUS_FORECAST = 0
    }
}
