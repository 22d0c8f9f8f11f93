/*
 * Shows a full-screen emotion picker whose layout is bound to an activity-scoped EmotionViewModel
 * and to one click handler. When the view is created, it binds the handler and the model, then
 * loads the emotion list and reports any failure through the injected ErrorHandler. Picking an
 * item sends it through the view model and dismisses the dialog at once, while the send keeps
 * running. The close button only dismisses.
 */
package app.emotion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.R
import app.databinding.EmotionBinding
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import emotion.EmotionItem
import fm.qingting.lib.zhibo.view.emotion.EmotionListView
import fm.qingting.live.page.streaming.emotion.EmotionViewModel
import javax.inject.Inject
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import autodispose2.ScopeProvider
import dagger.Lazy

class EmotionDialog : BaseDialogFragment<EmotionBinding>() {

    /**
     * activityViewModels shares this instance with the host activity, so the loaded list and any
     * pending send belong to the activity rather than to the dialog.
     */
    private val viewModel by activityViewModels<EmotionViewModel>()

    @Inject
    lateinit var errorHandler: Lazy<ErrorHandler>

    /**
     * One object acts as both the list's item handler and the dialog's close handler, so the
     * layout receives both through a single setHandler binding.
     */
    private val emotionListener = object : EmotionListView.OnEmotionItemClickHandler,
        EmotionDialogListener {
        override fun onEmotionItemClick(emotionItem: EmotionItem) {
            // ScopeProvider.UNBOUND means the dismiss() below does not dispose the send
            // subscription. Errors from the send go to the default error toast.
            viewModel.sendEmotion(emotionItem.getEmotion())
                .`as`(RxJavaBridge.toV3Completable())
                .observeOnMain()
                .to(AutoDispose.autoDisposable<Any>(ScopeProvider.UNBOUND))
                .subscribe({ onSendComplete() }, errorHandler.get()::showDefaultError)

            dismiss()
        }

        private fun onSendComplete() {
        }

        override fun onCloseClick() {
            dismiss()
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getTheme(): Int {
        return R.style.BallDialog
    }

    override fun getLayoutId(): Int {
        return R.layout.emotion
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setHandler(emotionListener)
        binding.setViewModel(viewModel)
        binding.setIndex(R.drawable.emotion_touzi)

        // This load is bound to the fragment's lifecycle through AndroidLifecycleScopeProvider, so
        // that lifecycle disposes it.
        viewModel.loadEmotions()
            .`as`(RxJavaBridge.toV3Completable())
            .observeOnMain()
            .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ onLoadEmotionComplete() }, { onLoadEmotionError(it) })
    }

    private fun onLoadEmotionComplete() {
    }

    private fun onLoadEmotionError(throwable: Throwable) {
        errorHandler.get().showDefaultError(throwable)
    }

    interface EmotionDialogListener : EmotionListView.OnEmotionItemClickHandler {

        fun onCloseClick()
    }
}
