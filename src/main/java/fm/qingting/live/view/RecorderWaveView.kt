/*
 * Draws a scrolling waveform of recorded audio as one vertical bar per sampled value.
 * appendSamples takes raw little-endian 16-bit PCM chunks, reads one value every sampleStride
 * bytes, carries the leftover skip into the next chunk, amplifies each value by 10 with clamping
 * and appends it. startIndex advances so that only as many bars as fit the width are drawn, and
 * redraws are throttled to about every 17 ms. seekToTime truncates the bars to a time position.
 * onSizeChanged must run before onDraw, because drawing divides by the view height.
 */
package fm.qingting.live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import fm.qingting.live.R
import java.nio.ByteBuffer
import java.nio.ByteOrder

public class RecorderWaveView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val barGap: Float
    private val barWidth: Float
    private var lastUpdateTime: Long = 0
    private var minBarLength: Float
    private val paint: Paint
    /**
     * Always replaced by a freshly built list rather than changed in place, so the snapshot onDraw
     * iterates over is not modified during drawing.
     */
    private var samples: MutableList<Short> = ArrayList()
    private val sampleBuffer: ByteBuffer
    /**
     * Bytes still to skip at the start of the next chunk before the next value is read.
     */
    private var sampleOffset: Int = 0
    private var sampleStride: Int = 9800
    private var scaleFactor: Int = 1
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    /**
     * Number of bar slots that fit the width, set in onSizeChanged.
     */
    private var visibleBarCount: Int = 0
    /**
     * Index of the first sample drawn; grows once there are more samples than slots.
     */
    private var startIndex: Int = 0
    private val refreshIntervalMs: Int = 17

    init {
        this.paint = Paint()
        this.paint.color = ContextCompat.getColor(context, R.color.recordingWave)
        val density: Float = context.resources.getDisplayMetrics().density
        this.paint.setStrokeWidth(3.0f * density)
        this.paint.setAntiAlias(true)
        this.paint.setFilterBitmap(true)
        this.paint.setStrokeCap(Paint.Cap.ROUND)
        this.paint.setStyle(Paint.Style.FILL)
        this.barWidth = 3.0f * density
        this.barGap = 3.0f * density
        this.minBarLength = 1.5f * density
        this.sampleBuffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
    }

    /**
     * Once scrolled, bar i sits in slot i - startIndex from the left; before that, bars are
     * right-aligned, so with 10 slots and 4 samples, sample 0 is in slot 6. The result is the
     * slot's centre: slot * (width + gap) + width / 2.
     */
    private fun computeBarX(size: Int, i: Int): Float {
        val f: Float
        if (this.startIndex > 0) {

            f = (i - this.startIndex).toFloat()
        } else {

            f = (i + (this.visibleBarCount - size)).toFloat()
        }
        return (barWidth * f) + (f * barGap) + (barWidth / 2)
    }

    public fun appendSamples(src: ByteArray, bytesLength: Int) {
        // The whole chunk falls inside the pending skip: for example, an offset of 12000 and a
        // chunk of 8192 leave 3808 bytes to skip, with nothing read.
        if (this.sampleOffset >= bytesLength) {

            this.sampleOffset -= bytesLength
            return
        }
        val newSamples: MutableList<Short> = this.samples.toMutableList()
        var offset: Int = this.sampleOffset
        // One 16-bit little-endian sample is taken every sampleStride bytes
        while (offset < bytesLength) {

            this.sampleBuffer.clear()
            this.sampleBuffer.put(src[offset])
            this.sampleBuffer.put(src[offset + 1])
            newSamples.add(scaleSample(10, this.sampleBuffer.getShort(0)))
            offset += this.sampleStride
            // Leftover example: with a stride of 9800 and a chunk of 8192 starting at 0, one value
            // is read at byte 0 and 1608 bytes are skipped in the next chunk.
            if (offset >= bytesLength) {

                this.sampleOffset = offset - bytesLength
            }
        }
        if (newSamples.size > 0) {

            // Scrolls so that at most visibleBarCount samples remain from startIndex onward.
            while (newSamples.size - this.startIndex > this.visibleBarCount) {

                startIndex++
            }
            this.samples = newSamples
            // Skips the redraw if one was posted under 17 ms ago; the samples are still stored and
            // appear on the next redraw.
            if (System.currentTimeMillis() - this.lastUpdateTime >= this.refreshIntervalMs) {
                postInvalidate()
                this.lastUpdateTime = System.currentTimeMillis()
            }
        }
    }

    public fun reset() {
        this.samples = ArrayList<Short>()
        this.sampleOffset = 0
        this.startIndex = 0
        postInvalidate()
    }

    public fun seekToTime(timeMs: Long) {
        var list: MutableList<Short> = this.samples.toMutableList()
        this.sampleOffset = 0
        // Treats stride/2 as 16-bit values per bar and 44100 values per second: with a stride of
        // 9800, 1000 ms gives 44100 / 4900 = 9 bars kept.
        val i1: Int = (timeMs * 44100 / 1000.0f / (this.sampleStride / 2)).toInt()
        // A negative time or one beyond the recorded bars clears everything.
        if (i1 <= list.size && i1 >= 0) {

            val size: Int = list.size
            list = list.subList(0, i1)
            // Moves startIndex back by the number of bars removed, clamped at 0, so the view
            // scrolls back to the cut point.
            val newStartIndex: Int = this.startIndex - (size - i1)
            if (newStartIndex >= 0) {

                this.startIndex = newStartIndex
            } else {

                this.startIndex = 0
            }
        } else {

            list.clear()
            this.startIndex = 0
        }
        this.samples = list
        postInvalidate()
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas != null) {

            // Integer division: a height of 200 gives 32767 / 200 = 163; a height of 0 here would
            // throw.
            this.scaleFactor = Short.MAX_VALUE / this.viewHeight
            val centerY: Int = this.viewHeight / 2
            val samplesSnapshot: List<Short> = this.samples
            var idx: Int = this.startIndex
            val size: Int = samplesSnapshot.size
            while (idx < size) {

                val currentIndex: Int = idx
                idx++
                val sampleValue: Int = samplesSnapshot[currentIndex].toInt()
                // The bar runs from sample / scale + centre to its mirror about the centre: with
                // height 200 and a value of 1630, from y 110 to y 90.
                var barHeight: Float = ((sampleValue / this.scaleFactor) + centerY).toFloat()
                val barX: Float = computeBarX(samplesSnapshot.size, currentIndex)
                var barHeightInverse: Float = this.viewHeight.toFloat() - barHeight
                // Both ends are kept at least minBarLength from the top and bottom edges.
                if (barHeight < this.minBarLength) {

                    barHeight = this.minBarLength
                }
                if (barHeight > this.viewHeight.toFloat() - this.minBarLength) {

                    barHeight = this.viewHeight.toFloat() - this.minBarLength
                }
                if (barHeightInverse < this.minBarLength) {

                    barHeightInverse = this.minBarLength
                }
                if (barHeightInverse > this.viewHeight.toFloat() - this.minBarLength) {

                    barHeightInverse = this.viewHeight.toFloat() - this.minBarLength
                }
                // A silent sample puts both ends at the centre; moving them half a pixel apart
                // still draws a short bar.
                if (barHeight == barHeightInverse) {

                    barHeight -= 0.5f
                    barHeightInverse += 0.5f
                }
                canvas.drawLine(barX, barHeight, barX, barHeightInverse, this.paint)
            }
        }
    }

    protected override fun onSizeChanged(new_width: Int, new_height: Int, old_width: Int, old_height: Int) {
        super.onSizeChanged(new_width, new_height, old_width, old_height)
        this.viewWidth = new_width
        this.viewHeight = new_height
        // For example, a width of 1000 px at density 3 gives bars of 9 px with 9 px gaps, so (1000
        // + 9) / 18 = 56 slots.
        this.visibleBarCount = ((this.viewWidth.toFloat() + this.barGap) / (this.barWidth + this.barGap)).toInt()
    }

    /**
     * Amplifies one value and clamps the result to the Short range instead of letting it wrap:
     * 5000 * 10 gives 32767.
     */
    private fun scaleSample(factor: Int, sample: Short): Short {
        val scaled: Int = sample * factor
        if (scaled < Short.MIN_VALUE) {

            return Short.MIN_VALUE
        }
        if (scaled > Short.MAX_VALUE) {

            return Short.MAX_VALUE
        }
        return scaled.toShort()
    }
}
