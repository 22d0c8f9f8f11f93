/*
 * Holds the views of a list screen that has no bound variables: a FrameLayout root, a refresh
 * layout, a second FrameLayout and a RecyclerView. The root is found by its tag and the other
 * views through the static id map. Only invalidateAll sets the dirty flag and only executeBindings
 * clears it, so a pass does nothing but report that no bindings are pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.live.R;

public class RefreshListBinding2 extends RefreshListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // pending-change bits; invalidateAll() sets the highest one
    private long mDirtyFlags = -1L;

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the super call), so field changes are
        // ignored.
        return false;
    }

    public RefreshListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root is in slot 0 and the id map fills slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    static {
        // Each id maps to a slot index that the private constructor reads and casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_container, 0x1);
        sViewsWithIds.put(R.id.list_layout, 0x2);
        sViewsWithIds.put(R.id.error_container, 0x3);
    }

    private RefreshListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the first view, so the container field refers to the root
        // layout itself.
        super(bindingComponent, root, 0x0
                , (FrameLayout) bindings[0x0]
                , (SmartRefreshLayout) bindings[0x1]
                , (FrameLayout) bindings[0x3]
                , (RecyclerView) bindings[0x2]
        );
                    // The container was found by its tag, so the tag is cleared after mapping.
                    this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to push, clearing the flag lets hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
