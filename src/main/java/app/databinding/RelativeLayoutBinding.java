/*
 * Binds a layout whose only view is a RelativeLayout root, with no variables, observed fields or
 * expressions. The constructor clears the root's tag and schedules one rebind, which only resets
 * the dirty state so that hasPendingBindings() reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class RelativeLayoutBinding extends EmptyLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootView;

    private long dirtyFlags = -1;

    public RelativeLayoutBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // There is one view slot, the root, so no id table is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RelativeLayoutBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] objects) {
        // The 0 means no fields are observed, so onFieldChange() has nothing to track and returns
        // false.
        super(bindingComponent, root, 0);
        this.rootView = (android.widget.RelativeLayout) objects[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only dirty bit. executeBindings() clears it without updating any view.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Nothing is stored: every id is reported as handled and the value is discarded.
        return true;
    }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
