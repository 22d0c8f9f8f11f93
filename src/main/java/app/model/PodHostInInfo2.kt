/*
 * Holds one co-host entry read from JSON with snake_case keys. Every constructor field is nullable
 * and has a default, and r defaults to 0. toAudience copies the identity and decoration fields
 * into an Audience, and the companion constants give the numeric codes for type, status and PK
 * result.
 */
package app.model

import java.io.Serializable
import podhostin.PodHostInItem
import com.google.gson.annotations.SerializedName

/**
 * The type field takes NORMAL_CALL (0) or RANDOM_CALL (1), as its inline note says, and pkResult
 * takes the RESULT_ codes below.
 */
data class PodHostInInfo2(
        val type: Int? = null,//0:普通通话；1:随机通话
        val ttl: Int? = null,
        val accessories: List<UserAccessory>? = null,
        val medals: List<Int>? = null,
        @SerializedName("head_frame_id")
        val headFrameId: Int? = null,
        @SerializedName("qingting_id")
        val uid: String? = null,
        @SerializedName("nick_name")
        val nickname: String? = null,
        @SerializedName("room_id")
        val roomId: Long? = null,
        @SerializedName("hostin_status")
        val hostinStatus: Int? = null,
        @SerializedName("pk_status")
        val pkStatus: Int? = null,
        @SerializedName("pk_result")
        val pkResult: Int? = null,
        @SerializedName("pk_dan_medal")
        //用户pk段位牌
        val pkDanMedal: String? = null,
        val popularity: Int? = null,
        val avatar: String? = null,
        val r: Int? = 0,
        @SerializedName("is_animated_head_frame")
        val isAnimatedHeadFrame:Boolean?=null
) : Serializable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and the
     * component functions, and it can only be assigned after construction.
     */
    var banners: List<PodHostInItem>? = null

    /**
     * Copies only the identity and decoration fields, so room, status, PK and popularity values
     * never reach the Audience.
     */
    fun toAudience() = Audience(
            avatar = avatar,
            name = nickname,
            accessories = accessories,
            medals = medals,
            headFrameId = headFrameId,
            userId = uid,
            isAnimatedHeadFrame = isAnimatedHeadFrame
    )

    /**
     * Prints every constructor property but leaves out banners.
     */
    override fun toString() = "PodHostInInfo(type=$type, ttl=$ttl, accessories=$accessories, medals=$medals" +
            ", headFrameId=$headFrameId, uid=$uid, nickname=$nickname, roomId=$roomId" +
            ", hostinStatus=$hostinStatus, pkStatus=$pkStatus, pkResult=$pkResult" +
            ", pkDanMedal=$pkDanMedal, popularity=$popularity, avatar=$avatar, r=$r" +
            ", isAnimatedHeadFrame=$isAnimatedHeadFrame)"

    /**
     * Several codes share a value: ONLINE, POD_HOSTIN and RANDOM_CALL are all 1, so a code only
     * has meaning next to the field it is read from.
     */
    companion object {
        const val OFFLINE = -1 // 离线状态
        const val ONLINE = 1 // 在线状态
        const val PK = 2 // PK 状态
        const val POD_HOSTING = 3
        const val POD_HOSTIN = 1
        const val RANDOM_CALL = 1 // 随机通话状态
        const val NORMAL_CALL = 0 // 普通通话状态
        const val BUSY = 2 // 忙线状态
        const val RESULT_TBC = 0 // 房间pk结果：待定
        const val RESULT_WIN = 1 // 房间pk结果：胜利
        const val RESULT_LOSE = 2 // 房间pk结果：失败
        const val RESULT_TIE = 3 // 房间pk结果：平局
    }
}
