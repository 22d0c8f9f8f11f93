/*
 * Fixed set of bottom bar buttons, each pairing an active and an inactive drawable with a tracking
 * id and an optional Lottie asset path. BottomBarView plays an animation only when that path is
 * non-empty, which here holds for PK alone; every other entry shows its static image.
 */
package bottombar

import androidx.annotation.DrawableRes
import app.R

/**
 * @Description 底部的bottom bar
 */
enum class BottomBarItem (
    @DrawableRes
    val activeResId: Int,
    @DrawableRes
    val unactiveResId: Int,
    val primaryId: String,
    val lottie: String
) {

    MESSAGE(R.drawable.selector_bottom_bar_message, R.drawable.selector_bottom_bar_message, "comment", ""),

    HOST(R.drawable.selector_bottom_bar_more_unactive, R.drawable.selector_bottom_bar_more_active, "hostin", ""),

    PK(R.drawable.lottie_bottom_bar_play, R.drawable.lottie_bottom_bar_play, "pk", "animation/pk_entrance.json"),

    PLAY_EFFECT(R.drawable.selector_bottom_bar_effect, R.drawable.selector_bottom_bar_effect, "effect", ""),

    MORE(R.drawable.selector_bottom_bar_host, R.drawable.selector_bottom_bar_host, "more", ""),

    EMOTION(R.drawable.selector_bottom_bar_emotion, R.drawable.selector_bottom_bar_emotion, "emotion", "")
}
