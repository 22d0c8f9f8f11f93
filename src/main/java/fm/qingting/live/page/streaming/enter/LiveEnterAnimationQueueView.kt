/*
 * Feeds entry-event WebSocketMessages to AnimatedQueueView by pulling image URLs and labels out of
 * each message. The user's nobility level decides the medal, text-background and static-ride
 * images. A missing or non-positive level gives null for all three. The text background colour
 * comes from the setter rather than from the message.
 */
package fm.qingting.live.page.streaming.enter

import android.content.Context
import android.util.AttributeSet
import app.util2.intOrDefault
import app.util2.intOrZero
import enterview.AnimatedQueueView
import fm.qingting.live.page.streaming.WebSocketMessage
import urls.ImageUrls

class LiveEnterAnimationQueueView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AnimatedQueueView<WebSocketMessage>(context, attrs, defStyleAttr) {

    // Stays null until it is set, and the same value is returned for every message.
    private var textBackgroundResId: Int? = null

    fun setTextBackgroundResId(textBackgroundResId: Int?) {
        this.textBackgroundResId = textBackgroundResId
    }

    override fun getRideAnimationUrl(data: WebSocketMessage): String? {
        return data.data?.animationUrl
    }

    override fun getNobilityMedalUrl(data: WebSocketMessage): String? {
        // A missing user or nobility level counts as 0, which yields no medal. For example, level
        // 3 yields ImageUrls.nobleMedalUrl(3).
        val level = data.body?.user?.nobilityLevel.intOrZero()
        if (level > 0) {
            return String.format(ImageUrls.nobleMedalUrl(level))
        }
        return null
    }

    override fun getTxtBackgroundUrl(data: WebSocketMessage): String? {
        val level = data.body?.user?.nobilityLevel.intOrZero()
        if (level > 0) {
            return String.format("https://cdn.example//zhibo/nobility/base_of_rides/%s@3x.png", level)
        }
        return null
    }

    override fun getStaticRideUrl(data: WebSocketMessage): String? {
        val level = data.body?.user?.nobilityLevel.intOrZero()
        if (level > 0) {
            return String.format("https://cdn.example//zhibo/nobility/rides/%s@3x.png", level)
        }
        return null
    }

    // A missing user level defaults to 1, not 0, so a level icon URL is always returned.
    override fun getLevelUrl(data: WebSocketMessage): String {
        return ImageUrls.levelIconUrl(data.body?.user?.level.intOrDefault(1))
    }

    override fun getUserName(data: WebSocketMessage): String = data.body?.user?.name ?: ""

    override fun getTextBackgroundColor(data: WebSocketMessage): Int? {
        return textBackgroundResId
    }

    // Returns true for every message, whatever it contains.
    override fun isRideAnimationSeq(data: WebSocketMessage): Boolean = true
}
