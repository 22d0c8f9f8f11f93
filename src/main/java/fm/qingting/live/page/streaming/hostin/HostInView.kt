/*
 * Full-size panel that shows eight host-in seats in a grid and plays emotions or animated avatars
 * on single seats. setSpeakers turns the speaker list into exactly eight seats, filling gaps with
 * placeholders. renderSpeakers then rebuilds the view around the lazily created grid binding.
 * showEmotion and showAvatarImage find a seat's avatar view by child index and keep it in a cache
 * that each render clears. Touches are intercepted for the panel itself.
 */
package fm.qingting.live.page.streaming.hostin

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import fm.qingting.lib.zhibo.view.avatar.EmotionAvatarView
import fm.qingting.lib.zhibo.view.avatar.SoundRippleView
import fm.qingting.live.R
import app.model.HostInUser as ChatUser
import app.util2.orDefault
import hostin.ui.HostInItem

class HostInView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One animation object is shared by every seat item, and fillAfter keeps the final 0.5 alpha
     * after the 500 ms fade.
     */
    private val fadeAnimation = AlphaAnimation(0.02f, 0.5f).apply {
        duration = 500
        fillAfter = true
        repeatMode = Animation.RESTART
    }
    /**
     * Inflated on first access, so no grid exists until a render or a play call needs it.
     */
    private val bindingLazy = lazy(GridBindingInitializer(context, this))
    private inline val entertainmentBinding get() = bindingLazy.value

    init {
        layoutParams = ConstraintLayout.LayoutParams(-1, -1)
        setBackgroundResource(R.color.bg_headin)
    }

    val emotionAvatarViewCache = hashMapOf<Int, EmotionAvatarView>()

    private var user: ChatUser? = null

    private fun renderSpeakers(data: List<ChatUser>) {
        // The cache is cleared along with the views because the old avatar views may no longer
        // belong to the rebuilt list.
        removeAllViews()
        emotionAvatarViewCache.clear()
        addView(entertainmentBinding.root)
        entertainmentBinding.setItems(
            data.map { HostInItem(it, fadeAnimation) })
        entertainmentBinding.executePendingBindings()
    }

    private fun padSpeakerList(items: List<ChatUser>?) {
        if (items.isNullOrEmpty()) {
            val placeholder: MutableList<ChatUser> = MutableList(SEAT_COUNT) { index ->
                ChatUser(position = index)
            }
            renderSpeakers(placeholder)
        } else {
            // Speaker positions are 1-based; seats without a speaker get a placeholder
            val seats: MutableList<ChatUser?> = MutableList(SEAT_COUNT) { null }
            for (item in items) {
                seats[item.position.orDefault(1) - 1] = item
            }
            renderSpeakers(seats.mapIndexed { index, item ->
                item ?: ChatUser(position = index)
            })
        }
    }

    private fun cacheAvatarView(position: Int) {
        if (position !in emotionAvatarViewCache) {
            val root = entertainmentBinding.recyclerView[position]
            // If the seat has no avatar view, nothing is cached, so the caller's lookup returns
            // null and the play call is skipped.
            val avatarView = root.findViewById<EmotionAvatarView>(R.id.avatar_view) ?: return
            emotionAvatarViewCache[position] = avatarView
        }
    }

    fun showEmotion(position: Int, fileName: String, loopCount: Int, frame: Int?) {
        val childCount = entertainmentBinding.recyclerView.childCount
        // Positions at or beyond the current child count are ignored, so calls made before the
        // grid has laid out its seats do nothing.
        if (position < childCount) {
            cacheAvatarView(position)
            val avatarView = emotionAvatarViewCache[position]
            avatarView?.playFile(fileName, loopCount, frame)
        }
    }

    fun showAvatarImage(position: Int, url: String, loopCount: Int) {
        val childCount = entertainmentBinding.recyclerView.childCount
        if (position < childCount) {
            cacheAvatarView(position)
            val avatarView = emotionAvatarViewCache[position]
            avatarView?.playUrl(url, loopCount)
        }
    }

    /** A tap anywhere on the seats is the view's own click (the mic dialog), not the seats' list's. */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = true

    fun setSpeakers(items: List<ChatUser>?) {
        padSpeakerList(items)
    }

    fun setUser(user: ChatUser?) {
        this.user = user
    }

    companion object {
        private const val SEAT_COUNT = 8

        @JvmStatic
        fun toggleRipple(view: SoundRippleView, isOnline: Boolean?) {
            // Only true starts the ripple; false and null both stop it.
            if (isOnline == true) {
                view.startRipple()
            } else {
                view.stopRipple()
            }
        }
    }
}
