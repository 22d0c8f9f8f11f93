/*
 * Binds a layout that has no variables and no observed fields. Construction maps the root view,
 * clears its tag and marks the binding dirty, and executeBindings only resets that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBindingImpl extends FrameLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts as -1, with every bit set, so hasPendingBindings already reports true before the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array for one view with no includes and no id table, so bindings[0] is
    // the root FrameLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    // Clears the tag that the layout put on the root view so that setRootTag can attach this
    // binding to it.
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One dirty bit is enough because the layout has nothing else to track.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int localFieldId, Object variable) {
      // Reports every variable id as accepted but stores nothing, since the layout declares no
      // variables.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Clears the dirty bit, which makes hasPendingBindings false; there are no views to update.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
