/*
 * Binds two strings to a ride card that spans several root views. url loads into imageView, and
 * caption loads into rideImage, which is hidden when caption is empty. setNameText and setComeText
 * store into url and caption, set bits 1 and 2, and request a rebind. executeBindings clears the
 * bits under the lock and updates only the views whose bits were set, while invalidateAll seeds
 * bit 4 to force both updates.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.QTLottieAnimationView;
import fm.qingting.lib.zhibo.R;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import fm.qingting.live.BR;

public class RideItemBinding extends LottieCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final ImageView rideImage;
    private long dirtyFlags = -1;

    public RideItemBinding(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings fills 7 slots from all the roots; slots 4–6 come from viewIds for the
        // animation view and the two text views.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7, includes, viewIds));
    }

    private RideItemBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] is used as the main root, so the array must contain at least one view.
        super(bindingComponent, root[0], 0, (QTLottieAnimationView) bindings[4], (ImageView) bindings[1]
                , (ConstraintLayout) bindings[3], (FrameLayout) bindings[0]
                , (TextView) bindings[6], (TextView) bindings[5]);

        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.rideImage = (ImageView) bindings[2];
        this.rideImage.setTag(null);
        // setRootTag with the whole array tags each root, so the binding can be found from any of
        // them.
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIds.put(R.id.animation_ride, 4);
        viewIds.put(R.id.txt_name, 5);
        viewIds.put(R.id.txt_come, 6);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String url = this.url;
        String caption = this.caption;
        boolean isLocalUrl = false;
        // 5 = 1 + 4 for url and 6 = 2 + 4 for caption. For example, calling only setComeText gives
        // flags 2, so only the rideImage branch runs.
        long urlDirtyFlag = 5 & dirtyFlags;
        long captionDirtyFlag = 6 & dirtyFlags;
        if (captionDirtyFlag != 0) {
            // A null or empty caption makes isLocalUrl true, which sets rideImage to GONE;
            // loadImage is still called with that caption.
            isLocalUrl = TextUtils.isEmpty(caption);
        }
        if (urlDirtyFlag != 0) {
            ImageBindingAdapter.loadImage(this.imageView, url, null, null, null, null, null
                    , null, null, null, null, false, null);
        }
        if (captionDirtyFlag != 0) {
            VisibilityBindingAdapter.setGone(this.rideImage, isLocalUrl);
            ImageBindingAdapter.loadImage(this.rideImage, caption, null, null, null, null, null
                    , null, null, null, null, false, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is part of both masks, so the first pass loads both images.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.nameText == variableId) {
            setNameText((String) variable);
        } else if (BR.comeText == variableId) {
            setComeText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComeText(String comeText) {
        this.caption = comeText;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.comeText);
        super.requestRebind();
    }

    public void setNameText(String nameText) {
        // The name text is stored as url, which drives imageView through mask 5.
        this.url = nameText;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.nameText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
