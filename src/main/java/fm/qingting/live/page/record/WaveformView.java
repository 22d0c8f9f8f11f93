/*
 * Draws one vertical bar per sample of the list given to setAudioData, spread evenly over the
 * view's width, and colours bars at or left of selectedX as played. xToTime and timeToX map
 * between a position and milliseconds by treating the full width as the list's length times
 * FRAME_MILLIS. Both return 0 while the list is empty.
 */
package fm.qingting.live.page.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The play screen's (RecordFragment3) whole-recording waveform: one bar per sample frame of the
 * 44.1 kHz 16-bit mono PCM (RecordPlayViewModel.loadSamples), fitted to the view's width; bars left
 * of selectedX are drawn as played.
 */
public class WaveformView extends View {
    /** One frame stands for 9800 bytes of PCM, at 88200 bytes a second. */
    static final double FRAME_MILLIS = 9800 * 1000.0 / 88200;

    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the list passed in, not a copy.
     */
    private List<Short> audioData = new ArrayList<>();
    private float selectedX;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.LTGRAY);
        playedPaint.setColor(Color.RED);
        paint.setStrokeWidth(density);
        playedPaint.setStrokeWidth(density);
    }

    public void setAudioData(List<Short> data) {
        audioData = data == null ? new ArrayList<>() : data;
        // postInvalidate can be called from any thread.
        postInvalidate();
    }

    public float getSelectedX() {
        return selectedX;
    }

    public void setSelectedX(float x) {
        selectedX = x;
    }

    public float getWaveWidth() {
        return audioData.isEmpty() ? 0 : getWidth();
    }

    private double totalMillis() {
        // Each frame is about 111.1 ms, so 90 frames make 10000 ms.
        return audioData.size() * FRAME_MILLIS;
    }

    public long xToTime(float x) {
        float width = getWaveWidth();
        // x is clamped into the width first. With width 1000 and 10000 ms, x 250 gives 2500 ms and
        // x 1200 gives 10000 ms.
        return width <= 0 ? 0 : (long) (Math.max(0, Math.min(x, width)) / width * totalMillis());
    }

    public float timeToX(long millis) {
        double total = totalMillis();
        return total <= 0 ? 0 : (float) (Math.min(millis, total) / total * getWaveWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = audioData.size();
        if (size == 0) return;
        float step = getWidth() / (float) size;
        float mid = getHeight() / 2f;
        for (int i = 0; i < size; i++) {
            float x = i * step + step / 2;
            // The half-height is the sample's magnitude as a fraction of the 16-bit range, times
            // half the view height, and never less than 1px. A sample of 16384 in a 200px view
            // gives a half of 50px.
            float half = Math.max(1, Math.abs(audioData.get(i)) / 32768f * mid);
            // A bar counts as played when its centre is not to the right of selectedX.
            canvas.drawLine(x, mid - half, x, mid + half, x <= selectedX ? playedPaint : paint);
        }
    }
}
