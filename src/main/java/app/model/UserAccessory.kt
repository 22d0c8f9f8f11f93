/*
 * Describes a user's accessory by type, id, colours and assets, and derives URLs from it. Each
 * asset URL getter looks up an asset by its type in a map built on first read, then passes this
 * accessory's type and id with that asset's type and suffix to LiveShowUrls.
 */
package app.model

import app.headframe.LiveShowUrls
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserAccessory(
    var id: Int? = null,
    val type: String? = null,
    @SerializedName("bg_color")
    val bgColor: String? = null,
    @SerializedName("shadow_color")
    val shadowColor: String? = null,
    val assets: List<AccessoryAsset>? = null
) : Serializable {

    companion object {
        /**
         * 徽章
         */
        const val ACCESSORY_TYPE_MEDAL = "medal"

        /**
         * 坐骑
         */
        const val ACCESSORY_TYPE_MOUNT = "mount"

        /**
         * 个人头像框
         */
        const val ACCESSORY_TYPE_P_HEADFRAME = "p_headframe"

        /**
         * vip背景
         */
        const val ACCESSORY_TYPE_P_BACKGROUND = "p_skin"

        /**
         *头像框
         */
        const val ACCESSORY_TYPE_HEAD_FRAME = "head_frame"

        /**
         * 聊天气泡
         */
        const val ACCESSORY_TYPE_CHAT_BUBBLE = "chat_bubble"

        /**
         * 麦波框
         */
        const val ACCESSORY_TYPE_SOUND_WAVE = "sound_wave"
    }

    /**
     * Cache for assetsMap, null until the first read.
     */
    private var assetsMapDelegate: Map<String, AccessoryAsset>? = null

    // 自动提供了对 `assets` 属性的快速访问。
    private val assetsMap: Map<String, AccessoryAsset>
        get() {
            // Because assets is a val, the map is built once per instance and reused after that.
            var map = assetsMapDelegate
            if (map == null) {
                // An asset with a null type is keyed by an empty string, and with duplicate types
                // associateBy keeps the last one.
                map = assets?.associateBy { it.type ?: "" } ?: emptyMap()
                assetsMapDelegate = map
            }
            return map
        }

    /**
     * Returns null when no asset has the requested type.
     */
    private fun getAssetUrl(accessoryAsset: String?): String? {
        return assetsMap[accessoryAsset]?.let {
            LiveShowUrls.buildAccessoryUrl(
                accessoryId = type,
                version = id,
                name = it.type,
                extension = it.suffix
            )
        }
    }

    /**
     * Uses only this accessory's type and id, not any asset.
     */
    val accessoryUrl: String?
        get() = LiveShowUrls.buildBadgeUrl(type, id)


    val bubbleUrl: String?
        get() = getAssetUrl(AccessoryAsset.ACCESSORY_ASSET_TYPE_BUBBLE)

    val rippleUrl: String?
        get() = getAssetUrl(AccessoryAsset.ACCESSORY_ASSET_TYPE_WAVE_ANIMATION)

    val animatedFrameUrl: String?
        get() = getAssetUrl(AccessoryAsset.ACCESSORY_ASSET_TYPE_ANIMATED_FRAME)

}
