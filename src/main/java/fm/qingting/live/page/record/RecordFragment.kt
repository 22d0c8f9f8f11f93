/*
 * Runs a recording screen by binding the activity-scoped RecordViewModel and a listener object to
 * the layout, feeding incoming audio bytes into a wave view, and watching elapsed time to update a
 * status label and enforce a length cap. Call-state changes and audio-focus events both stop
 * recording through the view model. Follow-up screens for cropping and playback are added over the
 * dialog_holder container while the fragment tagged "fragment:recorder" is hidden. Back presses,
 * discards and exports pass through confirm or progress dialogs, and the view model is reset when
 * the fragment is destroyed.
 */
package fm.qingting.live.page.record

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import autodispose2.AutoDispose.autoDisposable
import app.base.BaseFragment
import app.databinding.RecordBinding
import dagger.Lazy
import app.dialog.ConfirmDialog
import app.dialog.TitledProgressDialog
import fm.qingting.live.R
import javax.inject.Provider as DialogProvider
import app.logging.Logger2
import app.navigation.Navigator
import audio.processing.AudioDataListener
import app.rx2.observeOnMain
import app.util5.AudioFocusManager
import app.util5.CallStateMonitor
import app.util5.DateUtils
import app.util5.ToastHelper as ToastMaker
import java.io.File
import javax.inject.Inject

class RecordFragment : RecordSheetFragmentBase<RecordBinding>() {

    /**
     * The binding's presenter calls these; each implementation below reads viewModel.duration or
     * stops recording before acting.
     */
    interface RecordListener {
        fun onStopRequested()
        fun onTimeLimitReached()
        fun onDiscardRequested()
        fun onFinishRequested()
    }

    @Inject
    lateinit var alertDialog: DialogProvider<ConfirmDialog>
    @Inject
    lateinit var toastMaker: Lazy<ToastMaker>
    @Inject
    lateinit var mActivityNavigator: Lazy<Navigator>
    @Inject
    lateinit var progressDialog: Lazy<TitledProgressDialog>
    @Inject
    lateinit var telephonyMonitor: CallStateMonitor
    @Inject
    lateinit var audioFocusMonitor: AudioFocusManager

    /**
     * Scoped to the activity, so any fragment of the same activity that asks for it gets this same
     * instance and its state outlives this fragment's view.
     */
    private val viewModel: RecordViewModel by activityViewModels()

    /**
     * onFailure posts through this handler so the reset and toast run on the main thread whatever
     * thread reports the failure.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int
        = R.layout.record

    override fun shouldBlockBack(): Boolean
        {
            // Back is swallowed only when something was recorded; with null or 0 duration, false
            // lets normal back handling proceed. Recording stops at once, but the state and both
            // files are cleared only if the dialog's confirm button is pressed.
            if ((viewModel.duration.value ?: 0L) > 0) {
                viewModel.stopRecording()
                alertDialog.get()
                        .setTitleText(getString(R.string.record_page_dialog_title_back))
                        .addCancelButton()
                        .addConfirmButton({
                            viewModel.reset()
                            viewModel.tempFile.delete()
                            viewModel.outputFile.delete()
                            activity?.finish()
                        }, ConfirmDialog.ButtonConfig.ButtonType.DANGER)
                        .show()
                return true
            }
            return false
        }

    override fun onDestroy() {
        super.onDestroy()
        // State is cleared on every destroy, not only after a confirmed exit.
        viewModel.reset()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Restores the tip each time this fragment is shown again after showFragment hid it.
            viewModel.setVolume(R.string.record_page_tip)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.setPresenter(recordListener)
        viewModel.setVolume(R.string.record_page_tip)
        // Bound to the view's lifetime. elapsedEvents carries a cropped duration and resetEvents a
        // re-record signal.
        observeOnMain(viewModel.elapsedEvents).to(autoDisposable(autoDisposeView()))
                .subscribe(this::onAudioCropDuration, this::onAudioCropError)
        observeOnMain(viewModel.resetEvents).to(autoDisposable(autoDisposeView()))
                .subscribe(this::onReRecord, this::onReRecordError)
        telephonyMonitor.observeCallState()
                .filter(this::isCallIdle)
                .to(autoDisposable(autoDisposeView()))
                .subscribe(this::onCallStateChanged, Logger2::logError)
        // The filter passes the value itself, so only true emissions reach onAudioFocusChanged.
        audioFocusMonitor.observeFocusLoss()
                .filter(this::isAudioFocusGained)
                .to(autoDisposable(autoDisposeView()))
                .subscribe(this::onAudioFocusChanged, Logger2::logError)
        viewModel.addListener(object : AudioDataListener {
            override fun onData(audioData: ByteArray, length: Int) {
                // Raw bytes and their valid length go straight to the wave view to extend the
                // drawn waveform.
                binding.waveView.appendSamples(audioData, length)
            }

            override fun onFailure(exception: Exception) {
                mainHandler.post {
                    viewModel.reset()
                    toastMaker.get().show(exception.message ?: "")
                }
            }
        })
        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        viewModel.duration.observe(viewLifecycleOwner, Observer { onDurationChanged(it) })
    }

    /**
     * The new fragment slides in from the bottom and the recorder is hidden rather than removed,
     * so its state survives. The !! requires a fragment tagged "fragment:recorder" to exist.
     * Nothing happens when detached from an activity.
     */
    private fun showFragment(fragment: BaseFragment, tag: String) {
        activity?.let {
            it.supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, 0, 0, R.anim.slide_out_bottom)
                    .add(R.id.dialog_holder, fragment, tag)
                    .hide(it.supportFragmentManager.findFragmentByTag("fragment:recorder")!!)
                    .commit()
        }
    }

    private fun showPlayFragment() {
        // Comes from the arguments set in newInstance and may be null.
        val activityId = arguments?.getString("activity_id")
        showFragment(RecordFragment3.newInstance(activityId), "fragment:play")
    }

    private fun exportAudio() {
        // Reset to 0 before showing, so the dialog does not start at an earlier value. A progress
        // fraction of 0.42 becomes 42. The subscription lasts until ON_DESTROY, not until the view
        // is destroyed.
        progressDialog.get().progress = 0
        progressDialog.get()
                .setTitleRes(R.string.loading)
                .show()
        observeOnMain(viewModel.startRecording { progress ->
            progressDialog.get().progress = (progress * 100).toInt()
        }).to(autoDisposable(autoDisposeUntil(Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onExportSuccess, this::onExportError)
    }

    private fun onExportSuccess(file: File) {
        progressDialog.get().dismiss()
        val activityId = arguments?.getString("activity_id")
        // The current duration may be null. The constant 10000 is passed through as given.
        mActivityNavigator.get().createProgramWithFile(
                file.absolutePath,
                viewModel.duration.value,
                10000, activityId)
    }

    private fun onExportError(e: Throwable) {
        // Falls back to error_unknown when the exception has no message. The dialog is dismissed
        // last.
        toastMaker.get().show(e.message ?: getString(R.string.error_unknown), Toast.LENGTH_LONG)
        Logger2.logError(e)
        progressDialog.get().dismiss()
    }

    private fun onAudioCropDuration(duration: Long) {
        // Example: current 60000 ms and kept 45000 ms give 15000 > 0, so the wave seeks to 45000.
        // A kept value of 60000 or more resets the wave. The view model is updated only after the
        // wave view.
        if ((viewModel.duration.value ?: 0L) - duration <= 0) {
            binding.waveView.reset()
        } else {
            binding.waveView.seekToTime(duration)
        }
        viewModel.setDuration(duration)
        viewModel.discardRecording()
    }

    private fun onAudioCropError(e: Throwable) {
        // Errors are ignored
    }

    private fun onReRecord(nothing: Unit) {
        // Clears the waveform, the state and both files so the next take starts empty.
        binding.waveView.reset()
        viewModel.reset()
        viewModel.tempFile.delete()
        viewModel.outputFile.delete()
    }

    private fun onReRecordError(e: Throwable) {
        // Errors are ignored
    }

    // Passes every call state except idle, so recording stops on a call
    private fun isCallIdle(callState: Int?): Boolean {
        return callState == null || callState != TelephonyManager.CALL_STATE_IDLE
    }

    private fun onCallStateChanged(callState: Int?) {
        // The call state value is unused; any state the filter passes stops recording.
        viewModel.stopRecording()
    }

    private fun isAudioFocusGained(focus: Boolean?): Boolean {
        return focus!!
    }

    private fun onAudioFocusChanged(focus: Boolean?) {
        viewModel.stopRecording()
    }

    private fun onDurationChanged(duration: Long?) {
        // Null durations are ignored. Every update refreshes the label and shows the limit dialog
        // at or past the cap.
        duration?.let {
            binding.statusText.text = DateUtils.formatMillis(it)
            // 90 minutes
            if (it >= 5_400_000L) {
                showTimeLimitDialog()
            }
        }
    }

    private fun showCropFragment() {
        showFragment(RecordFragment2(), "fragment:crop")
    }

    private fun showTimeLimitDialog() {
        // The 90 formatted into the title matches the 5_400_000 ms cap checked elsewhere.
        alertDialog.get()
                .setTitleText(getString(R.string.record_page_dialog_title_limit, 90))
                .addCancelButton(null, R.string.button_confirm_got_it)
                .show()
    }

    private val recordListener = object : RecordListener {
        override fun onStopRequested() {
            // Needs at least 5_000 ms. For example, 4_999 does nothing, while 5_000 stops, pauses
            // and opens the crop screen.
            if ((viewModel.duration.value ?: 0L) >= 5_000L) {
                viewModel.stopRecording()
                viewModel.setPaused(true)
                showCropFragment()
            }
        }

        override fun onTimeLimitReached() {
            // At or past the cap the dialog replaces toggling, so recording cannot restart; below
            // it, toggleRecording flips the state.
            if ((viewModel.duration.value ?: 0L) >= 5_400_000L) {
                showTimeLimitDialog()
            } else {
                viewModel.toggleRecording()
            }
        }

        override fun onDiscardRequested() {
            // Recording stops before the dialog appears. The cancel button shows
            // record_dialog04_confirm, and the DANGER button, labelled record_dialog04_cancel,
            // runs exportAudio.
            viewModel.stopRecording()
            alertDialog.get()
                    .setTitleText(getString(R.string.record_page_dialog_title_confirm))
                    .addCancelButton(null, R.string.record_dialog04_confirm)
                    .addConfirmButton({ exportAudio() }, ConfirmDialog.ButtonConfig.ButtonType.DANGER, R.string.record_dialog04_cancel)
                    .show()
        }

        override fun onFinishRequested() {
            // Pausing before adding the play screen leaves the recorder idle while hidden.
            viewModel.stopRecording()
            viewModel.setPaused(true)
            showPlayFragment()
        }
    }

    companion object {
        /**
         * The activity_id stored here is read later by showPlayFragment and onExportSuccess, and
         * null is allowed.
         */
        fun newInstance(activityId: String?): RecordFragment {
            val fragment = RecordFragment()
            val bundle = Bundle()
            bundle.putString("activity_id", activityId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
