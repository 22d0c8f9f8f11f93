/*
 * Shows a recording as a scrollable waveform with a draggable indicator and lets the user preview
 * from the indicator and confirm an export. On view creation it passes the activity's output file
 * to the fragment-scoped crop view model, wires the indicator and waveform listeners, and loads
 * PCM samples asynchronously. Indicator and scroll events turn pixel positions into milliseconds,
 * store that as the crop duration, and pause or resume playback. Export marks the shared record
 * view model as paused and, on success, emits the selected duration as elapsed time and returns to
 * the recorder.
 */
package fm.qingting.live.page.record

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import autodispose2.autoDispose
import app.databinding.RecordCropBinding
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog.ButtonConfig.ButtonType.DANGER
import fm.qingting.live.R
import dagger.Lazy
import java.io.File
import javax.inject.Inject
import app.logging.Logger2
import javax.inject.Provider as DialogProvider
import app.rx2.observeOnMain
import app.util5.ToastHelper
import util.formatOffset

class RecordFragment2 : RecordFragmentBase<RecordCropBinding>() {

    @Inject
    lateinit var alertDialog: DialogProvider<ConfirmDialog>

    /**
     * Scoped to this fragment, so its player and file state are dropped along with the fragment.
     */
    private val cropViewModelLazy = viewModels<RecordCropViewModel>()
    /**
     * Scoped to the host activity, so the output file and paused state are shared with the
     * recorder screen.
     */
    private val viewModelLazy = activityViewModels<RecordViewModel>()

    @Inject
    lateinit var toastMaker: Lazy<ToastHelper>

    private val cropListener = object : RecordCropListener {
        override fun onCropRequested() {
            // Playback is paused before the dialog shows; only the confirm button starts the
            // export, and cancelling leaves playback paused.
            cropViewModel.pause()
            alertDialog.get()
                .setTitleText(getString(R.string.record_page_dialog_title_crop))
                .addCancelButton()
                .addButton({ exportRecording() }, DANGER, R.string.button_ok)
                .show()
        }

        override fun onClose() {
            val activity = activity as? RecordActivity
            activity?.showRecorder()
        }

        override fun onSplitRequested() {
            // The time under the indicator is truncated to Int milliseconds before playback is
            // toggled at that point.
            val currentMillis = binding.wave.pixelToMillis(binding.waveIndicator.indicatorX)
            cropViewModel.togglePlayback(currentMillis.toInt())
        }
    }

    private val recordViewModel: RecordViewModel
        get() = viewModelLazy.value
    private val cropViewModel: RecordCropViewModel
        get() = cropViewModelLazy.value

    override fun getLayoutId(): Int {
        return R.layout.record_crop
    }

    override fun shouldBlockBack(): Boolean {
        // When hosted by RecordActivity, back returns to the recorder and the event is consumed;
        // otherwise false leaves default back handling.
        val activity = activity as? RecordActivity ?: return false
        activity.showRecorder()
        return true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The loading message is restored each time this fragment becomes visible again.
            recordViewModel.setVolume(R.string.message_waveform_loading)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the file can't be set, the error is logged and the recorder is shown; the early
        // return skips all binding, listeners and loading.
        try {
            cropViewModel.setAudioFile(recordViewModel.outputFile)
        } catch (e: Exception) {
            Logger2.logError(e)
            val activity = activity as? RecordActivity
            activity?.showRecorder()
            return
        }

        recordViewModel.setVolume(R.string.message_waveform_loading)

        binding.setViewModel(cropViewModel)
        binding.setListener(cropListener)

        binding.waveIndicator.showIndicatorHeader = true
        binding.waveIndicator.showSelectedRect = true
        binding.waveIndicator.listener = object : WaveIndicatorView.Listener {

            // While dragging, the duration, label and highlighted frame follow the finger;
            // playback resumes only in onDragEnd.
            override fun onDrag(x: Float) {
                val millis = binding.wave.pixelToMillis(x)
                cropViewModel.setDuration(millis)
                binding.waveIndicator.setIndicatorText(formatOffset(millis))
                binding.waveIndicator.invalidate()
                binding.wave.selectedFrame = binding.wave.pixelToFrame(x)
            }

            override fun onDragStart(indicatorX: Float) {
                cropViewModel.pause()
            }

            override fun onDragEnd(indicatorX: Float) {
                cropViewModel.seekAndPlay(
                    binding.wave.pixelToMillis(binding.waveIndicator.indicatorX).toInt()
                )
            }
        }

        binding.wave.listener = object : ScrollWaveformView.Listener {
            override fun onScrollProgress() {
                // The indicator stays still while the waveform scrolls, so the time under
                // indicatorX changes; the selected frame is updated only in onScrollEnd.
                val pixelToMillis = binding.wave.pixelToMillis(binding.waveIndicator.indicatorX)
                cropViewModel.setDuration(pixelToMillis)
                binding.waveIndicator.setIndicatorText(formatOffset(pixelToMillis))
                binding.waveIndicator.invalidate()
            }

            override fun onScrollMove(indicatorX: Float) {
                // no-op
            }

            override fun onScrollStart(indicatorX: Float) {
                cropViewModel.pause()
            }

            override fun onScrollEnd(indicatorX: Float) {
                val pixelToMillis = binding.wave.pixelToMillis(binding.waveIndicator.indicatorX)
                cropViewModel.setDuration(pixelToMillis)
                binding.waveIndicator.setIndicatorText(formatOffset(pixelToMillis))
                binding.waveIndicator.invalidate()
                binding.wave.selectedFrame = binding.wave.pixelToFrame(binding.waveIndicator.indicatorX)
            }

            // Both fling end and settle resume playback from the time now under the indicator.
            override fun onFlingEnd(indicatorX: Float) {
                cropViewModel.seekAndPlay(
                    binding.wave.pixelToMillis(binding.waveIndicator.indicatorX).toInt()
                )
            }

            override fun onScrollSettle() {
                cropViewModel.seekAndPlay(
                    binding.wave.pixelToMillis(binding.waveIndicator.indicatorX).toInt()
                )
            }
        }

        // Each player status value is mapped to a waveform frame so the highlight follows
        // playback.
        cropViewModel.getPlayerStatus().observe(viewLifecycleOwner) { onSelectedFrameChanged(it) }

        loadWaveformData()
    }

    private fun loadWaveformData() {
        // doOnSuccess runs before observeOnMain, so audioData is assigned on whichever thread
        // emits the samples; disposal is tied to the view's lifecycle.
        cropViewModel.getPcmSamples()
            .doOnSuccess { onAudioDataReady(it) }
            .observeOnMain()
            .autoDispose(autoDisposeView())
            .subscribe(
                { onWaveformLoaded(it) },
                { onWaveformLoadError(it) }
            )
    }

    private fun onWaveformLoaded(data: List<Short>) {
        // Loading has finished, so the shared paused flag is cleared before the indicator is set
        // up.
        recordViewModel.setPaused(false)
        // keep a 9dp inset at both ends of the indicator range
        binding.waveIndicator.endsX = binding.wave.framesToWidth(data.size) -
                resources.displayMetrics.density * 9
        // The indicator starts at the waveform's last3FramePixel position, and its text and
        // duration are derived from that spot.
        binding.waveIndicator.indicatorX = binding.wave.last3FramePixel
        // With density 2, minX is 18px, matching the 18px taken off endsX.
        binding.waveIndicator.minX =
            resources.displayMetrics.density * 9

        val millis = binding.wave.pixelToMillis(binding.waveIndicator.indicatorX)
        binding.waveIndicator.setIndicatorText(formatOffset(millis))
        cropViewModel.setDuration(millis)

        binding.waveIndicator.invalidate()

        // 88200 bytes of PCM data per second
        val duration = cropViewModel.getAudioFile().length() * 1000L / 88200
        cropViewModel.setPosition(duration)
    }

    private fun onWaveformLoadError(e: Throwable) {
        recordViewModel.setPaused(false)
        val message = e.message ?: getString(R.string.error_unknown)
        toastMaker.get().show2(message, Toast.LENGTH_LONG)
        Logger2.logError(e)
    }

    /**
     * The subscription lives until ON_DESTROY rather than view teardown, so the export is not cut
     * short when the view goes away.
     */
    @SuppressLint("CheckResult")
    private fun exportRecording() {
        recordViewModel.setPaused(true)
        cropViewModel.getConvertedFile()
            .autoDispose(autoDisposeUntil(Lifecycle.Event.ON_DESTROY))
            .subscribe(
                { onExportSuccess(it) },
                { onExportError(it) }
            )
    }

    private fun onExportSuccess(it: File?) {
        (activity as? RecordActivity)?.let { activity ->
            recordViewModel.setPaused(false)
            // An unset duration falls back to 0 ms before it is emitted as elapsed time.
            val duration = cropViewModel.getDuration().value ?: 0L
            recordViewModel.emitElapsed(duration)
            activity.showRecorder()
        }
    }

    private fun onExportError(e: Throwable) {
        // Paused is cleared so the shared state isn't left set after a failed export; the message
        // falls back to a generic error string.
        recordViewModel.setPaused(false)
        val message = e.message ?: getString(R.string.error_unknown)
        toastMaker.get().show2(message, Toast.LENGTH_LONG)
        Logger2.logError(e)
    }

    private fun onSelectedFrameChanged(it: Int?) {
        // A null status is treated as 0 ms, which highlights the frame at the start.
        binding.wave.selectedFrame = binding.wave.millisToFrame((it ?: 0).toLong())
    }

    private fun onAudioDataReady(it: List<Short>) {
        binding.wave.audioData = it
    }

    /**
     * Implemented by cropListener and passed to the binding, which calls these methods.
     */
    interface RecordCropListener {
        fun onCropRequested()

        fun onClose()

        fun onSplitRequested()
    }
}
