/*
 * Fills a barrage banner from four variables. A string resource formatted with subtitle goes into
 * one text view, an image loaded from label goes into the avatar view, and a badge image is loaded
 * from title with icon passed along as a drawable. Setters record a bit and request a rebind;
 * executeBindings copies and clears the bits, then updates only the views whose mask matches. The
 * view fields belong to the AbstractBigAnimBinding superclass, which the constructor fills from
 * the mapped array.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import fm.qingting.live.BR;
import fm.qingting.lib.zhibo.R;

/**
 * Flag bits are 0x2 subtitle, 0x4 label, 0x8 title, 0x10 icon and 0x20 full rebind. Every mask in
 * executeBindings() includes 0x20, so a full rebind reaches each branch.
 */
public class LiveShowBigAnimBarrageBinding extends AbstractBigAnimBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have ids but no binding expressions take slots 4 to 6 of the 7-slot array
        // that mapBindings fills.
        sViewsWithIds.put(R.id.live_show_big_anim_barrage, 4);
        sViewsWithIds.put(R.id.live_show_big_anim_barrage_with_bg, 5);
        sViewsWithIds.put(R.id.live_show_big_anim_barrage_user_text, 6);
    }

public LiveShowBigAnimBarrageBinding(DataBindingComponent bindingComponent, View root) {
   this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
}
private LiveShowBigAnimBarrageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order of the superclass constructor's parameters, not in slot order.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ImageView) bindings[3]
        , (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[6]
        , (ConstraintLayout) bindings[5], (FrameLayout) bindings[0]);
    
    this.avatarView.setTag(null);
    this.nameView.setTag(null);
    this.badgeView.setTag(null);
    this.overlayLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
}
public boolean hasPendingBindings() {
synchronized(this) {
if (mDirtyFlags != 0) {
return true;
}
}
return false;}
public void invalidateAll() {
synchronized(this) {
// Overwrites the all-ones start value with just the full-rebind bit.
mDirtyFlags = 0x20L;
}
requestRebind();
}
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}
public boolean setVariable(int variableId, Object variable) {
  boolean variableSet = true;
    // BR.count goes to setCount, which stores the value without setting a bit or requesting a
    // rebind.
    if (BR.count == variableId) {
        setCount((Integer) variable);
    }
    else if (BR.subtitle == variableId) {
        setSubtitle((String) variable);
    }
    else if (BR.label == variableId) {
        setLabel((String) variable);
    }
    else if (BR.title == variableId) {
        setTitle((String) variable);
    }
    else if (BR.icon == variableId) {
        setIcon((Drawable) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}
    @Override
    public void setCount(Integer count) {
        this.count = count;
    }
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local names don't match their sources: label holds subtitle, labelLabel holds label,
        // orderBarDot holds title and priceText holds icon.
        java.lang.String label = subtitle;
        java.lang.String labelLabel = this.label;
        java.lang.String orderBarDot = title;
        android.graphics.drawable.Drawable priceText = icon;
        java.lang.String countLabelMPrefix = null;

        if ((dirtyFlags & 0x22L) != 0) {
            // "sent" text formatted with the subtitle
            countLabelMPrefix = this.nameView.getResources().getString(R.string.live_show_doodle_anim_sent);
            // Example: after setSubtitle alone, dirtyFlags is 0x2. Mask 0x22 matches, so the text
            // is rebuilt and set, while 0x24 and 0x38 don't match, so neither image reloads.
            countLabelMPrefix = java.lang.String.format(countLabelMPrefix, label);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // The label string serves as the image source for avatarView.
            ImageBindingAdapter.loadImage(this.avatarView, labelLabel, null, null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, countLabelMPrefix);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Both title (0x8) and icon (0x10) feed this one call, so a change to either reloads
            // the badge.
            ImageBindingAdapter.loadImage(this.badgeView, orderBarDot, priceText, null, null, Boolean.TRUE, null, null, null, null, null, false, null);
        }
    }
    // one bit per variable; all bits start set so the first pass binds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
