/*
 * Runs the playback step of a recording flow: it loads the recorded file shown by a shared
 * activity-scoped view model, draws its waveform, and lets the user scrub, crop, re-record or
 * confirm. The local playback view model owns playback, sample loading and encoding, while the
 * shared view model carries the output file, the instruction text and the paused flag between
 * recording screens. Touches on the indicator view pause playback and seek by converting x
 * positions to times through the waveform view, and the playback position flows back the other way
 * to move both views. Confirming encodes the file behind a progress dialog, then hands its path to
 * the navigator.
 */
package fm.qingting.live.page.record

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import autodispose2.autoDispose
import app.databinding.RecordPlayBinding
import dagger.Lazy
import app.dialog.ConfirmDialog
import app.dialog.TitledProgressDialog
import fm.qingting.live.R
import javax.inject.Inject
import app.logging.Logger2
import app.navigation.Navigator
import javax.inject.Provider as DialogProvider
import app.rx2.observeOnMain
import app.util5.ToastHelper

class RecordFragment3 : RecordDialogFragmentBase<RecordPlayBinding>() {

    companion object {
        fun newInstance(activityId: String?): RecordFragment3 {
            return RecordFragment3().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("activity_id", activityId)
                }
            }
        }
    }

    /**
     * Back goes to the recorder instead of leaving, but only when hosted by RecordActivity; any
     * other host lets back proceed.
     */
    override fun shouldBlockBack(): Boolean {
        val activity = activity as? RecordActivity
        if (activity == null) {
            return false
        }
        activity.showRecorder()
        return true
    }

    @Inject
    lateinit var mActivityNavigator: Lazy<Navigator>

    private val mViewModel: RecordPlayViewModel by viewModels()

    private val recordViewModel: RecordViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.record_play
    }

    /**
     * This fragment is hidden, not removed, while the crop screen is on top, so the instruction
     * text is restored when it becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            recordViewModel.setVolume(R.string.record_play_instructions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If loading fails, binding and waveform loading are skipped and the user is sent back to
        // the recorder.
        try {
            mViewModel.loadAudio(recordViewModel.outputFile)
        } catch (t: Exception) {
            Logger2.error(t)
            (activity as? RecordActivity)?.showRecorder()
            return
        }
        recordViewModel.setVolume(R.string.record_play_instructions)
        binding.setViewModel(mViewModel)
        binding.setHandler(actionListener)
        binding.indicatorView.isShowIndicatorHeader = false
        binding.indicatorView.setListener(object : WaveIndicatorView.OnIndicatorListener {
            override fun onTouchDown(x: Float) {
                mViewModel.pausePlayback()
            }

            override fun onPositionChanged(x: Float) {
                binding.wave.selectedX = x
                binding.wave.invalidate()
            }

            // Seeks only on release; while dragging, only the selection line moves.
            override fun onTouchUp(x: Float) {
                mViewModel.seekTo(binding.wave.xToTime(x).toInt())
            }
        })
        mViewModel.durationLive.observe(viewLifecycleOwner) { onPlaybackPositionChanged(it) }
        loadAudioData()
    }

    private val actionListener = object : RecordActionListener {
        override fun onCrop() {
            mViewModel.pausePlayback()
            recordViewModel.setPaused(true)
            // The crop fragment is added over this one, which is hidden, so this fragment keeps
            // its state for onHiddenChanged.
            activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.setCustomAnimations(R.anim.record_activity_close_enter, 0, 0, R.anim.record_activity_close_exit)
                    ?.add(R.id.content, RecordFragment2(), "fragment:crop")
                    ?.hide(this@RecordFragment3)
                    ?.commit()
        }

        override fun onRerecord() {
            mViewModel.pausePlayback()
            alertDialog.get()
                    .setTitleText(getString(R.string.record_page_dialog_title_rerecord))
                    .addCancelButton()
                    .addConfirmButton({
                        // The shared state is cleared before leaving so the recorder starts from
                        // an empty recording.
                        recordViewModel.reset()
                        activity?.onBackPressed()
                    }, type = ConfirmDialog.ButtonConfig.ButtonType.DANGER,
                            btnResId = R.string.ok)
                    .show()
        }

        override fun onConfirm() {
            mViewModel.pausePlayback()
            alertDialog.get()
                    .setTitleText(getString(R.string.record_page_dialog_title_confirm))
                    .addCancelButton()
                    .addConfirmButton({
                        encodeRecording()
                    }, type = ConfirmDialog.ButtonConfig.ButtonType.DANGER,
                            btnResId = R.string.ok)
                    .show()
        }

        override fun onStop() {
            mViewModel.stopPlayback()
        }
    }

    interface RecordActionListener {
        fun onCrop()
        fun onRerecord()
        fun onConfirm()
        fun onStop()
    }

    /**
     * A dialog is fetched from the provider at each use; the progress dialog and toast helper are
     * Lazy, so each get() returns the same instance.
     */
    @Inject
    lateinit var alertDialog: DialogProvider<ConfirmDialog>

    @Inject
    lateinit var progressDialog: Lazy<TitledProgressDialog>

    @Inject
    lateinit var toastMaker: Lazy<ToastHelper>

    /**
     * Progress is reset first because the same Lazy dialog may still show a value from an earlier
     * run; the subscription lives until ON_DESTROY rather than the view.
     */
    private fun encodeRecording() {
        progressDialog.get().setProgress(0)
        progressDialog.get().setTitleRes(R.string.encoding).show()
        mViewModel
                .encode()
                .observeOnMain()
                .autoDispose(autoDisposeUntil(Lifecycle.Event.ON_DESTROY))
                .subscribe({
                    onEncodeEvent(it)
                }, {
                    onEncodeError(it)
                })
    }

    /**
     * Events without a file are progress updates with a fraction, so 0.42 shows as 42; the first
     * event carrying a file ends encoding.
     */
    private fun onEncodeEvent(it: RecordPlayViewModel.EncodeFile) {
        if (it.file != null) {
            progressDialog.get().dismiss()
            val activityId = arguments?.getString("activity_id")
            mActivityNavigator.get().createProgramWithFile(it.file!!.absolutePath, mViewModel.progress.value?.toLong(), 10000, activityId)
        } else {
            progressDialog.get().setProgress((it.progress * 100).toInt())
        }
    }

    private fun onEncodeError(it: Throwable) {
        progressDialog.get().dismiss()
        val text = getString(R.string.record_page_encode_failed)
        toastMaker.get().show2(text, Toast.LENGTH_LONG)
    }

    /**
     * A null position is drawn at time 0; postInvalidate lets the redraw be requested from any
     * thread.
     */
    private fun onPlaybackPositionChanged(pos: Int?) {
        val x = binding.wave.timeToX(pos?.toLong() ?: 0)
        binding.indicatorView.setIndicatorX(x)
        binding.indicatorView.postInvalidate()
        binding.wave.setSelectedX(x)
        binding.wave.postInvalidate()
    }

    /**
     * The samples are applied to the waveform before the switch to the main thread, so the width
     * read later in onWaveformLoaded already reflects them.
     */
    private fun loadAudioData() {
        mViewModel.loadSamples()
            .doOnSuccess { applyAudioData(it) }
            .observeOnMain()
            .autoDispose(autoDisposeView())
            .subscribe({
                onWaveformLoaded(it)
            }, {
                onWaveformLoadError(it)
            })
    }

    private fun applyAudioData(it: List<Short>) {
        binding.wave.setAudioData(it)
    }

    /**
     * The indicator spans the drawn waveform and starts at 0; a file of 882000 bytes gives 1000 *
     * 882000 / 88200 = 10000 ms.
     */
    private fun onWaveformLoaded(it: List<Short>) {
        recordViewModel.setPaused(false)
        binding.indicatorView.setEndsX(binding.wave.getWaveWidth())
        binding.indicatorView.setIndicatorX(0f)
        binding.indicatorView.invalidate()
        // duration in milliseconds derived from the audio file size
        mViewModel.setProgress((1000 * mViewModel.audioFile.length() / 88200).toInt())
    }

    /**
     * The shared paused flag is cleared here too, so a failed load does not leave the recorder
     * paused.
     */
    private fun onWaveformLoadError(it: Throwable) {
        toastMaker.get().show2(it.message ?: getString(R.string.error_unknown), Toast.LENGTH_LONG)
        Logger2.error(it)
        recordViewModel.setPaused(false)
    }
}
