/*
 * Binds a ConstraintLayout root that holds a BannerRecyclerView and an IndicatorView to the base
 * binding's fields, and has no bound expressions, so its update cycle only sets and clears one
 * dirty bit. The constructor maps three view slots, passes slots 1 and 2 to the superclass, and
 * calls invalidateAll, which schedules a rebind whose executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.BannerRecyclerView;
import fm.qingting.lib.ui.view.IndicatorView;
import fm.qingting.live.R;

public class BannerBinding extends BannerIndicatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the casts in the private constructor: slot 1 is read as the
        // recycler view and slot 2 as the indicator.
        sViewsWithIds.put(R.id.autoBannerRecyclerView, 1);
        sViewsWithIds.put(R.id.indicator, 2);
    }

    private final ConstraintLayout mRootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public BannerBinding(DataBindingComponent bindingComponent, View root) {

        // The count 3 covers the root at slot 0 plus the two views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable slots, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (BannerRecyclerView) bindings[1]
                , (IndicatorView) bindings[2]
                );

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            // A binding stays pending while any bit is set; invalidateAll sets 0x1, and only
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored, because no expression in this layout reads a
        // variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
