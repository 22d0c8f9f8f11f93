/*
 * Concrete binding for a layout of a LinearLayout root holding an animation view and a text view,
 * with no variables. The static table maps two view ids to binding slots. The constructor then
 * passes those two views to AnimationBinding, keeps the root privately, and marks the binding
 * dirty. The rebind pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import cn.udesk.R;

public class LottieTextBinding extends AnimationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table that mapBindings reads; slot 0 is left to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    static {
        // The view with this id lands in slot 1, which the constructor casts to
        // LottieAnimationView and passes first.
        sViewsWithIds.put(2131296943, 1);
        // The view with id text lands in slot 2 and is passed second, as a TextView.
        sViewsWithIds.put(R.id.text, 2);
    }

    public LottieTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Requests three slots: the root at 0 and the two id-mapped views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LottieTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root is kept in a private field, since AnimationBinding receives only the two inner
        // views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, leaving it free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled; with no variables that pass only
        // resets the flag.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
