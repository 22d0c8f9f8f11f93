/*
 * Draws a red vertical position line at indicatorX that the user can drag, with an optional text
 * label above it and an optional band from minX to the line. A touch is taken only when it lands
 * near the line. Each move is clamped by setIndicatorX into the range minX to endsX, redrawn, and
 * reported to whichever listeners are set. Listener and OnIndicatorListener live in separate
 * fields, so one of each can be attached at once, and both hear the start, each move and the end
 * with the clamped position.
 */
package fm.qingting.live.page.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The draggable position line drawn over the record screens' waveforms: the crop screen
 * (RecordFragment2) reads and moves indicatorX between minX and endsX through Listener, the play
 * screen (RecordFragment3) through OnIndicatorListener.
 */
public class WaveIndicatorView extends View {

    public interface Listener {
        void onDrag(float x);

        void onDragStart(float indicatorX);

        void onDragEnd(float indicatorX);
    }

    public interface OnIndicatorListener {
        void onTouchDown(float x);

        void onPositionChanged(float x);

        void onTouchUp(float x);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rectPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float indicatorX;
    /**
     * Until setEndsX is called the line has no upper bound.
     */
    private float endsX = Float.MAX_VALUE;
    private float minX;
    private boolean showIndicatorHeader = true;
    private boolean showSelectedRect;
    private String indicatorText = "";
    private Listener listener;
    private OnIndicatorListener indicatorListener;

    public WaveIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels for the stroke width, text size, header height and touch slop.
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(2 * density);
        rectPaint.setColor(0x33FF0000);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getIndicatorX() {
        return indicatorX;
    }

    public void setIndicatorX(float x) {
        // Clamps into the range: with minX 10 and endsX 200, x 250 gives 200 and x -5 gives 10. If
        // minX is above endsX the result is minX. It only stores the value; the line moves on
        // screen at the next invalidate, which the move handler calls.
        indicatorX = Math.max(minX, Math.min(x, endsX));
    }

    public float getEndsX() {
        return endsX;
    }

    public void setEndsX(float endsX) {
        this.endsX = endsX;
    }

    public float getMinX() {
        return minX;
    }

    public void setMinX(float minX) {
        this.minX = minX;
    }

    public boolean isShowIndicatorHeader() {
        return showIndicatorHeader;
    }

    public boolean getShowIndicatorHeader() {
        return showIndicatorHeader;
    }

    public void setShowIndicatorHeader(boolean show) {
        showIndicatorHeader = show;
    }

    public boolean getShowSelectedRect() {
        return showSelectedRect;
    }

    public void setShowSelectedRect(boolean show) {
        showSelectedRect = show;
    }

    public void setIndicatorText(String text) {
        // Null becomes empty, so onDraw never passes null to drawText.
        indicatorText = text == null ? "" : text;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * This overload fills a field of its own, so it does not replace a Listener set through the
     * other setter.
     */
    public void setListener(OnIndicatorListener listener) {
        this.indicatorListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = 0;
        if (showIndicatorHeader) {
            // With the header shown, the line starts 16dp down. That leaves room for the label,
            // whose baseline is 12dp and which the text paint's CENTER alignment centres on the
            // line.
            top = 16 * density;
            canvas.drawText(indicatorText, indicatorX, 12 * density, textPaint);
        }
        if (showSelectedRect) {
            canvas.drawRect(minX, top, indicatorX, getHeight(), rectPaint);
        }
        canvas.drawLine(indicatorX, top, indicatorX, getHeight(), linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press more than 24dp from the line is refused, and returning false means no
                // later events of that gesture arrive. At density 2, a line at 100px accepts
                // presses from 52 to 148px.
                if (Math.abs(x - indicatorX) > 24 * density) {
                    return false;
                }
                // Stops parent views from intercepting the rest of the gesture, so a scrolling
                // parent cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onDragStart(indicatorX);
                if (indicatorListener != null) indicatorListener.onTouchDown(indicatorX);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The finger's raw x is clamped first, so listeners only ever see a position
                // inside the range.
                setIndicatorX(x);
                if (listener != null) listener.onDrag(indicatorX);
                if (indicatorListener != null) indicatorListener.onPositionChanged(indicatorX);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel report the last clamped position without moving the line.
                if (listener != null) listener.onDragEnd(indicatorX);
                if (indicatorListener != null) indicatorListener.onTouchUp(indicatorX);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
