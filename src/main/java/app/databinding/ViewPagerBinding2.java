/*
 * Wraps a frame layout that holds one NoScrollViewPager, passing the pager to the superclass; no
 * variables or data are bound, and the flag methods only record whether the first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import fm.qingting.lib.view.NoScrollViewPager;

public class ViewPagerBinding2 extends ViewPagerBinding {

    //on demand optional
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    //root
    private final FrameLayout mRootLayout;

    private long mDirtyFlags = -1;


    public ViewPagerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root frame layout at 0 and the pager at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }

    }

    private ViewPagerBinding2(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed.
        super(bindingComponent, root, 0
                , (NoScrollViewPager) bindings[1]
        );
        mRootLayout = (FrameLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the pager passed to the superclass.
        sViewsWithIds.put(2131298276, 1);
    }
}
