/*
 * Binds no data to a layout whose root is a ConstraintLayout. setVariable accepts every variable
 * id and keeps nothing, and executeBindings only clears the dirty flag. A rebind therefore never
 * changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintItemBinding extends RootLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as all bits set. The constructor's invalidateAll then replaces it with flag value 1,
     * the only flag this class uses.
     */
    private long mDirtyFlags = -1L;

    public ConstraintItemBinding(DataBindingComponent component, View view) {
        // mapBindings collects the tagged views into a one-slot array, and the parent receives
        // slot 0 as the root.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ConstraintLayout) bindings[0]);

        root.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int randomId) {
        return false;
    }

    @Override
    public boolean setVariable(int input, Object values) {
        // Returns true for any id, although no value is stored and no rebind is requested.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
