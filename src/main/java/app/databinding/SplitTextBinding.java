/*
 * Binds one title string to the text view of a layout that also has left and right views. setTitle
 * records bit 0x1 and requests a rebind, invalidateAll records 0x2, and executeBindings writes the
 * current title when either bit is set, passing null when no title has been set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.udesk.R;

public class SplitTextBinding extends DividerTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The left and right views are found by resource id into slots 2 and 3; slot 1 is the
        // tagged title text and slot 0 the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.right, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mBoundView0;
    // variables
    private long mDirtyFlags = -1L;

    public SplitTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SplitTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the empty onFieldChange: nothing in this layout is
        // observed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mBoundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Replaces the initial -1 flags with 0x2, so the first pass writes the title even if
        // setTitle was never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 134 is the id setTitle notifies; any other id returns false.
        if (134 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a concurrent setTitle from having its bit
            // erased after this pass already read the old title.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String title = this.title;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The mask 0x3 is the title bit plus the full bit. After invalidateAll alone,
            // dirtyFlags is 0x2 and 0x2 & 0x3 is nonzero, so the text is rewritten with the
            // current title.
            adapters.TextBindingAdapter.setText(this.titleText, title);
        }
    }
}
