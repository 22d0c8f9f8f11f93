package fm.qingting.live.ui.views.equalizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import fm.qingting.live.R;

import java.util.Random;

/**
 * Draws barCount rounded bars across the padded content area. The view keeps redrawing itself
 * about every 16 ms for as long as it is attached.
 */
public class EqualizerView extends View {
    private Paint paint = new Paint();
    private Random random = new Random();

    private int mode = 1;

    private final int PAUSE = 0;
    private final int PLAY = 1;
    private final int STOP = 2;

    // Attributes and their defaults
    private int color;
    private float barGap;
    private int barWidth;
    private int barLevels;
    private float barSpeed;

    // Drawing
    private int current;
    private int phase;

    // Positioning
    private int contentWidth, contentHeight;
    private int contentLeft, contentTop, contentRight, contentBottom;
    private int barLeft, barTop, barRight;

    // Data arrays
    private float[][] levels;
    private EqualizerBar[] bars;
    private int barCount;

    public EqualizerView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public EqualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Get the attributes specified in attrs.xml using the name we included.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EqualizerView, defStyle, 0);

        try {
            // Retrieve the values from the TypedArray and store into fields of this class.
            color = typedArray.getColor(0, Color.BLACK);
            barGap = typedArray.getDimension(2, 12f);
            barWidth = (int) typedArray.getDimension(3, 24f);
            barLevels = typedArray.getInt(4, 10);
            barSpeed = typedArray.getDimension(6, 12f);
            // Attribute index 5 set to true starts the view stopped. Otherwise it starts playing.
            mode = typedArray.getBoolean(5, false) ? STOP : PLAY;
        } finally {
            // release the TypedArray so that it can be reused.
            typedArray.recycle();
        }

        // Set up a default Paint object
        paint.setAntiAlias(true);
        paint.setColor(color);

        barLeft = barTop = barRight = contentBottom = contentLeft = contentRight = contentTop = contentWidth = contentHeight = 0;
        current = phase = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentLeft = getPaddingLeft();
        contentTop = getPaddingTop();
        contentRight = getPaddingRight();
        contentBottom = getPaddingBottom();
        contentWidth = getWidth() - contentLeft - contentRight;
        contentHeight = getHeight() - contentTop - contentBottom;

        // Bars that fit whole, one bar plus one gap each. For example, width 300, barWidth 24 and
        // barGap 12 give 300 / 36 = 8.33, so 8 bars. Zero if the content is narrower than one bar
        // plus gap.
        barCount = (int) ((float) contentWidth / ((float) barWidth + barGap));
        // Every size change discards the bars and regenerates the levels for the new count.
        allocateArrays();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mode == PLAY) {
            // Recreate the bars on every frame while playing
            for (int i = 0; i < barCount; i++) {
                // While playing, each frame replaces every bar. This means none are null below.
                bars[i] = new EqualizerBar(barLevels, (int) barSpeed);
                bars[i].setRunning(true);
            }
        }

        current = 0;

        // Draw our bars
        for (current = 0; current < barCount; current++) {
            // Calculate left offset of bar in canvas.
            barLeft = contentLeft + (current * barWidth);
            // Left edge is contentLeft + i * (barWidth + barGap). For bar 2 with no padding, that
            // is 2 * 24 + 2 * 12 = 72.
            barLeft = (int) (barLeft + (barGap * current));
            // Calculate right.
            barRight = barLeft + barWidth;

            // Start the bar at initial height.
            if (bars[current] == null) {
                // Creating a bar also advances the shared phase. Later bars in the same frame
                // therefore read a different column of levels.
                resetBar(contentHeight, contentHeight * levels[current][phase]);
            }

            // Once a bar is finished while stopped, give it the next level.
            if (bars[current].isFinished() && mode == STOP) {
                // When stopped, finished bars get a new target. When playing, bars step. When
                // paused, bars are left untouched.
                updateBar(current, contentHeight * levels[current][phase]);
            } else if (mode != PAUSE) {
                bars[current].step();
            }

            // Use current bar height for bar top.
            barTop = contentTop + (int) bars[current].getPosition();
            // Now draw bar
            drawBar(barLeft, barTop, barRight, contentHeight, canvas);
        }

        // Schedules the next frame in about 16 ms, roughly 60 per second, in every mode.
        postInvalidateDelayed(16);
    }

    /**
     * The end circles have a radius of half the bar width, so barWidth 24 gives radius 12.
     */
    private void drawBar(float barLeft, float barTop, float barRight, float barBottom, Canvas canvas) {
        final float barPaddingHeight = (barBottom - barTop) / 2;
        final float barPaddingTop = barBottom - barPaddingHeight;
        final float barPaddingWidth = (barRight - barLeft) / 2;
        // Calculate top padding circle.
        canvas.drawCircle((barLeft + barRight) / 2f, barPaddingHeight + barPaddingWidth, barPaddingWidth, paint);
        // Calculate bottom padding circle.
        canvas.drawCircle((barLeft + barRight) / 2f, barPaddingTop - barPaddingWidth, barPaddingWidth, paint);
        // Draw middle rectangle.
        canvas.drawRect(barLeft, barPaddingHeight + barPaddingWidth, barRight, barPaddingTop - barPaddingWidth, paint);
    }

    private void fillLevels() {
        // Generate random levels
        for (int i = 0; i < barCount; i++) {
            // Ten levels per bar. This must match the array width in allocateArrays and the wrap
            // in advancePhase.
            for (int l = 0; l < 10; l++) {
                levels[i][l] = random.nextFloat();
                // Level floor of 0.1 keeps every target at least a tenth of the content height. A
                // draw of 0.04 becomes 0.1.
                if (levels[i][l] < 0.1) {
                    levels[i][l] = 0.1f;
                }
            }
        }
    }

    /**
     * The contentHeight parameter shadows the field of the same name.
     */
    private void resetBar(int contentHeight, float progress) {
        bars[current] = new EqualizerBar(barLevels, progress);
        // Set new height
        advancePhase();
        bars[current].setTarget(contentHeight * levels[current][phase]);
    }

    private void updateBar(int loc, float progress) {
        advancePhase();
        bars[loc].setTarget(progress);
    }

    private int advancePhase() {
        phase++;
        // Phase cycles 0 to 9 and is shared by all bars.
        if (phase >= 10) {
            phase = 0;
        }
        return phase;
    }

    private void allocateArrays() {
        // Generate arrays
        levels = new float[barCount][10];
        bars = new EqualizerBar[barCount];
        fillLevels();
    }

    /**
     * Tell this equalizer to act as if it is playing.
     */
    public void setPlaying(boolean isPlaying) {
        // No effect when already playing. Before the first layout, barCount is 0, so the arrays
        // come out empty.
        if (mode != PLAY) {
            if (bars == null) {
                allocateArrays();
            }
            mode = PLAY;

            int targetDuration = (int) barSpeed;

            if (bars.length > 0) {
                for (int i = 0; i < barCount; i++) {
                    if (bars[i] != null) {
                        if (isPlaying) {
                            bars[i].setTarget(targetDuration);
                        } else {
                            bars[i].setPosition(targetDuration);
                        }
                    }
                }
            }
        }
    }

    /**
     * Tell this equalizer to act as if it is paused.
     */
    public void setPaused(boolean startFromZero) {
        // No effect when already stopped. Coming from paused only switches the mode.
        if (mode != STOP) {
            if (mode == PAUSE) {
                mode = STOP;
            } else {
                mode = STOP;
                if (!startFromZero) {
                    // Put each bar at its current level, then aim it at the next one.
                    for (int i = 0; i < barCount; i++) {
                        // Expects every bar to exist, as a previous draw leaves them.
                        bars[i].setPosition(contentHeight * levels[i][phase]);
                        updateBar(i, contentHeight * levels[i][(phase + 1) % 10]);
                    }
                }
            }
        }
    }
}
