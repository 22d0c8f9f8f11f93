/*
 * Draws a horizontally scrolling waveform and reports scrolling to a Listener. A GestureDetector
 * drives it: a press stops any fling and reports the start, and a drag moves the scroll offset,
 * clamped to the data. A fling hands the OverScroller a velocity, and computeScroll follows it
 * frame by frame. The end of a gesture is reported from onTouchEvent on lift or cancel when no
 * fling is running, or from computeScroll once the fling finishes; the flinging flag chooses
 * between the two. onDraw draws only the bars in view.
 */
package fm.qingting.live.page.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * The crop screen's (RecordFragment2) waveform: one bar per sample frame (9800 bytes of 44.1 kHz
 * 16-bit mono PCM), a fixed width each, scrolled sideways by drag and fling. Pixels are view
 * coordinates, so they include the scroll offset when turned into frames or milliseconds; frames
 * up to selectedFrame are drawn as selected.
 */
public class ScrollWaveformView extends View {

    /**
     * Callbacks arrive in order: onScrollStart, then any onScrollMove and onScrollProgress calls,
     * then onScrollEnd. After a drag or tap, onScrollEnd is followed by onScrollSettle; after a
     * fling, it is followed by onFlingEnd.
     */
    public interface Listener {
        void onScrollProgress();

        void onScrollMove(float scrollX);

        void onScrollStart(float scrollX);

        void onScrollEnd(float scrollX);

        void onFlingEnd(float scrollX);

        void onScrollSettle();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 4 dp per bar; each bar is a 2 dp stroke centred in that width.
     */
    private final float frameWidth;
    private final OverScroller scroller;
    private final GestureDetector detector;
    private List<Short> audioData = new ArrayList<>();
    private int selectedFrame;
    /**
     * True from onFling until computeScroll sees the scroller finish; onDown clears it.
     */
    private boolean flinging;
    private Listener listener;

    public ScrollWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        frameWidth = 4 * density;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2 * density);
        selectedPaint.setColor(Color.RED);
        selectedPaint.setStrokeWidth(2 * density);
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling where it is, so no onFlingEnd is reported
                // for that fling.
                scroller.forceFinished(true);
                flinging = false;
                if (listener != null) listener.onScrollStart(getScrollX());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the distance since the last scroll event, positive when the finger moves
                // left, so adding it moves the content with the finger.
                scrollTo(clamp(getScrollX() + (int) dx), 0);
                if (listener != null) {
                    listener.onScrollMove(getScrollX());
                    listener.onScrollProgress();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                flinging = true;
                // The velocity is negated because a leftward swipe (negative vx) must increase
                // scrollX. The range 0 to maxScroll keeps the fling inside the data.
                scroller.fling(getScrollX(), 0, (int) -vx, 0, 0, maxScroll(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public List<Short> getAudioData() {
        return audioData;
    }

    public void setAudioData(List<Short> data) {
        // The given list is kept as it is, not copied, so later changes to it appear on the next
        // draw.
        audioData = data == null ? new ArrayList<>() : data;
        postInvalidate();
    }

    public int getSelectedFrame() {
        return selectedFrame;
    }

    public void setSelectedFrame(int frame) {
        selectedFrame = frame;
        // Frames with an index up to and including this one are drawn red.
        invalidate();
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public float framesToWidth(int frames) {
        return frames * frameWidth;
    }

    public int pixelToFrame(float x) {
        // Example: at density 2 (8 px per frame) and scrollX 400, a touch at x = 100 is at 500 px,
        // which is frame 62.
        return (int) ((x + getScrollX()) / frameWidth);
    }

    public long pixelToMillis(float x) {
        // The fractional frame count times WaveformView.FRAME_MILLIS; the example above gives 62.5
        // frames' worth.
        return (long) ((x + getScrollX()) / frameWidth * WaveformView.FRAME_MILLIS);
    }

    public int millisToFrame(long millis) {
        // Integer division rounds down to the frame that contains the given time.
        return (int) (millis / WaveformView.FRAME_MILLIS);
    }

    /** Where the third frame from the end lies, in view coordinates. */
    public float getLast3FramePixel() {
        // With fewer than 3 frames the width is negative, and max turns it into 0, as it does for
        // a point scrolled off the left edge.
        return Math.max(0, framesToWidth(audioData.size() - 3) - getScrollX());
    }

    private int maxScroll() {
        // Example: 100 frames at 8 px make 800 px, so a 600 px view can scroll 200 px. Content
        // narrower than the view allows no scrolling.
        return (int) Math.max(0, framesToWidth(audioData.size()) - getWidth());
    }

    private int clamp(int scroll) {
        return Math.max(0, Math.min(scroll, maxScroll()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A lift that starts a fling is left to computeScroll, because onFling has already set
        // flinging by the time this check runs.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            if (listener != null) {
                listener.onScrollEnd(getScrollX());
                listener.onScrollSettle();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Clamped again in case the data or the view width changed during the fling.
            scrollTo(clamp(scroller.getCurrX()), 0);
            if (listener != null) listener.onScrollProgress();
            postInvalidateOnAnimation();
        } else if (flinging) {
            flinging = false;
            if (listener != null) {
                listener.onScrollEnd(getScrollX());
                listener.onFlingEnd(getScrollX());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        // Only frames between the left and right edges are drawn. The +1 covers a bar cut by the
        // right edge, and min keeps the index inside the data.
        int first = Math.max(0, (int) (getScrollX() / frameWidth));
        int last = Math.min(audioData.size(), (int) ((getScrollX() + getWidth()) / frameWidth) + 1);
        for (int i = first; i < last; i++) {
            float x = i * frameWidth + frameWidth / 2;
            // The half-height scales the absolute sample from the 16-bit range to half the view
            // height, with at least 1 px so that silence still shows.
            float half = Math.max(1, Math.abs(audioData.get(i)) / 32768f * mid);
            canvas.drawLine(x, mid - half, x, mid + half, i <= selectedFrame ? selectedPaint : paint);
        }
    }
}
