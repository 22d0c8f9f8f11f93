/*
 * Models a live-room WebSocket message as deserialized by Gson (the field names come from the
 * SerializedName annotations) and exposes it as LiveShowAnimator.AnimData. Body holds the message
 * type, the sending user and one flat Data bag whose fields are shared by every message kind, so
 * nearly everything is nullable. The animation getters read body.data again on every access and
 * fall back to empty strings, zero or false, so a message with missing parts degrades to "no
 * animation" instead of throwing. Magic-box messages are flattened into an ordered list of
 * MagicBoxAnimationItem, and the enums map wire strings to constants.
 */
package fm.qingting.live.page.streaming

import android.text.TextUtils
import app.magicbox.MagicBoxAnimationView.MagicBoxAnimationItem
import app.model.Audience
import app.model.GeneralButton
import app.ui.LiveShowAnimator
import app.util2.intOrDefault
import fm.qingting.bj.lib.entity.Rule
import fm.qingting.lib.zhibo.view.doodle.DoodleView
import java.io.Serializable
import org.joda.time.DateTime
import util.NumberUtils
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so every derived property below goes through body?. and has its own
 * fallback value.
 */
data class WebSocketMessage(
    val msgId: String? = null,
    val body: Body?
) : LiveShowAnimator.AnimData {

    data class Body(
        val type: MessageType?,
        val user: Audience?,
        val data: Data?
    ) {

        /**
         * The same Data type is reused for the nested magic-box entries through items and groups,
         * so a group or item is read with the same field names as the top-level payload.
         */
        data class Data(
            val message: String? = null,
            val id: String? = null,
            val notice: String? = null,
            val rewardImage: String? = null,
            val event: RoomEventType? = null,
            val amount: Int? = null,
            val shares: Int? = null,
            val isBarrage: Boolean? = null,
            val showCountList: Boolean? = null,
            val rules: List<Rule>? = null,
            val reco: Int? = null,
            val enter: AnimationSize? = null,
            val animationUrl: String? = null,
            val n: Int? = null,
            val r: Int? = null,
            val t: Int? = null,
            @SerializedName(value = "barrage_type") val barrageType: BarrageType? = null,
            @SerializedName(value = "reward_name", alternate = ["rewardName"]) var rewardName: String? = null,
            @SerializedName(value = "system_message") val systemMessage: String? = null,
            @SerializedName(value = "combo_amount") val comboAmount: Int? = null,
            @SerializedName(value = "combo_id") val comboId: Long? = null,
            @SerializedName(value = "user_id") val userId: String? = null,
            @SerializedName(value = "program_id") val programId: Int? = null,
            @SerializedName(value = "img_url") val imgUrl: String? = null,
            @SerializedName(value = "animation_svg") val animationSvg: String? = null,
            @SerializedName(value = "animation_mp4") val animationMp4: String? = null,
            @SerializedName(value = "nick_name") val nickName: String? = null,
            @SerializedName(value = "empty_at") val emptyAt: DateTime? = null,
            @SerializedName(value = "expires_at") val expiresAt: DateTime? = null,
            @SerializedName(value = "red_packet_id") val redPacketId: String? = null,
            @SerializedName(value = "claimed_amount") val claimedAmount: Int? = null,
            val charm: Int? = null,
            val type: String? = null,
            @SerializedName(value = "redirect_url") val redirectUrl: String? = null,
            @SerializedName(value = "start_at") val startAt: DateTime? = null,
            @SerializedName(value = "end_at") val endAt: DateTime? = null,
            val btn: GeneralButton? = null,
            @SerializedName(value = "podcaster_name") val podcasterName: String? = null,
            @SerializedName(value = "reward_image1") val rewardImage1: String? = null,
            val template: String? = null,
            @SerializedName(value = "redirect_scheme") val redirectScheme: String? = null,
            @SerializedName(value = "room_id") val roomId: Int? = null,
            val frame: Int? = null,

            var name: String? = null,
            @SerializedName(value = "show_in_feed") var showInFeed: Boolean? = false,
            var items: List<Data>? = null,
            var groups: List<Data>? = null,
            @SerializedName(value = "show_on_ct") var showOnCt: Int? = null,
            val doodle: Doodle? = null,
            val ttl: Int? = null,
            val status: Int? = null,
            var btns: List<GeneralButton>? = null,
            @SerializedName(value = "pk_ttl") val pkTtl: Int? = null,
            @SerializedName(value = "close_ttl") val closeTtl: Int? = null,
            val pks: List<PkInfo>? = null,
            val medal: String? = null,
            val title: String? = null,
            val popularity: Int? = null
        ) {

            // Declared in the class body rather than the constructor, so the data-class equals,
            // hashCode, copy and toString ignore this mutable flag.
            var emotionFinished: Boolean? = false // 表情动画是否播完

            // 涂鸦
            data class Doodle(
                val density: Int? = null,
                val interval: Long? = null,
                val imgs: List<String>? = null,
                val path: List<DoodleCoordinate>? = null
            ) : Serializable

            // 涂鸦坐标
            data class DoodleCoordinate(
                val x: Int?,
                val y: Int?,
                val index: Int?
            ) : Serializable

            // One side of a PK; user and uid both identify the participant, and tops and props are
            // lists that may be null.
            data class PkInfo(
                val user: Audience? = null,
                @SerializedName(value = "user_id") val uid: String? = null,
                @SerializedName(value = "pk_dan_medal") val pkDanMedal: String? = null,
                val credit: Int? = null,
                val tops: List<AvatarInfo>? = null,
                val result: Int? = null,
                val props: List<PropInfo>? = null
            )

            data class PropInfo(
                @SerializedName(value = "img_url") val imgUrl: String? = null,
                val ttl: Int? = null,
                val type: String? = null,
                val targets: List<UidInfo>? = null
            )

            data class UidInfo(
                @SerializedName(value = "user_id") val uid: String? = null
            )

            data class AvatarInfo(val avatar: String)

        }
    }

    // 礼物连击类型都是 reward，通过 comboId 区分
    val isComboReward: Boolean
        get() = type == WebSocketMessage.MessageType.REWARD && NumberUtils.toLongOrZero(data?.comboId) > 0

    val data: Body.Data?
        get() = body?.data

    /**
     * Each path point is scaled from integer thousandths to a float fraction, e.g. x=250, y=1000,
     * index=3 becomes Coordinate(0.25f, 1.0f, 3); a null x, y or index becomes 0.
     */
    override val doodleCoordinateList: List<DoodleView.Coordinate>
        get() {
            val path = body?.data?.doodle?.path ?: return emptyList()
            // Pre-sized to the path length because exactly one Coordinate is added per path point.
            val coordinateList = ArrayList<DoodleView.Coordinate>(path.size)
            for (c in path) {
                // 除以最大系数
                coordinateList.add(
                    DoodleView.Coordinate(
                        NumberUtils.toIntOrZero(c.x) / 1000f,
                        NumberUtils.toIntOrZero(c.y) / 1000f,
                        NumberUtils.toIntOrZero(c.index)
                    )
                )
            }
            return coordinateList
        }

    /**
     * Output order is the outer magic-box item first, then each group followed directly by that
     * group's items; e.g. 2 groups with 3 items each give 1 + 2 × (1 + 3) = 9 entries.
     */
    override fun flatToMagicBoxItemList(): List<MagicBoxAnimationItem> {
        val array = ArrayList<MagicBoxAnimationItem>()

        // The check also smart-casts body to non-null, which is what lets the code below read
        // body.data without safe calls.
        if (body?.type != WebSocketMessage.MessageType.MAGIC_BOX || body.data == null) {
            return emptyList()
        }

        //魔法盒子动画最外层处理
        array.add(
            MagicBoxAnimationItem(
                showInFeed = body.data.showInFeed,
                name = rewardName,
                animationUrl = animUrl,
                systemMessage = body.data.systemMessage,
                isLottieSvgFormat = isLottieSvgFormat,
                isLottieSequenceFormat = isLottieSequenceFormat,
                isVideoMp4Format = isVideoMp4Format,
                rewardImage = rewardImage,
                null,
                true,
                amount = body.data.amount,
                senderName = body.user?.name,
                originUser = body.user,
                originData = body.data
            )
        )

        //魔法盒子动画第一层处理
        body.data.groups?.forEach {
            // Groups are built with showSpecialEffect=true and their items with false, and both
            // receive the outer message's rewardName as the magic-box name. Only data.groups and
            // the items nested inside each group are read here; a top-level data.items list is
            // not.
            array.add(
                createMagicBoxAnimationItem(
                    it, true, rewardName
                )
            )

            //魔法动画第二层处理
            it.items?.forEach { it ->
                array.add(
                    createMagicBoxAnimationItem(
                        it, false, rewardName
                    )
                )
            }
        }

        return array
    }

    // 创建魔法盒子内部动画
    private fun createMagicBoxAnimationItem(
        data: Body.Data,
        showSpecialEffect: Boolean,
        emojiContent: String?
    ): MagicBoxAnimationItem {
        // Nested entries have no user of their own, so the sender and originUser are taken from
        // the enclosing message body, while the display name comes from data.name and not from
        // rewardName.
        val showInFeed = data.showInFeed
        val rewardName = data.name
        val isVideoMp4Format = !data.animationMp4.isNullOrEmpty()
        val rewardAmount = data.amount
        // Precedence is mp4, then animationUrl, then svg, the same as the animUrl property; when
        // all three are empty the result is "".
        val animUrl = if (!data.animationMp4.isNullOrEmpty()) {
            data.animationMp4
        } else if (!data.animationUrl.isNullOrEmpty()) {
            data.animationUrl
        } else {
            data.animationSvg ?: ""
        }
        val systemMessage = data.systemMessage
        // The three format flags follow the same precedence as animUrl, so at most one is true;
        // e.g. mp4 empty, animationUrl "a", svg "b" gives animUrl "a" with only
        // isLottieSequenceFormat true.
        val isLottieSequenceFormat = data.animationMp4.isNullOrEmpty() && !data.animationUrl.isNullOrEmpty()

        // An empty rewardImage falls back to rewardImage1, and then to "" when that is null.
        val rewardIconUrl = if (!data.rewardImage.isNullOrEmpty()) {
            data.rewardImage
        } else {
            data.rewardImage1 ?: ""
        }
        val isLottieSvgFormat =
            data.animationMp4.isNullOrEmpty() && data.animationUrl.isNullOrEmpty() && !data.animationSvg.isNullOrEmpty()


        val senderName = body?.user?.name
        return MagicBoxAnimationItem(
            showInFeed = showInFeed,
            name = rewardName,
            animationUrl = animUrl,
            systemMessage = systemMessage,
            isLottieSvgFormat = isLottieSvgFormat,
            isLottieSequenceFormat = isLottieSequenceFormat,
            isVideoMp4Format = isVideoMp4Format,
            rewardImage = rewardIconUrl,
            null,
            isGroupType = showSpecialEffect,
            amount = rewardAmount,
            senderName = senderName,
            originUser = body?.user,
            originData = data,
            magicBoxName = emojiContent ?: ""

        )
    }

    override val doodleImageUrls: List<String>
        get() = body?.data?.doodle?.imgs ?: emptyList()

    /**
     * A null density is passed to intOrDefault with 10 as the default.
     */
    override val doodleDensity: Int
        get() = body?.data?.doodle?.density.intOrDefault(10)

    /**
     * A null interval is read as 0, and the result is raised to at least 17 ms; e.g. 5 becomes 17,
     * while 40 stays 40.
     */
    override val doodleAnimInterval: Long
        get() = NumberUtils.toLongOrZero(body?.data?.doodle?.interval).coerceAtLeast(17L)

    override val name: String
        get() = body?.user?.name ?: ""

    override val avatar: String
        get() = body?.user?.avatar ?: ""

    override val rewardName: String
        get() = body?.data?.rewardName ?: ""

    override val rewardAmount: Int
        get() = NumberUtils.toIntOrZero(body?.data?.amount)

    /**
     * Messages received over the socket are never reported as the local user's own.
     */
    override val isSelf: Boolean
        get() = false

    /**
     * The checks run in a fixed order and the first matching category decides the result. A
     * message with a drawable doodle is valid even without a user, and a magic box is valid even
     * when its data is null; flatToMagicBoxItemList then just yields an empty list. A REWARD with
     * any animation URL is judged as a big animation before the combo rule is reached.
     */
    override val isMessageAnimationValid: Boolean get() {

        // 涂鸦动画
        return if (isDoodleAnimation) {
            true
        } else if (isEnterRoom) {

            // 进房消息
            body?.user != null
        } else if (isBigAnimation) {

            // 大动画
            body?.user != null && body?.data?.rewardName.orEmpty().isNotEmpty() &&
                (
                    body?.data?.animationUrl.orEmpty().isNotEmpty() ||
                        body?.data?.animationSvg.orEmpty().isNotEmpty() ||
                        body?.data?.animationMp4.orEmpty().isNotEmpty()
                    )
        } else if (isComboReward) {

            // 连击动画
            body?.user != null && (body.data?.rewardName ?: "").isNotEmpty()
        } else if (isMagicBox) {

            // 魔法盒子动画特殊处理
            true
        } else {
            // Any other message kind, such as a plain chat MESSAGE or a reward with no animation
            // and no combo id, has no animation to play.
            false
        }
    }

    /**
     * Compares against the enum, so a type string that Gson could not map (left null) is never an
     * enter-room message.
     */
    override val isEnterRoom: Boolean
        get() {
            return body?.type == WebSocketMessage.MessageType.ENTER_ROOM
        }

    /**
     * Needs the REWARD type plus at least one non-empty animation URL; TextUtils.isEmpty counts
     * null as empty.
     */
    override val isBigAnimation: Boolean
        get() {
            if (body?.type != WebSocketMessage.MessageType.REWARD) {
                return false
            }
            val data = body.data
            return !TextUtils.isEmpty(data?.animationUrl) || !TextUtils.isEmpty(data?.animationSvg) || !TextUtils.isEmpty(data?.animationMp4)
        }

    /**
     * Mp4 wins over every other format, so when it is present the other two flags are forced to
     * false.
     */
    override val isVideoMp4Format: Boolean
        get() = !body?.data?.animationMp4.isNullOrEmpty()

    /**
     * Svg is used only when neither mp4 nor animationUrl is present, matching the fallback order
     * in animUrl.
     */
    override val isLottieSvgFormat: Boolean
        get() = !isVideoMp4Format && !isLottieSequenceFormat && !body?.data?.animationSvg.isNullOrEmpty()

    override val isLottieSequenceFormat: Boolean
        get() = !isVideoMp4Format && !body?.data?.animationUrl.isNullOrEmpty()

    /**
     * Picks mp4 first, then animationUrl, then animationSvg, and returns "" when none is set; the
     * format flags above tell the player how to decode the chosen URL.
     */
    override val animUrl: String
        get() =
            if (body?.data?.animationMp4.isNullOrEmpty()) {
                if (body?.data?.animationUrl.isNullOrEmpty()) {
                    body?.data?.animationSvg ?: ""
                } else {
                    body?.data?.animationUrl ?: ""
                }
            } else {
                body?.data?.animationMp4 ?: ""
            }

    /**
     * Uses rewardImage when it is non-empty, otherwise rewardImage1, otherwise "".
     */
    override val rewardImage: String
        get() = if (body?.data?.rewardImage.isNullOrEmpty()) {
            body?.data?.rewardImage1 ?: ""
        } else {
            body?.data?.rewardImage ?: ""
        }

    /**
     * Needs both coordinates and images, since doodleCoordinateList and doodleImageUrls are drawn
     * together; a doodle with either list empty does not count.
     */
    override val isDoodleAnimation: Boolean
        get() = body?.data?.doodle != null && !body?.data?.doodle?.path.isNullOrEmpty() && !body?.data?.doodle?.imgs.isNullOrEmpty()

    override val isMagicBox: Boolean
        get() = body?.type == WebSocketMessage.MessageType.MAGIC_BOX

    /**
     * Parsed from data.enter, where the wire values "3" and "2" are strings; with Gson any other
     * value deserializes to null.
     */
    enum class AnimationSize {

        @SerializedName(value = "3") BIG_ANIMATION,

        @SerializedName(value = "2") SMALL_ANIMATION
    }

    /**
     * A type string not listed here deserializes to null under Gson's enum handling, so every type
     * comparison in this class is false for it.
     */
    enum class MessageType {

        @SerializedName(value = "message") MESSAGE,

        @SerializedName(value = "magic_box") MAGIC_BOX,

        @SerializedName(value = "reward") REWARD,

        @SerializedName(value = "combo_end") COMBO_END,

        @SerializedName(value = "enter_room") ENTER_ROOM,

        @SerializedName(value = "pod_accessory_update") ACCESSORY_UPDATE,

        @SerializedName(value = "event") EVENT,

        @SerializedName(value = "system_notify") SYSTEM_NOTIFY,

        @SerializedName(value = "img") IMG,

        @SerializedName(value = "rp") RED_PACKET,

        @SerializedName(value = "rpg") RED_PACKET_CLAIM,

        @SerializedName(value = "online_num") ONLINE_NUMBER,

        @SerializedName(value = "pod_hourly_rank") HOURLY_RANK,

        @SerializedName(value = "speak_deny") SPEAK_DENY,

        @SerializedName(value = "enter_deny") ENTER_DENY,

        @SerializedName(value = "message_delete") MESSAGE_DELETE,

        @SerializedName(value = "online_nobles_num") ONLINE_NOBLES_NUM,

        @SerializedName(value = "ad_icon") AD_ICON,

        @SerializedName(value = "feed_barrage") FEED_BARRAGE,

        @SerializedName(value = "emotion") EMOTION,

        @SerializedName(value = "feed_card") FEEDS_CARD,

        @SerializedName(value = "card") CARD,

        @SerializedName(value = "headline_update") HEADLINE_UPDATE
    }

    /**
     * Only the wire value "1" is mapped; any other barrage_type deserializes to null.
     */
    enum class BarrageType {

        @SerializedName(value = "1") SUPER
    }

    /**
     * Parsed from data.event; the constants cover notices, the live ending, room updates, co-host
     * calls and PK state changes.
     */
    enum class RoomEventType {

        @SerializedName(value = "notice_update") NOTICE_UPDATE,

        @SerializedName(value = "live_finish") LIVE_FINISH,

        @SerializedName(value = "room_update") ROOM_UPDATE,

        @SerializedName(value = "hostin_call") HOSTIN_CALL,

        @SerializedName(value = "hostin_quit") HOSTIN_QUIT,

        @SerializedName(value = "hostin_reco_update") HOSTIN_RECO_UPDATE,

        @SerializedName(value = "hostin_call_timeout") HOSTIN_CALL_TIMEOUT,

        @SerializedName(value = "pod_hostin_call") POD_HOSTIN_CALL,

        // 艺人连麦挂断
        @SerializedName(value = "pod_hostin_quit") POD_HOSTIN_QUIT,

        // 艺人连麦接听
        @SerializedName(value = "pod_hostin_accept") POD_HOSTIN_ACCEPT,

        @SerializedName(value = "pod_hostin_joined") POD_HOSTIN_JOINED,

        // 艺人强制连麦
        @SerializedName(value = "pod_hostin_call_force") POD_HOSTIN_CALL_FORCE,

        @SerializedName(value = "pk_hostin_call") PK_HOSTIN_CALL,

        @SerializedName(value = "pk_hostin_call_force") PK_HOSTIN_CALL_FORCE,

        @SerializedName(value = "pk_hostin_accept") PK_HOSTIN_ACCEPT,

        @SerializedName(value = "pk_hostin_quit") PK_HOSTIN_QUIT,

        @SerializedName(value = "pk_info_update") PK_INFO_UPDATE,

        @SerializedName(value = "pk_dan_update") PK_DAN_UPDATE,

        @SerializedName(value = "pk_start") PK_START
    }

    /**
     * Shortcut used by isComboReward; it is null when body or its type is missing.
     */
    val type: MessageType?
        get() = body?.type

    val user: Audience?
        get() = body?.user
}
