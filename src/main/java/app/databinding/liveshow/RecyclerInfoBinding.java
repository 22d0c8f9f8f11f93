/*
 * Binds an item list and a selection listener to a recycler inside a scroll view. Each setter sets
 * its own bit, and executeBindings() passes both values to the recycler whenever any bit is set,
 * because its single mask 0x7 covers the listener bit, the list bit and the full-rebind bit. The
 * info text view is mapped by id and receives no data.
 */
package app.databinding.liveshow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import fm.qingting.live.BR;
import fm.qingting.bj.lib.R;
import fm.qingting.lib.view.DataBindingRecyclerView;
import app.report2.ReportItemListener;

import java.util.List;

public class RecyclerInfoBinding extends RecyclerTextBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private final NestedScrollView scrollView;

    // Pending change bits
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        SparseIntArray viewIntArray = new SparseIntArray();
        // Slot 2 follows the scroll view at 0 and the recycler at 1.
        viewIntArray.put(R.id.tv_information, 2);
        viewsWithIds = viewIntArray;
    }

    public RecyclerInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private RecyclerInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] viewBindings) {
        super(bindingComponent, root, 0
        // views
                , (DataBindingRecyclerView) viewBindings[1]
                , (TextView) viewBindings[2]
        );
        this.scrollView = (NestedScrollView) viewBindings[0];
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs, so any finer bits already pending are replaced by the full-rebind
     * bit, which executeBindings() treats as covering them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // The callback id goes to setSelection and the items id to setItems; any other id returns
        // false.
        if (BR.callback == variableId) {
            setSelection((ReportItemListener) variable);
        } else if (BR.items == variableId) {
            setItems((List) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelection(final ReportItemListener Selection) {
        this.mSelection = Selection;
        synchronized (this) {
            // Bit 0x1 alone still rebinds the recycler because mask 0x7 includes it, so a new
            // listener also resends the current list.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    public void setItems(final List Items) {
        this.mItems = Items;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object mLocalFieldObject, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock lets a setter called during binding request
        // a fresh pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        final ReportItemListener Selection = this.mSelection;
        final List Items = this.mItems;
        // DataOperations
        if ((dirtyFlags & 0x7L) != 0) {
            // Either value may be null here; both are passed through as they are.
            DataBindingRecyclerView.bindData(this.recyclerView, Items, Selection);
        }
    }
}
