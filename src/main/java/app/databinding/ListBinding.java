/*
 * Binds a list of action sheet items and their listener into a DataBindingRecyclerView, with a
 * tappable empty-text view that cancels the sheet. The setters store values in superclass fields
 * and set bits in mDirtyFlags; executeBindings snapshots and clears the bits, then passes items
 * and handler together to bindData whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import app.bottomsheet.ActionSheet;
import callback.ClickHandler;
import fm.qingting.lib.view.DataBindingRecyclerView;

import java.util.List;

public class ListBinding extends ListRecyclerBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 handler changed, 0x2 items changed, 0x4 full invalidate; the -1 start value is
     * overwritten when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback3;

    public ListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (DataBindingRecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // Click id 1 is the only callback created, so onClick does not look at viewId.
        mCallback3 = new ClickHandler(this, 1);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int viewId, View callbackArg_0) {
        // The handler is read when the click happens, so a listener set after binding still
        // receives onCancel; with no handler the click does nothing.
        ActionSheet.ActionSheetListener handler = this.handler;
        if (handler != null) {
            handler.onCancel();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setHandler((ActionSheet.ActionSheetListener) variable);
        } else {
            // Variable ids 50 (handler) and 69 (items) are accepted; anything else returns false
            // without touching state.
            if (69 != variableId) {
                return false;
            }
            setItems((List) variable);
        }
        return true;
    }

    @Override
    public void setItems(List<ActionSheet.ActionItem> Items) {
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setHandler(ActionSheet.ActionSheetListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ActionSheet.ActionSheetListener handler = this.handler;
        List items = this.items;
        long listDirty = 0x7L & dirtyFlags;
        // The empty-text click listener depends on no data, so it is installed only on the
        // full-invalidate pass.
        if ((dirtyFlags & 0x4L) != 0L) {
            ViewClickBindings.setThrottledClickListener(this.emptyText, this.mCallback3, null);
        }
        // Mask 0x7 covers every bit, so changing either the handler or the list rebinds both at
        // once; e.g. setHandler alone still passes the current items to bindData again.
        if (listDirty != 0L) {
            DataBindingRecyclerView.bindData(this.listView, items, handler);
        }
    }
}
