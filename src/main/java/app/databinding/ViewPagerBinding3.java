/*
 * Binds a layout whose root FrameLayout holds one id-tagged NoScrollViewPager and hands that view
 * to the parent binding. There are no variables or observed fields, so a binding pass only clears
 * the dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.NoScrollViewPager;
import fm.qingting.live.R;

public class ViewPagerBinding3 extends PagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view pager takes slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ViewPagerBinding3(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // Two slots: the root and the view pager. There are no included layouts, so the include
        // table is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewPagerBinding3(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (NoScrollViewPager) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with a single bit, which is enough to make the next pass
            // pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id while storing nothing, since no variable feeds any view here.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the entire binding pass; no view is updated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
