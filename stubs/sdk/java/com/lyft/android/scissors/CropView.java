/*
 * Stand-in for the scissors image cropper (com.lyft.android:scissors), which no registry serves
 * here. Written from this app's callers: shows an image behind a viewport of a given width/height
 * ratio (the rest dimmed), lets the user move and pinch-zoom the image, and crops what is inside
 * the viewport into a JPEG file: extensions().using(loader).load(model) and
 * extensions().crop().into(file).get().
 */
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Crops on the calling thread, so into(...) has finished the whole crop and write before it
 * returns, and its Future is already done. Scissors instead runs that work on a background
 * executor.
 */
public class CropView extends ImageView {
    private final Matrix transform = new Matrix();
    private final Paint dim = new Paint();
    private final RectF viewport = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private float viewportRatio = 1f;
    private float lastX;
    private float lastY;
    private Drawable placed;

    public CropView(Context context) {
        this(context, null);
    }

    /**
     * Only ImageView reads attrs; the cropper's own XML attributes, such as its viewport ratio,
     * are ignored here, so the ratio stays 1 until setViewportRatio is called.
     */
    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        dim.setColor(0x99000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                transform.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepViewportCovered();
                return true;
            }
        });
    }

    public void setViewportRatio(float ratio) {
        viewportRatio = ratio > 0 ? ratio : 1f;
        placed = null;
        requestLayout();
        invalidate();
    }

    public float getViewportRatio() {
        return viewportRatio;
    }

    public Extensions extensions() {
        return new Extensions();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placed = null;
    }

    private void updateViewport() {
        float w = getWidth();
        float h = getHeight();
        float vw = w;
        float vh = w / viewportRatio;
        if (vh > h) {
            vh = h;
            vw = h * viewportRatio;
        }
        viewport.set((w - vw) / 2f, (h - vh) / 2f, (w + vw) / 2f, (h + vh) / 2f);
    }

    /** Scales the image to cover the viewport and centres it, once per image and size. */
    private void placeImage() {
        Drawable d = getDrawable();
        if (d == placed || getWidth() == 0) return;
        placed = d;
        updateViewport();
        transform.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float scale = Math.max(viewport.width() / d.getIntrinsicWidth(), viewport.height() / d.getIntrinsicHeight());
            transform.postScale(scale, scale);
            transform.postTranslate(viewport.centerX() - d.getIntrinsicWidth() * scale / 2f, viewport.centerY() - d.getIntrinsicHeight() * scale / 2f);
        }
        setImageMatrix(transform);
    }

    private void keepViewportCovered() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0) return;
        RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        transform.mapRect(bounds);
        if (bounds.width() < viewport.width() || bounds.height() < viewport.height()) {
            float s = Math.max(viewport.width() / bounds.width(), viewport.height() / bounds.height());
            transform.postScale(s, s, viewport.centerX(), viewport.centerY());
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            transform.mapRect(bounds);
        }
        float dx = bounds.left > viewport.left ? viewport.left - bounds.left : Math.max(0, viewport.right - bounds.right);
        float dy = bounds.top > viewport.top ? viewport.top - bounds.top : Math.max(0, viewport.bottom - bounds.bottom);
        transform.postTranslate(dx, dy);
        setImageMatrix(transform);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        placeImage();
        super.onDraw(canvas);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(viewport, Path.Direction.CW);
        canvas.drawPath(outside, dim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    transform.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepViewportCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The part of the image inside the viewport, at the image's own resolution where it allows. */
    public Bitmap crop() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0) return null;
        placeImage();
        float[] values = new float[9];
        transform.getValues(values);
        float scale = Math.max(values[Matrix.MSCALE_X], 1e-3f);
        int outW = Math.max(1, Math.round(viewport.width() / scale));
        int outH = Math.max(1, Math.round(viewport.height() / scale));
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(outW / viewport.width(), outH / viewport.height());
        canvas.translate(-viewport.left, -viewport.top);
        canvas.concat(transform);
        d.draw(canvas);
        return out;
    }

    public class Extensions {
        public LoadRequest using(BitmapLoader loader) {
            return new LoadRequest(loader);
        }

        public CropRequest crop() {
            return new CropRequest();
        }
    }

    public class LoadRequest {
        private final BitmapLoader loader;

        LoadRequest(BitmapLoader loader) {
            this.loader = loader;
        }

        public void load(Object model) {
            placed = null;
            loader.load(model, CropView.this);
        }
    }

    public class CropRequest {
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private int quality = 100;

        public CropRequest format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public CropRequest quality(int quality) {
            this.quality = quality;
            return this;
        }

        public Future<Void> into(File file) {
            return run(() -> {
                try (OutputStream out = new FileOutputStream(file)) {
                    write(out);
                }
                return null;
            });
        }

        public Future<Void> into(OutputStream out, boolean closeWhenDone) {
            return run(() -> {
                try {
                    write(out);
                } finally {
                    if (closeWhenDone) out.close();
                }
                return null;
            });
        }

        private void write(OutputStream out) throws IOException {
            Bitmap bitmap = CropView.this.crop();
            if (bitmap == null) throw new IOException("no image to crop");
            bitmap.compress(format, quality, out);
            bitmap.recycle();
        }

        private Future<Void> run(Callable<Void> job) {
            FutureTask<Void> task = new FutureTask<>(job);
            // The task runs right here, so get() never waits. An IOException from the write comes
            // out of get() wrapped in an ExecutionException rather than from this call.
            task.run();
            return task;
        }
    }
}
