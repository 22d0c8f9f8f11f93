/*
 * Binds a layout made of a root ConstraintLayout holding a LottieAnimationView, with no variables.
 * The public constructor maps two slots, the private one passes slot 1 to LottieBinding and keeps
 * slot 0 as the root. invalidateAll then schedules a pass that only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import fm.qingting.live.R;

public class LottieOverlayBinding extends LottieBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // lottie_view is found by id and placed in slot 1.
        sViewsWithIds.put(R.id.lottie_view, 1);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public LottieOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root in slot 0 and the animation view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LottieOverlayBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (LottieAnimationView) bindings[1]
        );
        // Only the root's tag is cleared; the animation view was found by id.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
