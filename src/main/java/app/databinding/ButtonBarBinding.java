/*
 * Holds the views of a layout that has no bound variables and observes no data: an image view, a
 * constraint layout and three text views. The public constructor lets mapBindings fill six view
 * slots. The private constructor hands slots 1 to 5 to the base class and keeps slot 0 as the
 * root. The dirty-flag methods only record and clear a pending rebind, because executeBindings has
 * nothing to write.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import fm.qingting.live.R;

public class ButtonBarBinding extends ButtonBarBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the private constructor
     * reads those slots back by the same numbers, so the two must agree.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.buttonClose, 1);
        sViewsWithIds.put(R.id.navigationTabGroup, 2);
        sViewsWithIds.put(R.id.navigationList, 3);
        sViewsWithIds.put(R.id.navigationLive, 4);
        sViewsWithIds.put(R.id.navigationMine, 5);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, which
     * executeBindings then clears.
     */
    private long mDirtyFlags = -1L;

    public ButtonBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonBarBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to do
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
