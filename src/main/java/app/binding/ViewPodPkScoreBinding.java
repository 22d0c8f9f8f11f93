/*
 * Concrete binding for the PK score layout: it passes nine views found in the root to the base
 * class. On each binding pass it shows the win animation and the props icon for the winning side.
 * Each typed setter stores its value, ORs in its dirty bit, notifies observers of the property and
 * requests a rebind, and setVariable routes generic BR ids to those setters. executeBindings takes
 * and clears the dirty bits under the lock, then recomputes every output from the current fields,
 * whichever bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import fm.qingting.lib.zhibo.entity.PkCreditInfo;
import fm.qingting.lib.zhibo.entity.PkProps;
import fm.qingting.live.BR;

/**
 * Binding of view_pod_pk_score (PkScoreView). The score bars are sized by PkScoreView itself; this
 * binding shows the props effect of a side while it is flagged winning: winAnimation and
 * creditIcon with that side's current props image (the left side wins when both are flagged).
 * Dirty bits: 0x1 leftCredit, 0x2 rightCredit, 0x4 leftWinning, 0x8 rightWinning, 0x10 full rebind.
 */
public class ViewPodPkScoreBinding extends AbstractPkCreditBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings fills all nine slots, 0 to 8, which the constructor casts to the
     * base class's views.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, so the binding is pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public ViewPodPkScoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ViewPodPkScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (View) bindings[1]
                , (View) bindings[2]
                , (LottieAnimationView) bindings[3]
                , (LottieAnimationView) bindings[4]
                , (LottieAnimationView) bindings[5]
                , (ImageView) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
        );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.leftBackground.setTag(null);
        this.rightBackground.setTag(null);
        this.leftAnimation.setTag(null);
        this.rightAnimation.setTag(null);
        this.winAnimation.setTag(null);
        this.creditIcon.setTag(null);
        this.leftDivider.setTag(null);
        this.rightDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit; nothing is lost, because
            // executeBindings recomputes every view whatever bits are set.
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
        // Returns false for any id other than the four variables, telling the caller this binding
        // did not take it.
        boolean variableSet = true;
        if (BR.leftCredit == variableId) {
            setLeftCredit((PkCreditInfo) variable);
        } else if (BR.rightCredit == variableId) {
            setRightCredit((PkCreditInfo) variable);
        } else if (BR.leftWinning == variableId) {
            setLeftWinning((Boolean) variable);
        } else if (BR.rightWinning == variableId) {
            setRightWinning((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLeftCredit(PkCreditInfo leftCredit) {
        this.leftCredit = leftCredit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The field is stored before observers are notified, so a listener that reads it back gets
        // the new value.
        notifyPropertyChanged(BR.leftCredit);
        super.requestRebind();
    }

    @Override
    public void setRightCredit(PkCreditInfo rightCredit) {
        this.rightCredit = rightCredit;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rightCredit);
        super.requestRebind();
    }

    @Override
    public void setLeftWinning(Boolean leftWinning) {
        this.leftWinning = leftWinning;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.leftWinning);
        super.requestRebind();
    }

    @Override
    public void setRightWinning(Boolean rightWinning) {
        this.rightWinning = rightWinning;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rightWinning);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x1f covers all five bits; a pass with none of them set leaves the views untouched.
        if ((dirtyFlags & 0x1fL) == 0) {
            return;
        }
        // A null flag counts as not winning.
        boolean left = ViewDataBinding.safeUnbox(leftWinning);
        boolean right = ViewDataBinding.safeUnbox(rightWinning);
        // Left has priority: leftWinning true with rightWinning true picks leftCredit, and
        // leftWinning null with rightWinning true picks rightCredit. When neither is true the
        // credit is null, so no props image is shown.
        PkCreditInfo credit = left ? leftCredit : right ? rightCredit : null;
        PkProps props = credit != null ? credit.currentProps() : null;
        String propsImageUrl = props != null ? props.getImageUrl() : null;

        // The animation shows whenever either side is flagged, even if that side has no credit or
        // props, while the icon also needs an image URL.
        VisibilityBindingAdapter.setVisible(this.winAnimation, left || right);
        VisibilityBindingAdapter.setVisible(this.creditIcon, propsImageUrl != null);
        // The URL, possibly null, is passed to the loader even when the icon is hidden.
        ImageBindingAdapter.loadImage(this.creditIcon, propsImageUrl, null, null, null, null, null, null, null, null, null, false, null);
    }
}
