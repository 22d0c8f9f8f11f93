package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.f_2;

public class FrameBinding3 extends FrameLayoutBinding2 {

    private static final i_2 sIncludes = null;
    /**
     * No id table: the count of 1 leaves only slot 0, the root FrameLayout handed to the super
     * call.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public FrameBinding3(f_2 bindingComponent, View view) {
        this(bindingComponent, view, M(bindingComponent, view, 1,
                sIncludes, sViewsWithIds));
    }

    private FrameBinding3(f_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.FrameLayout) bindings[0]
        );
        this.frameLayout.setTag(null);
        c0(view);
        G();
    }

    @Override
    public void G() {
        synchronized (this) {
            // The only bit; nothing else sets the flags.
            mDirtyFlags = 0x1L;
        }
        S();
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
    public boolean e0(int variableId, Object variable) {
        // Reports every id as set while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean O(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed change marks this binding dirty.
        return false;
    }

    @Override
    protected void q() {
        // A pass binds nothing and only clears the flag, which turns D false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
