/*
 * Binds a layout with a single mapped view and no variables or observed values, so a rebind has
 * nothing to copy into views. mapBindings() fills one slot, the root is kept in mRootView with its
 * tag cleared, and invalidateAll() raises the lone dirty bit 0x1 and schedules a pass.
 * executeBindings() then just clears the flags, which turns hasPendingBindings() false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleViewBinding2 extends PlainViewBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View mRootView;
    private long mDirtyFlags = -1L;

    public SingleViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 1, sIncludes, sViewsWithIds));
    }

    private SingleViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange() never marks anything dirty; only invalidateAll() sets a bit.
        super(bindingComponent, root, 0
        );
        this.mRootView = (View) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is answered with true while nothing is stored, so setting a variable
        // changes no view.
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
