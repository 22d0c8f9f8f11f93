/*
 * Describes one user accessory, and its type is compared against the string constants in the
 * companion object. Every property is nullable and defaults to null, so a partly filled object is
 * still valid. Implementing Serializable lets instances go through Java serialization.
 */
package fm.qingting.lib.zhibo.entity

import java.io.Serializable

import androidx.annotation.Keep

@Keep
data class UserAccessoryInfo(val id: Int? = null,
                             val type: String? = null,
                             val name: String? = null,
                             val imgUrl: String? = null,
                             val desc: String? = null,
                             val redirectScheme: String? = null,
                             val redirectUrl: String? = null,
                             val obtainStart: String? = null,
                             val obtainEnd: String? = null,
                             val endTime: String? = null,
                             val assetsUrl: String? = null,
                             val isAnimatedFrame: Boolean? = null) : Serializable {

    val isEmptyAccessory: Boolean get() {
        // Only an id of exactly 0 counts as empty: a null id gives false, 0 gives true, and 5
        // gives false.
        return id != null && id == 0
    }

    @Keep
    companion object {
        /**
         * These are the known values of type. Because type is a plain String, values not listed
         * here are not rejected.
         */
        const val ACCESSORY_TYPE_HEAD_FRAME = "head_frame"
        const val ACCESSORY_TYPE_SOUND_WAVE = "sound_wave"
        const val ACCESSORY_TYPE_CHAT_BUBBLE = "chat_bubble"
        const val ACCESSORY_TYPE_MOUNT = "mount"
        const val ACCESSORY_TYPE_MEDAL = "medal"
    }
}
