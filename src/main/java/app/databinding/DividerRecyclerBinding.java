/*
 * Binds a titled list with a close action. A title string goes into emptyText, a
 * LabelPickerDialog2.Listener is handed to the recycler view, and clicks on titleView call the
 * listener's onClose. Setters set dirty bits and request a rebind, and executeBindings applies
 * only the parts whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import app.dialog.LabelPickerDialog2;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import io.rong.imkit.R;

public class DividerRecyclerBinding extends RecyclerListBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final TextView titleView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public DividerRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: four tagged views plus the divider, which sViewsWithIds places at slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DividerRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (DataBindingRecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full refresh; it is part of both data masks and is the only bit
                // that attaches the click listener.
                mDirtyFlags = 0x4L;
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
        // 50 and 134 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (50 == variableId) {
            setHandler((LabelPickerDialog2.Listener) variable);
        }
        else if (134 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(LabelPickerDialog2.Listener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Each setter bit reruns only its own part: mask 0x5 covers the handler and mask 0x6
            // the title, so a new handler leaves emptyText untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LabelPickerDialog2.Listener Handler = this.handler;
        final String Title = this.title;

        if ((dirtyFlags & 0x4L) != 0) {

            ViewClickBindings.setThrottledClickListener(this.titleView, clickListener, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The recycler receives a null list and only the handler.
            RecyclerBinder.bind(this.recyclerView, null, Handler);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title is shown in emptyText; a null title passes null to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, Title);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // The handler is read at click time, so a later setHandler takes effect without
        // reattaching the listener; a null handler makes the click do nothing.
        LabelPickerDialog2.Listener handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onClose();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
