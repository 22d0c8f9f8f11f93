/*
 * Binds two strings to images in a multi-root entrance banner. The name value is loaded into the
 * avatar view, and the image value into a badge view that is shown only when that value is
 * non-empty. Each setter sets one bit, invalidateAll() sets bit 0x4, and executeBindings() runs
 * each block when its own bit or 0x4 is set. The animation and the labels are mapped by id only
 * and receive no data here.
 */
package app.databinding.liveshow;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import fm.qingting.live.BR;
import fm.qingting.bj.lib.R;
import fm.qingting.lib.view.ImageViewLoader;
import fm.qingting.lib.view.ViewBindingAdapters;

public class LottieRideItemBinding extends LottieRideBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    /**
     * Not exposed by the superclass; this view comes from slot 2 of the mapped array.
     */
    private final ImageView badgeView;

    // Pending change bits
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        SparseIntArray viewIntArray = new SparseIntArray();
        viewIntArray.put(R.id.animation_ride, 4);
        viewIntArray.put(R.id.txt_name, 5);
        viewIntArray.put(R.id.txt_come, 6);
        viewsWithIds = viewIntArray;
    }

    public LottieRideItemBinding(final DataBindingComponent bindingComponent, final View[] rootArray) {
        // Seven slots: the tagged views take 0 to 3 and the id-only views take 4 to 6.
        this(bindingComponent, rootArray, ViewDataBinding.mapBindings(bindingComponent, rootArray, 7, includes, viewsWithIds));
    }

    private LottieRideItemBinding(final DataBindingComponent bindingComponent, final View[] rootArray, final Object[] viewBindings) {
        super(bindingComponent, rootArray[0], 0
        // views
                , (LottieAnimationView) viewBindings[4]
                , (ImageView) viewBindings[1]
                , (ConstraintLayout) viewBindings[3]
                , (FrameLayout) viewBindings[0]
                , (TextView) viewBindings[6]
                , (TextView) viewBindings[5]
        );
        this.avatarView.setTag(null);
        this.contentLayout.setTag(null);
        this.frameLayout.setTag(null);
        this.badgeView = (ImageView) viewBindings[2];
        this.badgeView.setTag(null);
        setRootTag(rootArray);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 appears in both masks of executeBindings(), 0x5 and 0x6, so a full pass
            // binds both the avatar and the badge.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than nameValue and imageValue.
        if (BR.nameValue == variableId) {
            setNameValue((String) variable);
        } else if (BR.imageValue == variableId) {
            setImageValue((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, which reaches only the badge block in executeBindings(); the avatar is left untouched.
     */
    public void setImageValue(final String ImageValue) {
        this.mImageValue = ImageValue;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageValue);
        super.requestRebind();
    }

    public void setNameValue(final String NameValue) {
        this.mNameValue = NameValue;
        synchronized (this) {
            // Bit 0x1 falls only in mask 0x5, the avatar block.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nameValue);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object mLocalFieldObject, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        final String NameValue = this.mNameValue;
        final String ImageValue = this.mImageValue;
        // values
        boolean imageValueNotEmpty = false;
        // Computed only when the badge block will run; otherwise the default false is never read.
        if ((dirtyFlags & 0x6L) != 0) {
            imageValueNotEmpty = !TextUtils.isEmpty(ImageValue);
        }
        // DataOperations
        if ((dirtyFlags & 0x5L) != 0) {
            // With dirty 0x1 this block runs, while the badge block is skipped because 0x1 & 0x6
            // is 0.
            ImageViewLoader.load(this.avatarView, NameValue, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null or empty image value passes false to the visibility adapter, while the loader
            // still receives that value.
            ViewBindingAdapters.bindVisible(this.badgeView, imageValueNotEmpty);
            ImageViewLoader.load(this.badgeView, ImageValue, null, null, null, null, null, null, null, null);
        }
    }
}
