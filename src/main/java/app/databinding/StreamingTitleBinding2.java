/*
 * Binds a row that holds a single title view; clicking it passes the bound item's message to a
 * listener. Neither variable affects any view. executeBindings only attaches the click listener on
 * a full refresh, and onClick reads both variables at click time and calls the listener only when
 * both are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.chat.ChatMessageItem;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.page.streaming.StreamingActivity;

public class StreamingTitleBinding2 extends StreamingTitleBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public StreamingTitleBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root LinearLayout and slot 1 is the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private StreamingTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // invalidate all observing fields
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are 0x1 for a listener set, 0x2 for an item set and 0x4 for a full refresh.
            // Only 0x4 is tested while binding.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // viewModel
        ChatMessageItem viewModel = this.viewModel;
        // handler
        StreamingActivity.ClickListener handler = this.handler;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // handler != null && viewModel != null
        boolean handlerJavaLangObjectNull2 = false;

        handlerJavaLangObjectNull = (handler) != (null);
        viewModelJavaLangObjectNull2 = (viewModel) != (null);
        // If either one is missing the click is dropped, so getMsg is never called on a null item.
        handlerJavaLangObjectNull2 = (handlerJavaLangObjectNull) && (viewModelJavaLangObjectNull2);
        if (handlerJavaLangObjectNull2) {
            handler.onSocketMessage(viewModel.getMsg());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click goes on the title view, not the root. Because the listener is final it is
        // bound only on a full refresh, and the setter bits 0x1 and 0x2 skip this step.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewClickBindings.bindClick(this.titleView, clickListener, null);
        }
    }

    /**
     * Stores the listener that onClick reads. Its bit triggers a pass that changes no view.
     */
    public void setStreamingActivityHandler(StreamingActivity.ClickListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 50 and 64 are accepted, and any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 50:
                setStreamingActivityHandler((StreamingActivity.ClickListener) variable);
                break;
            case 64:
                setItem((ChatMessageItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The item is used only by onClick, so setting it updates no view.
     */
    public void setItem(ChatMessageItem Item) {
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
}
