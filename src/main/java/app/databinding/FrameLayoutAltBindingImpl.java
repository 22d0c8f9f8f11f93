/*
 * Binds a layout whose only view is its root FrameLayout and that has no variables or observed
 * fields, so a rebind only clears the dirty flag. The constructor maps one view slot, hands slot 0
 * to the superclass as the container and clears its tag. It then calls invalidateAll so that a
 * first pass is scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutAltBindingImpl extends FramedContainerBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = null;

  /**
   * The single bit 0x1 marks a full invalidation. The initial -1 lasts only until the constructor
   * calls invalidateAll.
   */
  private long dirtyFlags = -1;

  public FrameLayoutAltBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  private FrameLayoutAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (FrameLayout) bindings[0]
      );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: 
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id, and no variable is stored.
    boolean variableSet = true;
    {
      return variableSet;
    }
  }

}
