/*
 * Binds a layout made of a rounded-corner root that holds a blur view and a RecyclerView, with no
 * variables and no data expressions. The constructor hands the two child views to the superclass
 * and clears the root's tag. invalidateAll and executeBindings only set and clear the single dirty
 * bit, so hasPendingBindings is true from construction until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eightbitlab.com.blurview.BlurView;

import fm.qingting.lib.ui.view.RoundCornerLayout;

public class BlurListBinding extends BlurRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These two ids place the blur view at slot 1 and the RecyclerView at slot 2 of the
        // 3-entry bindings array. The root is at slot 0.
        sViewsWithIds.put(2131296409, 1);
        sViewsWithIds.put(2131297079, 2);
    }
    private final RoundCornerLayout cornerLayout;

    public BlurListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BlurListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BlurView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.cornerLayout = (RoundCornerLayout) bindings[0];
        this.cornerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole job. Afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
