/*
 * Binds a popup with a list, a hint text, an arrow image and a clickable divider to four
 * variables. Setters store their value in the base-class field, set a dirty bit and request a
 * rebind. executeBindings copies and clears the bits and refreshes only the matching views. One
 * callback.ClickHandler, attached to bottomDivider on a full rebind, calls back into onClick,
 * which runs the current app.reward.ClickHandler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import fm.qingting.live.BR;
import app.reward.ClickHandler;
import app.reward.RewardPackageItem;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

/**
 * callback.ClickHandler is written in full because the import of app.reward.ClickHandler already
 * holds the simple name.
 */
public class PopupListBinding extends PopupListBaseBinding implements callback.ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView hintView;
    private final View.OnClickListener mCallback1;

    public PopupListBinding(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings fills an 8-slot array. The constructor casts slots 0 to 7 into the seven
        // base views, plus hintView from slot 6.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private PopupListBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (View) bindings[0], (View) bindings[7]
            , (ImageView) bindings[5], (LinearLayout) bindings[3], (DataBindingRecyclerView) bindings[2]
            , (Barrier) bindings[4], (ImageView) bindings[1]);
        
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.closeIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.barrier.setTag(null);
        this.hintView = (TextView) bindings[6];
        this.hintView.setTag(null);
        this.arrowIcon.setTag(null);
        setRootTag(roots);
        // Created before invalidateAll() so the full-rebind pass can attach it.
        mCallback1 = new callback.ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit 0x10 is needed, since every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.listener feeds setClickHandler, BR.iconUrl feeds setTitle and BR.hint feeds
        // setSubtitle; unknown ids return false.
        if (BR.listener == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (BR.options == variableId) {
            setOptions((RewardPackageItem.Listener) variable);
        }
        else if (BR.iconUrl == variableId) {
            setTitle((String) variable);
        }
        else if (BR.hint == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Bit 0x1 drives no branch in executeBindings(). onClick reads action at click time, so a new handler
     * applies without rebinding.
     */
    public void setClickHandler(ClickHandler ClickHandler) {
        this.action = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }
    public void setOptions(RewardPackageItem.Listener options) {
        this.options = options;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.options);
        super.requestRebind();
    }
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.iconUrl);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a setter racing this pass re-sets its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        RewardPackageItem.Listener options = this.options;
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        if ((dirtyFlags & 0x10L) != 0) {
            // The divider is the click target. The listener depends on no variable, so it is
            // attached only on a full rebind.
            VisibilityBindingAdapter.setOnClick(this.bottomDivider, mCallback1, null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Rebinds the list with a null item list and options as the third argument, whenever
            // options changes (0x2) or on a full rebind.
            RecyclerBinder.bind(this.recyclerView, null, options);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, subtitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: setTitle alone leaves 0x4, so only 0x14 matches. arrowIcon reloads from
            // title, while the hint text and the list stay as they are.
            ImageBindingAdapter.loadImage(this.arrowIcon, title, null, null, null, null, null, null, null, null, null, false, null);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is ignored because only one callback, with id 1, exists. action is read at
        // click time, and a null one turns the click into a no-op.
        ClickHandler action = this.action;
        if (action != null) {
            action.onClick();
        }
    }
    // one bit per variable; all bits start set so the first pass binds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
