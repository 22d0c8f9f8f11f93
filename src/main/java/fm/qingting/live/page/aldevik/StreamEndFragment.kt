/*
 * Shows the summary after a live stream ends. When its view is created it binds the layout to an
 * activity-scoped StreamEndViewModel, starts the summary request and logs exposure events. It also
 * watches the summary LiveData so the extra-achievements view is logged only once ranked users
 * arrive. Taps reach the private ActionListener object bound to the layout. The "more" action
 * delegates to a callback the host sets through setCloseCallback; if none is set, the tap only
 * logs.
 */
package fm.qingting.live.page.aldevik

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import autodispose2.autoDispose
import app.databinding.StreamEndBinding
import fm.qingting.live.R
import javax.inject.Inject
import app.logger.Logger2
import app.model.LiveSessionSummary
import app.navigation.Navigator
import app.rx2.observeOnMain
import live.share.StreamEndSharePage
import app.util2.intOrZero
import dagger.Lazy

class StreamEndFragment : BaseStreamEndFragment<StreamEndBinding>() {

    @Inject lateinit var activityNavigator: Navigator
    @Inject
    lateinit var mShareDialog: Lazy<StreamEndSharePage>

    /**
     * activityViewModels shares one instance across the activity, so the share page and other
     * fragments see the same fetched summary.
     */
    private val viewModel by activityViewModels<StreamEndViewModel>()
    private var closeCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.streaming_end
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.handler = actionHandler
        binding.viewModel = viewModel
        // The subscription is disposed with the view; a failed request finishes the whole activity
        // instead of showing an empty summary.
        viewModel.fetchStreamEndInfo().observeOnMain()
            .autoDispose(autoDisposeView())
            .subscribe({ onComplete() }, { e -> finishOnError(e) })
        // Deletes any image file left from an earlier share before a new share can be made.
        mShareDialog.get().deleteImageFile()
        Logger2.expose("podcaster_feedback_button_view")
        Logger2.expose("podcaster_share_achievement_view")
        viewModel.getStreamEndInfo().observe(viewLifecycleOwner, Observer { streamEndInfo -> trackAchievementView(streamEndInfo) })
    }

    private fun trackAchievementView(streamEndInfo: LiveSessionSummary?) {
        // Fires only when the posted summary lists at least one top user; a null summary or list
        // does not log.
        if (streamEndInfo?.topUsers?.size.intOrZero > 0) {
            Logger2.expose("podcaster_more_achievement_view")
        }
    }

    private fun onComplete() {
    }

    private fun finishOnError(e: Throwable) {
        activity?.finish()
    }

    /**
     * Returns this so it can be chained inside a fragment transaction. The callback lives in a
     * plain field and does not survive recreation, so the host must set it again.
     */
    fun setCloseCallback(closeCallback: (() -> Unit)?): StreamEndFragment {
        this.closeCallback = closeCallback
        return this
    }


    interface ActionListener {
        fun onClose()
        fun onShare()
        fun onMore()
        fun onFeedback()
    }

    /**
     * The Lazy share page is only built on the first share or on the deleteImageFile call in
     * onViewCreated.
     */
    private val actionHandler = object : ActionListener {
        override fun onClose() {
            activity?.finish()
        }

        override fun onShare() {
            mShareDialog.get().setViewModel(viewModel).show()
            Logger2.action("podcaster_share_achievement_click")
        }

        override fun onMore() {
            closeCallback?.invoke()
            Logger2.action("podcaster_more_achievement_click")
        }

        override fun onFeedback() {
            activityNavigator.startUdeskChat()
            Logger2.action("podcaster_feedback_button_click")
        }
    }

}
