/*
 * Binds a layout with a single clickable text item. One throttled click listener on textView sends
 * clicks to the assigned ItemClickListener's onCancel. The only state is mDirtyFlags, guarded by
 * this. setItem and invalidateAll set bits and request a rebind, and executeBindings later copies
 * and clears them. The listener is attached only when bit 2, which invalidateAll sets, is present.
 * Because the constructor ends with invalidateAll, the first binding pass installs the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import app.room.useractions.BlockDurationDialog;

public class ClickableItemBinding extends LinearTextBinding implements ClickHandler.ClickCallback {

    //opt param
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps one layout id to slot 2, which the private constructor casts to LinearLayout; slot 0
     * (root) and slot 1 (text view) have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    //root
    private final LinearLayout mRootLayout;

    // event
    @NonNull
    private final View.OnClickListener mCallback;

    //flag
    private long mDirtyFlags = -1;

    public ClickableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views into an array indexed by slot: 0 is the root, 1 the text
        // view, 2 the id-mapped layout; the private constructor reads them by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            // Assigning instead of OR-ing drops any pending item bit; bit 2 is the only one
            // executeBindings tests.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the id for item; any other id returns false so the caller knows the variable was
        // not taken.
        if (50 == variableId) {
            setItem((BlockDurationDialog.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BlockDurationDialog.ItemClickListener Item) {
         item = Item;
        synchronized(this) {
            // Bit 1 records the item change, but executeBindings does not test it; onClick reads
            // item at click time, so the new value takes effect without rewriting any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation re-attaches the listener; an item change alone (dirty 0x1)
        // skips this block.
        if ((dirtyFlags & 2) != 0) {
            ViewClickBindings.setThrottledClickListener(textView, mCallback, null);
        }
    }

    private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
        );
        textView.setTag(null);
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(root);

        // event
        mCallback = new ClickHandler(this, 1);
        // Called last, once textView, mRootLayout and mCallback are set, because the first pass
        // hands mCallback to textView.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // item is read once into a local so the null check and the call use the same reference;
        // with no item assigned the click does nothing.
        BlockDurationDialog.ItemClickListener itemClick = item;
        boolean handled = itemClick != null;
        if (handled) {
            itemClick.onCancel();
            return;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296647, 2);
    }
}
