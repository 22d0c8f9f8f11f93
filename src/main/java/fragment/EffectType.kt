/*
 * Eight effects, each tying an engine sound id to a sample file, a display name and an icon;
 * EffectItem wraps one type per panel entry and treats two items as the same when their types
 * match.
 */
package fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fm.qingting.live.R

/** The room's sound effects: engine sound id, file under assets/, name and icon. */
enum class EffectType(val soundId: Int, val fileName: String, @StringRes val effectNameResId: Int, @DrawableRes val iconRes: Int) {
    /**
     * Sound ids run 1 to 8 in declaration order, one per entry, and every entry uses the same
     * icon.
     */
    CROW(1, "effects/crow.wav", R.string.audio_effect_page_name_crow, R.drawable.ic_audio_effect),
    SPRING(2, "effects/spring.wav", R.string.audio_effect_page_name_spring, R.drawable.ic_audio_effect),
    APPLAUD(3, "effects/applaud.wav", R.string.audio_effect_page_name_applaud, R.drawable.ic_audio_effect),
    LAUGH(4, "effects/laugh.wav", R.string.audio_effect_page_name_laugh, R.drawable.ic_audio_effect),
    KISS(5, "effects/kiss.wav", R.string.audio_effect_page_name_kiss, R.drawable.ic_audio_effect),
    DEMACIA(6, "effects/demacia.wav", R.string.audio_effect_page_name_demacia, R.drawable.ic_audio_effect),
    MINIONS(7, "effects/minions.wav", R.string.audio_effect_page_name_minions, R.drawable.ic_audio_effect),
    ANSWER(8, "effects/answer.wav", R.string.audio_effect_page_name_answer, R.drawable.ic_audio_effect)
}
