/*
 * Defines three emotions that ship with the app. Each one has a negative id, a name, a drawable
 * and a JSON animation path, and two of them also have lists of final frames. The companion keeps
 * the shared instances and offers a lookup by name.
 */
package app.model

import fm.qingting.lib.zhibo.api.response.BaseEmotion
import fm.qingting.live.R

/**
 * 支持本地动画资源
 */
class LocalEmotion : BaseEmotion() {

    /**
     * This matches only objects that equal one of the three companion instances. To match by name
     * string, use the companion overload.
     */
    fun isLocalEmotion(): Boolean {
        return this == TOUZI || this == YAOMAIXU || this == BAODENG
    }

    companion object {
        val TOUZI = LocalEmotion().apply {
            id = -1
            name = "骰子"
            drawableResId = R.drawable.emotion_touzi
            filePath = "animation/emotion_touzi.json"
            // These are six frame drawables. BAODENG sets none, so it keeps whatever default
            // BaseEmotion gives.
            finalFrames = listOf(R.drawable.emotion_touzi1, R.drawable.emotion_touzi2, R.drawable.emotion_touzi3, R.drawable.emotion_touzi4, R.drawable.emotion_touzi5, R.drawable.emotion_touzi6)
        }

        val YAOMAIXU = LocalEmotion().apply {
            id = -2
            name = "摇麦序"
            drawableResId = R.drawable.emotion_yaomaixu
            filePath = "animation/emotion_yaomaixu.json"
            finalFrames = listOf(R.drawable.emotion_yaomaixu1, R.drawable.emotion_yaomaixu2, R.drawable.emotion_yaomaixu3,
                    R.drawable.emotion_yaomaixu4, R.drawable.emotion_yaomaixu5, R.drawable.emotion_yaomaixu6, R.drawable.emotion_yaomaixu7,
                    R.drawable.emotion_yaomaixu8, R.drawable.emotion_yaomaixu9)
        }

        val BAODENG = LocalEmotion().apply {
            id = -3
            name = "爆灯"
            drawableResId = R.drawable.emotion_baodeng
            filePath = "animation/emotion_baodeng.json"
        }

        val localEmotionList: List<LocalEmotion> = listOf(TOUZI, YAOMAIXU, BAODENG)

        /**
         * This compares names only, so any emotion with a matching name counts as local. A null
         * name returns false because all three names are set.
         */
        fun isLocalEmotion(name: String?): Boolean {
            return name == YAOMAIXU.name || name == BAODENG.name || name == TOUZI.name
        }
    }
}
