/*
 * Binds a click action onto the root layout of a layout that also holds a title view. Setting the
 * action through setVariable or setClickAction stores it, marks it dirty and requests a rebind.
 * executeBindings then wraps the action in a reused ClickListener and installs it as a throttled
 * click listener on the root, so a tap ends in onClearSelected. All state changes go through the
 * dirtyFlags bitmask, which is guarded by the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import album.picker.AlbumClassifyDialog;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.R;

public class ClickableTextBinding extends TitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title view id to slot 1 of the bindings array; slot 0 is the root, so mapBindings
     * works with two slots in all.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
    }

    private final ConstraintLayout rootLayout;
    private ClickListener clickListener;
    /**
     * Bit 0x1 means the click action changed and 0x2 means a full rebind; the constructor's
     * invalidateAll replaces the initial all-ones value with 0x2.
     */
    private long dirtyFlags = -1L;

    public ClickableTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 50 is the only id accepted; any other id returns false so the caller knows
        // it was not handled here.
        if (50 == variableId) {
            setClickAction((AlbumClassifyDialog.ClassifyListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickAction(AlbumClassifyDialog.ClassifyListener ClickAction) {
        this.presenter = ClickAction;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlbumClassifyDialog.ClassifyListener clickAction = this.presenter;
        ClickListener presenterOnClickAndroidxDatabindingViewListener = null;

        // Mask 0x3 covers both bits, so either a new action or a full rebind reinstalls the
        // listener; with a null action the root is given a null listener instead.
        if ((dirtyFlags & 0x3L) != 0) {
            if (clickAction != null) {
                if (clickListener == null) {
                    clickListener = new ClickListener();
                }
                presenterOnClickAndroidxDatabindingViewListener = clickListener.bind(clickAction);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.rootLayout, presenterOnClickAndroidxDatabindingViewListener, null);
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    // Reusable click listener forwarding root clicks to the bound action.
    public static class ClickListener implements View.OnClickListener {

        private AlbumClassifyDialog.ClassifyListener action;

        /**
         * Returns itself only for a non-null action, so the root only receives this listener, and
         * onClick only runs, after a non-null action was bound.
         */
        public ClickListener bind(AlbumClassifyDialog.ClassifyListener action) {
            this.action = action;
            return (action == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.action.onClearSelected(arg0);
        }

    }

}
