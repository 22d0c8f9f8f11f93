package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with only a root view: no variables and no observed fields.
 */
public class SingleViewBinding2 extends PlainViewBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View mRootView;
    private long mDirtyFlags = -1L;

    public SingleViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.M(bindingComponent,
                root, 1, sIncludes, sViewsWithIds));
    }

    private SingleViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so O() never marks anything dirty; only G() sets a bit.
        super(bindingComponent, root, 0
        );
        this.mRootView = (View) bindings[0];
        this.mRootView.setTag(null);
        c0(root);
        G();
    }

    @Override
    public boolean e0(int variableId, Object variable) {
        return true;
    }


    @Override
    public boolean D() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void G() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        S();
    }

    @Override
    protected boolean O(int localFieldId, Object object, int temp) {
        return false;
    }

    @Override
    protected void q() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
