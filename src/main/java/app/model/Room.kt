/*
 * Wraps a Gson-deserialized room, all of whose fields are nullable, and derives state from them:
 * an accessory lookup by type, privilege and block checks, and bit-flag feature tests on the
 * current program.
 */
package app.model

import app.util5.DateUtils
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

data class Room(
    val id: Long?,
    val cover: String?,
    val description: String?,
    val name: String?,
    val status: Int?,
    val notice: String?,
    val hostin: Boolean?,
    val forecasts: List<Program>?,
    val accessories: List<UserAccessory>?,
    val current: Program?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("zhibo_privilege") val zhiboPrivilege: Int?,
    @SerializedName("push_stream_url") val pushStreamUrl: String?,
    @SerializedName("liveshow_url") val liveshowUrl: String?,
    @SerializedName("has_qt_source") val hasQtSource: Boolean?,
    @SerializedName("agora_token") val agoraToken: String?,
    @SerializedName("user_view_types") val userViewTypes: List<ViewTypeInfo>?,
    @SerializedName("disabled_till") val disabledTill: DateTime?
) {

    @Transient
    private var accessoriesMapDelegate: Map<String, UserAccessory>? = null
    /**
     * Keys by accessory type, with a null type mapped to the empty string; when two accessories
     * share a type the later one wins, and a null list yields an empty map.
     */
    val accessoriesMap: Map<String, UserAccessory>
        get() = accessoriesMapDelegate ?: (accessories?.associateBy { it.type ?: "" } ?: emptyMap()).also {
            accessoriesMapDelegate = it
        }

    val hasZhiboPermission: Boolean
        get() = zhiboPrivilege == ZHIBO_PRIVILIEGE_APPROVED

    fun hasRoomFeature(feature: Int): Boolean {
        val features = current?.features
        // Requires every bit of the mask: with features 9 (CHAT|HOSTIN), HOSTIN 8 gives 9 and 8 =
        // 8, true, while IMG 2 gives 0, false; no current program or null features means false.
        return features != null && (features and feature == feature)
    }

    val isBlocked: Boolean get() = disabledTill != null && DateUtils.isFuture(disabledTill)

    // Enabled when the room has zhibo privilege and is not blocked
    val isEnabled: Boolean get() = hasZhiboPermission && !isBlocked

    /**
     * Each constant is a single bit so several can be OR-ed into a program's features and tested
     * with hasRoomFeature.
     */
    object RoomFeature {
        const val CHAT = 1
        const val IMG = 2
        const val BARRAGE = 4
        const val HOSTIN = 8
        const val AVATAR = 16
        const val PAY = 32
        const val RED_PACKET = 64
        const val REWARD_BIG_ANIMATION = 128
        const val REWARD_SMALL_ANIMATION = 256
        const val REWARD_COMBO = 512
        const val REWARD_DROP = 1024

        const val PODCASTER_RANK = 2048
        const val AUDIENCE_RANK = 4096
        const val ACTIVITY_ENTRY = 8192
        const val WEEK_STAR = 16384
        const val FAN_CLUB = 131072
        const val ONLINE_NOBLES = 262144

        const val ENTER_DENY = 524288
    }

    data class ViewTypeInfo(
        val name: String?,
        @SerializedName("view_type") private val viewType: Program.ViewType?
    ) {
        companion object {
            val DEFAULT = ViewTypeInfo("娱乐直播", Program.ViewType.ENTERTAINMENT)
        }

        /**
         * Falls back to ENTERTAINMENT when view_type is missing, matching DEFAULT.
         */
        val safeViewType: Program.ViewType get() = viewType ?: Program.ViewType.ENTERTAINMENT
    }

    companion object {
        val ZHIBO_PRIVILIEGE_APPROVED = 2
    }
}
