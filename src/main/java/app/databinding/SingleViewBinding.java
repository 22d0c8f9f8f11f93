/*
 * Binds a layout whose roots arrive as a View array and exposes one TextView. No variables are
 * stored and no values are pushed to views, so each binding pass only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleViewBinding extends TextOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts rootHandlerSlot = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * All bits start set; invalidateAll in the constructor narrows them to 0x1.
     */
    private long dirtyFlags = -1L;

    public SingleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings walks every root in the array to fill 1 slot, and the superclass receives
        // root[0] as its root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1 , rootHandlerSlot, viewIdMap ));
    }

    private SingleViewBinding(@Nullable DataBindingComponent bindingComponent
        , @NonNull View[] root, @NonNull Object[] bindings) {
        super(bindingComponent, root[0]
            , 0
            , (TextView) bindings[0]
        );
        text.setTag((Object)null);

        // Every root in the array is tagged with this binding, not only root[0].
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Nothing is bound; clearing the flag makes hasPendingBindings return false after each pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {

            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        {
            return true;
        }
    }
}
