// Stand-in for the IM SDK (2.x kit, io.rong.*), which no registry here serves: prepares text with
// emoji for display. The kit's own emoji images aren't here; where the app has loaded an emoji font
// (androidx.emoji2), the emoji are replaced with its spans, else the platform draws them.
package io.rong.imkit.emoticon;

import android.text.Spannable;
import android.text.SpannableString;

import androidx.emoji2.text.EmojiCompat;

public final class AndroidEmoji {
    private AndroidEmoji() {}

    public static CharSequence ensure(String input) {
        return input == null ? null : ensure(new SpannableString(input));
    }

    /** Works on the given text in place, and returns it. */
    public static Spannable ensure(Spannable spannable) {
        if (spannable != null && EmojiCompat.isConfigured()
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().process(spannable);
        }
        return spannable;
    }
}
