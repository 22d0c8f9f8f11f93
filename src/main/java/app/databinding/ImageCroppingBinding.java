/*
 * Holds the crop screen's three views and its four variables for ActivityImageCroppingBinding,
 * which implements the setters and reads the fields both when binding and when handling clicks.
 * The getters return the stored values, or null until they are set.
 */
package app.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.lyft.android.scissors.CropView;

import app.image.CropClickListener;
import fm.qingting.lib.ui.view.CropButton;

/**
 * The crop screen: the image under its viewport, the crop button and the progress shown while a
 * crop runs.
 */
public abstract class ImageCroppingBinding extends ViewDataBinding {
    public final CropView cropImageView;
    public final CropButton cropView;
    public final ProgressBar progressBar;

    /**
     * Written by the subclass setters before they mark their dirty bit, so the next
     * executeBindings sees the new value.
     */
    protected Activity mActivity;
    protected CropClickListener mCropClickListener;
    protected Float mRatio;
    protected String mSrc;

    protected ImageCroppingBinding(Object bindingComponent, View root, int localFieldCount,
            CropView cropImageView, CropButton cropView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.cropImageView = cropImageView;
        this.cropView = cropView;
        this.progressBar = progressBar;
    }

    /**
     * In ActivityImageCroppingBinding each setter also sets a dirty bit and requests a rebind, so
     * call the setters rather than writing the fields.
     */
    public abstract void setActivity(Activity activity);

    public abstract void setCropClickListener(CropClickListener cropClickListener);

    public abstract void setRatio(Float ratio);

    public abstract void setSrc(String src);

    public Activity getActivity() {
        return mActivity;
    }

    public CropClickListener getCropClickListener() {
        return mCropClickListener;
    }

    public Float getRatio() {
        return mRatio;
    }

    public String getSrc() {
        return mSrc;
    }
}
