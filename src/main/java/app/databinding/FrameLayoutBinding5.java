/*
 * Binds a layout whose only mapped view is a FrameLayout root, exposed as container, and which has
 * no variables or observed values. The constructor maps one slot, clears the root's tag and calls
 * invalidateAll(), which raises the single dirty bit 0x1 and schedules a pass. executeBindings()
 * only clears the flags, so hasPendingBindings() is true just until that first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBinding5 extends ContainerBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set so hasPendingBindings() is true even before the constructor's
     * invalidateAll() narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FrameLayoutBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 1, sIncludes, sViewsWithIds));
    }

    private FrameLayoutBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes container. With 0 observed fields, onFieldChange() always returns false.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int temp) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
