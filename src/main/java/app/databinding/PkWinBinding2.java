/*
 * Binds a layout whose root is a PkWinView, handing the dismiss listener from setHandler to that
 * view. It has no observable data, so only setHandler or invalidateAll mark work. The next binding
 * pass then calls setDismissListener with the current handler, which may be null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.view.pk.PkWinView;

public class PkWinBinding2 extends PkWinBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; the only bound view is the root, in slot 0 of a one-slot
     * array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final PkWinView mPkWin;

    public PkWinBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PkWinBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never receives a field and always returns false.
        super(bindingComponent, root, 0
                );
        this.mPkWin = (PkWinView) bindings[0];
        this.mPkWin.setTag(null);
        setRootTag(root);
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
                // Bits: 0x1 handler set, 0x2 full rebind; mask 0x3 in executeBindings covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 50 matches the id setHandler passes to notifyPropertyChanged; any other id returns
        // false.
        if (50 == variableId) {
            setHandler((PkWinView.DismissListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(PkWinView.DismissListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PkWinView.DismissListener handler = this.handler;


        if ((dirtyFlags & 0x3L) != 0) {
            this.mPkWin.setDismissListener(handler);
        }
    }
}
