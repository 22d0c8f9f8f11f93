/*
 * Plays queued items one at a time through the EnterView banner. The head item stays in the queue
 * while it animates. It is removed only when the base view reports that its animation has ended.
 * The item listener then receives it and the next head is shown. Detaching from the window drops
 * everything still queued, and subclasses map each item to the banner fields.
 */
package enterview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.util.LinkedList

abstract class AnimatedQueueView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : EnterView(context, attrs, defStyleAttr) {
  private val pending: LinkedList<T> = LinkedList()
  private var endListener: ((T) -> Unit)? = null

  init {
    super.setAnimationEndListener {
      if (pending.isNotEmpty()) {
        // The item is polled here because showNext only peeked at it, so it stays in the queue
        // until its run ends.
        val finished: T? = pending.poll()
        if (finished != null) {
          endListener?.invoke(finished)
        }
        showNext()
      }
    }
  }

  private fun showNext() {
    // Skips while the base view still holds an animator, so an item enqueued during playback waits
    // until the end listener calls this again.
    if (isAnimating() || pending.isEmpty()) return
    visibility = View.VISIBLE
    val item = pending[0]
    setData(
        EnterView.EnterViewData(
            nobilityMedalUrl = getNobilityMedalUrl(item),
            staticRideUrl = getStaticRideUrl(item),
            txtBackgroundUrl = getTxtBackgroundUrl(item),
            levelUrl = getLevelUrl(item),
            userName = getUserName(item),
            textBackgroundColor = getTextBackgroundColor(item),
            rideAnimationUrl = getRideAnimationUrl(item),
            isRideAnimationSeq = isRideAnimationSeq(item)
        ))
  }

  /**
   * Queue animation.
   *
   * Do not, under any circumstances, hit this method on a background thread. It will
   * invoke Android UI API, which requires to be called on UI thread.
   */
  fun enqueue(t: T) {
    pending.offer(t)
    showNext()
  }

  /**
   * The base view's detach resets the banner, and clearing the queue here stops later items from
   * being shown.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    pending.clear()
  }

  protected abstract fun getNobilityMedalUrl(t: T): String?

  protected abstract fun getStaticRideUrl(t: T): String?

  protected abstract fun getTxtBackgroundUrl(t: T): String?

  protected abstract fun getLevelUrl(t: T): String?

  protected abstract fun getUserName(t: T): String?

  protected abstract fun getRideAnimationUrl(t: T): String?

  protected abstract fun isRideAnimationSeq(t: T): Boolean?

  protected open fun getTextBackgroundColor(t: T): Int? = null

  fun setAnimationEndListener(f: ((T) -> Unit)?) {
    endListener = f
  }
}
