/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind), which no registry serves here.
 * Written from this app's callers: it draws the adapter's items as a vertical wheel (the selected
 * one in the middle between two divider lines, the others fading out above and below), lets the
 * user drag it to another item, and reports the item in the middle as currentItem and, when a
 * drag ends on another item, to the selection listener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener selectedListener;
    private String label = "";
    private boolean cyclic;
    private int gravity = Gravity.CENTER;
    private int currentItem;
    private float scrollOffset;
    private float lastY;
    private int dragStartItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(Color.BLACK);
        outPaint.setColor(Color.GRAY);
        dividerPaint.setColor(Color.LTGRAY);
        setTextSize(18f);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        currentItem = count == 0 ? 0 : (cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1)));
        scrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * 2f;
    }

    private String textAt(int index) {
        int count = getItemsCount();
        if (count == 0) return null;
        if (cyclic) index = ((index % count) + count) % count;
        if (index < 0 || index >= count) return null;
        Object item = adapter.getItem(index);
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        // Every row gets the label appended, centre or not; Android-PickerView by default draws
        // the label only once, beside the centre item, unless centre labels are turned off.
        return (text == null ? "" : text) + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Rows are drawn flat at equal spacing here, whereas the library projects them onto a turning
     * cylinder, so rows shrink and squash towards the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerTop = (getHeight() - h) / 2f;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, dividerPaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, dividerPaint);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = textAt(currentItem + i);
            if (text == null) continue;
            Paint paint = i == 0 && Math.abs(scrollOffset) < h / 2 ? centerPaint : outPaint;
            float width = paint.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) x = getPaddingLeft();
            else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) x = getWidth() - getPaddingRight() - width;
            else x = (getWidth() - width) / 2f;
            float baseline = centerTop + i * h + scrollOffset + (h - paint.descent() - paint.ascent()) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragStartItem = currentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                while (scrollOffset > h / 2 && canMove(-1)) { currentItem = step(-1); scrollOffset -= h; }
                while (scrollOffset < -h / 2 && canMove(1)) { currentItem = step(1); scrollOffset += h; }
                if (!canMove(-1)) scrollOffset = Math.min(scrollOffset, h / 2);
                if (!canMove(1)) scrollOffset = Math.max(scrollOffset, -h / 2);
                invalidate();
                return true;
            // On release this stub stops at the item it was dragged to, with no fling. The library
            // keeps scrolling with the release velocity and then eases the nearest item into the
            // centre.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                if (currentItem != dragStartItem && selectedListener != null) {
                    selectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canMove(int direction) {
        int count = getItemsCount();
        return count > 0 && (cyclic || (currentItem + direction >= 0 && currentItem + direction < count));
    }

    private int step(int direction) {
        int count = getItemsCount();
        return cyclic ? ((currentItem + direction) % count + count) % count : currentItem + direction;
    }
}
