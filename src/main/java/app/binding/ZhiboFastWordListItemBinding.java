/*
 * Binds a row whose root view is the TextView showing one word. Each setter records a dirty bit
 * under the object's lock and asks for a rebind. executeBindings later takes all pending bits at
 * once and writes the text only when the item or a full rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import fm.qingting.live.BR;
import fastword.ItemClickHandler;
import fastword.WordListItem;

/**
 * Binding of zhibo_fast_word_list_item: one fast word (WordListItem.text) in the card's list. The
 * list's handler is taken and kept; the card's empty icon, not the row, calls it. Dirty bits: 0x1
 * item, 0x2 handler, 0x4 full rebind.
 */
public class ZhiboFastWordListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView wordText;

    protected WordListItem mItem;

    protected ItemClickHandler mHandler;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ZhiboFastWordListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps a single view, the root itself, so bindings[0] is the word's TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ZhiboFastWordListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.wordText = (TextView) bindings[0];
        this.wordText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((WordListItem) variable);
        } else if (BR.handler == variableId) {
            setHandler((ItemClickHandler) variable);
        } else {
            // An id this layout does not declare changes nothing and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(WordListItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setHandler(ItemClickHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Bit 0x2 lies outside the 0x5 mask in executeBindings, so a new handler alone
            // rewrites no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observable fields, so no field change ever asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a setter that runs during the bind keeps
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        // 0x5 is item or full rebind. After setItem on a clean binding the flags are 0x1, and 0x1
        // & 0x5 = 1, so the text is set. After only setHandler they are 0x2, and 0x2 & 0x5 = 0, so
        // nothing is written.
        if ((dirtyFlags & 0x5L) != 0) {
            WordListItem item = mItem;
            TextBindingAdapter.setText(this.wordText, item != null ? item.getText() : null);
        }
    }
}
