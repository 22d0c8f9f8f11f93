/*
 * Binds a layout whose one mapped view is a ComposeView and which handles no variables, so a
 * binding pass has nothing to compute. The constructor maps that view, tags the root and marks a
 * full rebind. executeBindings only clears the dirty flag, and hasPendingBindings reports on that
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeHostBinding extends ComposeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds = null;

  public ComposeHostBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root and fills a one-slot array; slot 0 holds the ComposeView handed
    // to the parent constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ComposeHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.compose.ui.platform.ComposeView) bindings[0]
        );
    this.composeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
