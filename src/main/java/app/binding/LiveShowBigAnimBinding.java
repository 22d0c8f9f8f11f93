/*
 * Binds a layout that holds only a Lottie animation view and has no variables. setVariable reports
 * every id as set without storing anything, and executeBindings applies nothing. The dirty flags
 * exist only so that hasPendingBindings returns true from invalidateAll, which the constructor
 * calls, until the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class LiveShowBigAnimBinding extends AbstractLottieBinding {
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final SparseIntArray sViewsWithIds = null;
/**
 * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
 */
private long mDirtyFlags = -1L;

public LiveShowBigAnimBinding(DataBindingComponent bindingComponent, View root) {
   this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
}
private LiveShowBigAnimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LottieAnimationView) bindings[0]);
    
    // Clears the tag that mapBindings used to find the single view in slot 0.
    this.animationView.setTag(null);
    setRootTag(root);
    invalidateAll();
}
public boolean hasPendingBindings() {
synchronized(this) {
if (mDirtyFlags != 0) {
return true;
}
}
return false;}
public void invalidateAll() {
synchronized(this) {
mDirtyFlags = 0x1L;
}
requestRebind();
}
public boolean setVariable(int variableId, Object variable) {
return true;
}
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}
@Override
protected void executeBindings() {
// There is nothing to apply in this pass. It only clears the flags so that hasPendingBindings() reports false
// afterwards.
synchronized(this) {
mDirtyFlags = 0x0L;
}
}
}
