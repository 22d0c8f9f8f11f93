/*
 * Binds a layout of a button, a text view, an animation view and a web view, all held as fields by
 * the base class after mapBindings finds them by id, and declares no variables or observed data.
 * The constructor clears the root tag and runs invalidateAll; executeBindings then only clears the
 * pending flag, after which hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LottieWebViewBinding2 extends LottieWebViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 are found by id; slot 0 is the root FrameLayout.
        viewsWithIds.put(2131296454, 1);
        viewsWithIds.put(2131297029, 2);
        viewsWithIds.put(2131298286, 3);
        viewsWithIds.put(2131296527, 4);
    }

    // bit 0x1: initial bind
    private long dirtyFlags = 0xffffffffffffffffL;
    private final FrameLayout rootLayout;

    public LottieWebViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private LottieWebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (fm.qingting.live.view.QtWebView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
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
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


}
