/*
 * Concrete data binding for a layout holding only a root ConstraintLayout and a
 * DataBindingRecyclerView, which pushes a list of host-in items into that recycler view. Setting
 * items, directly or through setVariable with id 29, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the flags under the object's lock and calls
 * DataBindingRecyclerView.bindData whenever the items bit or the full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.DataBindingRecyclerView;
import hostin.ui.HostInItem;

import java.util.List;

public class RecyclerListBinding3 extends RecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    // 0x1: items, 0x2: full rebind
    private long dirtyFlags = -1L;

    public RecyclerListBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views from the inflated root into an array: index 0 is the root
        // ConstraintLayout and index 1 the recycler view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding this binding observes no fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0,
                (DataBindingRecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views, leaving the views' tag slots
        // free.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of dirtyFlags with only the full-rebind bit and
        // schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones value that exists before the
            // constructor's invalidateAll.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int statusId, Object object, int field) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together under the lock, so a setItems call that lands
        // during binding sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<HostInItem> items = this.items;

        // Mask 0x3 covers both bits: after setItems the flags hold 0x1 and after construction or
        // invalidateAll 0x2, and either value rebinds the list.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingRecyclerView.bindData(this.recyclerView, items, null);
        }
    }

    /**
     * @param variable The variable to set
     * @param variableValue The new value
     */
    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean variableSet = true;
        // Only id 29 is accepted; any other id returns false so the caller knows the variable does
        // not belong to this layout, and a non-list value fails the cast with ClassCastException.
        if (29 == variable) {
            setItems((List<HostInItem>) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItems(List<HostInItem> Items) {

        this.items = Items;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 29 before scheduling the rebind that will push the new
        // list.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

}
