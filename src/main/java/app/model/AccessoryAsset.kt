/*
 * Describes one accessory asset by its type and file suffix; it is Serializable so it can be
 * serialized inside a UserAccessory.
 */
package app.model

import java.io.Serializable

data class AccessoryAsset(
    val type: String?,
    val suffix: String?
) : Serializable {
    /**
     * UserAccessory matches these values against an asset's type to choose which asset a URL is
     * built from.
     */
    companion object {
        const val ACCESSORY_ASSET_TYPE_ANIMATED_FRAME = "hf_animation"
        const val ACCESSORY_ASSET_TYPE_BUBBLE = "bubble"
        const val ACCESSORY_ASSET_TYPE_WAVE_ANIMATION = "wave_animation"

        //坐骑动画
        const val ACCESSORY_ASSET_TYPE_MOUNT_ANIMATION="mount_animation"
        //坐骑静态
        const val ACCESSORY_ASSET_TYPE_MOUNT_STATIC="mount_static"
        //坐骑背景
        const val ACCESSORY_ASSET_TYPE_MOUNT_BASE="mount_base"
    }
}
