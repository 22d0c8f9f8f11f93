/*
 * Keeps the crop screen in step with four variables stored in ImageCroppingBinding. Each setter
 * stores its value, ORs its dirty bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the flags under the lock and touches only the views whose inputs changed.
 * Clicks come back through two ClickHandler objects, and onClick uses their source ids, 1 and 2,
 * to choose between finishing the activity and calling the crop listener. Activity and listener
 * are read only at click time, so changing them needs no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lyft.android.scissors.CropView;

import app.binding.click.ViewClickBindings;
import app.image.CropClickListener;
import app.image2.CropImageLoader;
import callback.ClickHandler;
import fm.qingting.lib.ui.R;
import fm.qingting.lib.ui.view.CropButton;
import fm.qingting.live.BR;

/**
 * Binds activity_image_cropping: src is loaded into the crop view, ratio sets its viewport, the
 * cancel text closes the activity and the crop button reaches the crop listener. Dirty bits: 0x1
 * activity, 0x2 crop listener, 0x4 ratio, 0x8 src, 0x10 full rebind.
 */
public class ActivityImageCroppingBinding extends ImageCroppingBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the progress bar is found by id, at slot 4; the other views are found through their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    private final FrameLayout mboundView0;
    private final TextView cancelView;
    private final View.OnClickListener mCancelCallback;
    private final View.OnClickListener mCropCallback;
    /**
     * All bits are set, so the binding reports pending work until the constructor's invalidateAll
     * narrows the flags to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityImageCroppingBinding(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: 0 root frame, 1 crop view, 2 cancel text, 3 crop button, 4
        // progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityImageCroppingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (CropView) bindings[1], (CropButton) bindings[3], (ProgressBar) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cropImageView.setTag(null);
        this.cancelView = (TextView) bindings[2];
        this.cancelView.setTag(null);
        this.cropView.setTag(null);
        setRootTag(root);
        // The source ids given here are the ones onClick tests; changing either one breaks the
        // routing.
        mCancelCallback = new ClickHandler(this, 1);
        mCropCallback = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone passes every test in executeBindings, so all
            // views are refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type throws a ClassCastException from the
        // cast.
        if (BR.activity == variableId) {
            setActivity((Activity) variable);
        } else if (BR.cropClickListener == variableId) {
            setCropClickListener((CropClickListener) variable);
        } else if (BR.ratio == variableId) {
            setRatio((Float) variable);
        } else if (BR.src == variableId) {
            setSrc((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(Activity activity) {
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setCropClickListener(CropClickListener cropClickListener) {
        this.mCropClickListener = cropClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cropClickListener);
        super.requestRebind();
    }

    @Override
    public void setRatio(Float ratio) {
        this.mRatio = ratio;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.ratio);
        super.requestRebind();
    }

    @Override
    public void setSrc(String src) {
        this.mSrc = src;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.src);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during binding sets its
            // bit again and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Float ratio = mRatio;
        String src = mSrc;
        // 0x14 covers a ratio change or a full rebind; a null ratio is unboxed to 0.
        if ((dirtyFlags & 0x14L) != 0) {
            this.cropImageView.setViewportRatio(ViewDataBinding.safeUnbox(ratio));
        }
        // The image is loaded after the viewport is set, so it is placed under the new viewport.
        if ((dirtyFlags & 0x1cL) != 0) {
            // Example: after setSrc alone the flags are 0x8, so 0x8 & 0x14 is 0 and the viewport
            // stays, while 0x8 & 0x1c is 8 and the image reloads. A ratio change alone (0x4)
            // passes both tests and also reloads the image.
            CropImageLoader.loadImage(this.cropImageView, src);
        }
        // Listeners are attached only on a full rebind because the two callbacks never change
        // after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.cancelView, mCancelCallback, null);
            ViewClickBindings.setThrottledClickListener(this.cropView, mCropCallback, null);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Any id other than 1 goes to the crop listener; a null activity or listener makes the
        // click do nothing.
        if (sourceId == 1) {
            Activity activity = mActivity;
            if (activity != null) {
                activity.finish();
            }
        } else {
            CropClickListener cropClickListener = mCropClickListener;
            if (cropClickListener != null) {
                cropClickListener.onCropClick(view);
            }
        }
    }
}
