/*
 * Shows two podcaster avatar panes, left and right, from a data-binding layout and passes each
 * setter straight to the binding so the layout expressions redraw. Avatar playback calls choose a
 * pane by matching the given podcaster id against the PodHostInInfo bound to each side. Ripple
 * state is switched per pane. Hiding this view, or one of its ancestors, resets both panes, so
 * playback should be set again after the view is shown.
 */
package fm.qingting.lib.zhibo.view.host

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding.ViewPodHostInBinding
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.PodHostInInfo

class GarbeNiaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Attaches to this view at construction, so the left and right panes exist before any setter
     * runs.
     */
    private val binding = DataBindingUtil.inflate<ViewPodHostInBinding>(LayoutInflater.from(context), R.layout.view_pod_host_in, this, true)

    fun setAvatarByPodcaster(podcasterId: String, fileName: String, mark: Int, identity: Int?) {
        // Left is checked first, so if both sides have the same id only the left pane plays. An
        // unbound side gives null, which never equals the id, and an id that matches neither side
        // is ignored.
        if (podcasterId == binding.leftPodHostInInfo?.podcasterId) {
            binding.leftPodHost.playFile(fileName, mark, identity)
        } else if (podcasterId == binding.rightPodHostInInfo?.podcasterId) {
            binding.rightPodHost.playFile(fileName, mark, identity)
        }
    }

    /**
     * Same left-first matching as setAvatarByPodcaster, but it passes a URL instead of a file name
     * and mark.
     */
    fun setAvatarUrlByPodcaster(podcasterId: String, url: String, identity: Int) {
        if (podcasterId == binding.leftPodHostInInfo?.podcasterId) {
            binding.leftPodHost.playUrl(url, identity)
        } else if (podcasterId == binding.rightPodHostInInfo?.podcasterId) {
            binding.rightPodHost.playUrl(url, identity)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Both INVISIBLE and GONE reset the panes, and changedView may be an ancestor, so hiding a
        // parent resets them too.
        if (visibility != VISIBLE) {
            binding.leftPodHost.reset()
            binding.rightPodHost.reset()
        }
    }

    fun setLeftRippleState(state: Boolean?) {
        // Only an explicit true starts the ripple; null and false both stop it.
        if (state == true) {
            binding.leftPodHost.startRipple()
        } else {
            binding.leftPodHost.stopRipple()
        }
    }

    fun setRightRippleState(state: Boolean?) {
        if (state == true) {
            binding.rightPodHost.startRipple()
        } else {
            binding.rightPodHost.stopRipple()
        }
    }

    /**
     * These just write binding variables, so the layout's expressions decide what each value
     * changes on screen.
     */
    fun setClickHandler(handler: ClickHandler?) = binding.setClickHandler(handler)
    fun setContinuingTime(time: String?) = binding.setContinuingTime(time)
    fun setFollowed(followed: Boolean?) = binding.setFollowed(followed)
    fun setIsLiveAssistant(isLiveAssistant: Boolean?) = binding.setIsLiveAssistant(isLiveAssistant)
    fun setIsMute(isMute: Boolean?) = binding.setIsMute(isMute)
    fun setLeftPodHostInInfo(info: PodHostInInfo?) = binding.setLeftPodHostInInfo(info)
    fun setRightPodHostInInfo(info: PodHostInInfo?) = binding.setRightPodHostInInfo(info)

    /**
     * Bound through setClickHandler; the layout calls these for the assistant, mute, and left or
     * right avatar and follow actions.
     */
    interface ClickHandler {
        fun onAssistantClick()
        fun onMuteClick()
        fun onLeftClick()
        fun onLeftFollow()
        fun onRightClick()
        fun onRightFollow()
    }


}
