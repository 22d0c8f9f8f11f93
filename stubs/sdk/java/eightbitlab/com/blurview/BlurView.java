/*
 * Stand-in for BlurView (com.eightbitlab:blurview, not served here). Written from this app's
 * callers: a FrameLayout that, once set up with a root view, draws behind its children a blurred,
 * downscaled copy of what the root shows under it, made again each time the view draws.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private static final float SCALE = 8f;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] rootLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private ViewGroup root;
    private Drawable frameClear;
    private BlurAlgorithm algorithm;
    private float radius = 16f;
    private boolean enabled = true;
    private boolean autoUpdate = true; // kept for the callers; each draw blurs afresh
    private boolean updating;
    private Bitmap frame;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        root = rootView;
        if (algorithm == null) algorithm = new RenderScriptBlur(getContext());
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean value) {
        enabled = value;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean value) {
        autoUpdate = value;
        return this;
    }

    @Override
    public BlurViewFacade setHasFixedTransformationMatrix(boolean value) {
        // Ignores the flag, unlike BlurView, which stops recomputing its position each frame when
        // it is true; here the position is read on every draw.
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
        frameClear = drawable;
        return this;
    }

    @Override
    public BlurViewFacade setBlurAlgorithm(BlurAlgorithm value) {
        algorithm = value;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float value) {
        radius = value;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (enabled && root != null && algorithm != null && getWidth() > 0 && getHeight() > 0 && !updating) {
            int w = Math.max(1, Math.round(getWidth() / SCALE));
            int h = Math.max(1, Math.round(getHeight() / SCALE));
            if (frame == null || frame.getWidth() != w || frame.getHeight() != h) {
                frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Canvas c = new Canvas(frame);
            root.getLocationOnScreen(rootLocation);
            getLocationOnScreen(ownLocation);
            c.scale(1f / SCALE, 1f / SCALE);
            c.translate(rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]);
            if (frameClear != null) frameClear.draw(c); else c.drawColor(0);
            updating = true;
            try {
                root.draw(c);
            } finally {
                updating = false;
            }
            algorithm.blur(frame, radius / SCALE);
            canvas.save();
            canvas.scale(SCALE, SCALE);
            canvas.drawBitmap(frame, 0, 0, paint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!updating) super.draw(canvas);
    }
}
