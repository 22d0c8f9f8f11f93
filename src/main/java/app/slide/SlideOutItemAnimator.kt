/*
 * Slides items in from the right edge and slides removed ones out to the left at a fixed speed,
 * then reports the removed holder's adapter position to an optional callback.
 */
package app.slide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.comboanim.BaseItemAnimator
import app.util5.ScreenMetrics

class SlideOutItemAnimator : BaseItemAnimator() {

    private var endCallback: ((Int) -> Unit)? = null

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        // Travel runs from the screen's short side to minus the item width, so dividing that
        // distance by 50dp gives a steady 50dp per second; e.g. width 300px, short side 1080px,
        // 50dp as 150px gives 1380 * 1000 / 150 = 9200 ms.
        val duration =
            (holder.itemView.width + ScreenMetrics.getScreenShortSide(holder.itemView.context)) * 1000L / ScreenMetrics.dpToPx(
                holder.itemView.context,
                50
            )

        val rotate = PropertyValuesHolder.ofKeyframe("translationX",
            Keyframe.ofFloat(0f, ScreenMetrics.getScreenShortSide(holder.itemView.context).toFloat()),
            Keyframe.ofFloat(1f, -holder.itemView.width.toFloat())
        )
        val anim = ObjectAnimator.ofPropertyValuesHolder(holder.itemView, rotate)
        anim.duration = duration
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Sends whatever adapterPosition reports once the slide has finished.
                endCallback?.invoke(holder.adapterPosition)
            }
        })
        anim.start()
    }


    override fun preAnimateRemove(v: View) {
        super.preAnimateRemove(v)
        v.translationX = -v.width.toFloat()
    }

    override fun preAnimateAdd(holder: RecyclerView.ViewHolder) {
        super.preAnimateAdd(holder)
        val v = holder.itemView
        // New items start one short-side width to the right, just off screen.
        v.translationX = ScreenMetrics.getScreenShortSide(v.context).toFloat()
    }

    /**
     * Left empty so nothing runs as a removal starts.
     */
    override fun onRemoveStarting(holder: RecyclerView.ViewHolder) {
    }


    fun setEndCallback(listener: (Int) -> Unit) {
        endCallback = listener
    }
}
