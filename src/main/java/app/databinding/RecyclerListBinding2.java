/*
 * Binds a list of drop-down items and a click listener to one recycler view that is also the
 * layout root. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings then passes the current items and listener together to
 * DataBindingRecyclerView.bindData whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.droppop.DropPopItem;
import app.droppop.DropPopWindow;
import fm.qingting.lib.view.DataBindingRecyclerView;

import java.util.List;

public class RecyclerListBinding2 extends ListPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 is the listener, bit 2 the items and bit 4 a full invalidation; the value is -1 until
     * the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RecyclerListBinding2(final DataBindingComponent bindingComponent, final View root) {
        // Only one binding entry is mapped, the root itself, which the private constructor casts
        // to the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DataBindingRecyclerView) bindings[0]);
        this.recyclerList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            // Replaces any earlier bits with the full-invalidation bit, so the next pass binds
            // unconditionally.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setListModel(@Nullable final DropPopWindow.ItemClickListener ListModel) {
        this.listModel = ListModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setItems(@Nullable final List<DropPopItem> Items) {
        this.items = Items;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final DropPopWindow.ItemClickListener ListModel = listModel;
        final java.util.List<app.droppop.DropPopItem> Items = items;

        // Mask 7 covers all three bits, so changing either variable resends both. For example,
        // setItems alone gives flags 2, and bindData still receives the current listener, which
        // may be null.
        if ((dirtyFlags & 7L) != 0) {
            DataBindingRecyclerView.bindData(this.recyclerList, Items, ListModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setListModel((app.droppop.DropPopWindow.ItemClickListener) variable);
        } else if (67 == variableId) {
            // The cast checks only the List type; the element types are not verified at runtime.
            setItems((java.util.List<DropPopItem>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
