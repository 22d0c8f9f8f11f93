/*
 * Holds references to a scroll view and nine text views of a layout that has no variables or
 * expressions to bind. Every child view is found through the static id map, and only the
 * ConstraintLayout root is found by its tag. invalidateAll and executeBindings only set and clear
 * the single dirty bit, so hasPendingBindings reports true from construction until the first pass
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.R;

public class ProfileDetailBinding extends ScrollDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;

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
        // No observable fields exist (the super call passes a count of 0), so no change ever needs
        // a rebind.
        return false;
    }

    public ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root is in slot 0, and the id map fills slots 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    static {
        // Each layout id maps to the binding-array slot that the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 0x1);
        sViewsWithIds.put(R.id.btn_gift, 0x2);
        sViewsWithIds.put(R.id.text_gift, 0x3);
        sViewsWithIds.put(R.id.btn_profile, 0x4);
        sViewsWithIds.put(R.id.text_profile, 0x5);
        sViewsWithIds.put(R.id.btn_nickname, 0x6);
        sViewsWithIds.put(R.id.text_nickname, 0x7);
        sViewsWithIds.put(R.id.btn_report, 0x8);
        sViewsWithIds.put(R.id.text_report, 0x9);
        sViewsWithIds.put(R.id.btn_block, 0xa);
    }

    private ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order; for
        // example, slot 3 comes first and slot 10 is ninth.
        super(bindingComponent, root, 0x0
                , (TextView) bindings[0x3]
                , (TextView) bindings[0x5]
                , (TextView) bindings[0x7]
                , (TextView) bindings[0x9]
                , (TextView) bindings[0x2]
                , (TextView) bindings[0x4]
                , (TextView) bindings[0x6]
                , (TextView) bindings[0x8]
                , (TextView) bindings[0xa]
                , (ScrollView) bindings[0x1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0x0];
        // The root was located by its tag, so the tag is cleared once the reference is kept.
        this.rootLayout.setTag(null);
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
            // Nothing is pushed to the views; clearing the bit is what makes hasPendingBindings
            // turn false.
            mDirtyFlags = 0;
        }
    }
}
