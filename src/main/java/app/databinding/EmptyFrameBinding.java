/*
 * Binds a layout whose single mapped view is a FrameLayout container and which has no variables or
 * observed fields. The constructor maps that one view, hands it to the superclass and calls
 * invalidateAll. executeBindings then only clears the dirty flag, so hasPendingBindings turns
 * false once that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("ConstantConditions")
public class EmptyFrameBinding extends FrameLayoutBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Property holders
    private long dirtyFlags = -1;

    public EmptyFrameBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                1,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (EmptyFrameBinding.this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (EmptyFrameBinding.this) {
            // Bit 1 is the only flag, and executeBindings clears it. The field starts at -1, so
            // the binding already counts as pending before the constructor reaches this call.
            dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private EmptyFrameBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view,
            @NonNull Object[] bindings) {
        // The 0 is the observed-field count, and slot 0 of the mapped views is the container.
        super(bindingComponent, view, 0
            , (FrameLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
