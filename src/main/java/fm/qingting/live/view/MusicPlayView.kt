/*
 * Inflates the audio player layout into itself and shows a play/pause icon, elapsed and total
 * time, and a seek bar. The host pushes duration, progress and play state in, and gets play clicks
 * and the final seek position back through lambda listeners. While the user drags the bar,
 * isSeeking makes setProgress ignore updates, so playback ticks don't pull the thumb from under
 * the finger; the position is reported only when the drag ends.
 */
package fm.qingting.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import app.databinding.AudioPlayerBinding
import fm.qingting.live.R
import app.util5.DateUtils

class MusicPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var onPlayClickListener: ((View) -> Unit)? = null
    private var onSeekStopListener: ((Int) -> Unit)? = null
    private val seekBarListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Reports the chosen position before clearing isSeeking, so the host can seek before
            // progress updates resume.
            this@MusicPlayView.onSeekStopListener?.invoke(seekBar.progress)
            this@MusicPlayView.isSeeking = false
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            this@MusicPlayView.isSeeking = true
        }
    }
    private var isSeeking: Boolean = false
    /**
     * With attachToRoot true, the layout's views become children of this LinearLayout.
     */
    private val binding: AudioPlayerBinding = DataBindingUtil.inflate<AudioPlayerBinding>(LayoutInflater.from(context), R.layout.audio_player, this, true)

    init {
        this.binding.apply {

            playIcon.setOnClickListener { view -> onPlayClickListener?.invoke(view) }
            progressBar.setOnSeekBarChangeListener(seekBarListener)
        }
    }

    /**
     * The same value is the bar's max and the formatted total, so setProgress values must use the
     * same unit for the thumb and the times to agree.
     */
    public fun setDuration(duration: Int) {
        binding.apply {

            totalTimeText.text = context.getString(R.string.time, DateUtils.formatMillis(duration))
            progressBar.max = duration
        }
    }

    public fun setProgress(progress: Int) {
        // Updates that arrive mid-drag are dropped, not queued; the next call after the drag shows
        // the current position.
        if (!isSeeking) {
            binding.apply {

                progressBar.progress = progress
                currentTimeText.text = DateUtils.formatMillis(progress)
            }
        }
    }

    public fun setIsPlaying(isPlaying: Boolean) {
        binding.apply {

            playIcon.setImageResource(if (isPlaying) R.drawable.ic_pause_light else R.drawable.ic_play_light)
        }
    }

    public fun setOnPlayClickListener(listener: (View) -> Unit) {
        this.onPlayClickListener = listener
    }

    public fun setOnSeekStopListener(listener: (Int) -> Unit) {
        this.onSeekStopListener = listener
    }
}
