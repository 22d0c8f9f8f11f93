package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * A binding with no variables and no observed fields. Only the root in slot 0 is kept.
 */
public class RelativeLayoutBinding extends EmptyLayoutBinding {

    private static final ViewDataBinding.i_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootView;

    private long dirtyFlags = -1;

    public RelativeLayoutBinding(final androidx.databinding.f_2 bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.M(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RelativeLayoutBinding(final androidx.databinding.f_2 bindingComponent, final View root, final Object[] objects) {
        super(bindingComponent, root, 0);
        this.rootView = (android.widget.RelativeLayout) objects[0];
        this.rootView.setTag(null);
        c0(root);
        G();
    }

    @Override
    public void G() {
        synchronized (this) {
            // This is the only dirty bit. q() clears it without updating any view.
            this.dirtyFlags = 0x1L;
        }
        S();
    }

    @Override
    public boolean D() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean O(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no data change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void q() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean e0(final int variableId, final Object variable) {
        return true;
    }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
