/*
 * Binds a footer layout that has no bound variables. The constructor finds the root frame and the
 * footer text view, and executeBindings does no view work beyond clearing the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.R;

public class FooterBinding extends app.databinding.liveshow.TitleTextBinding  {
  

  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The footer text is found by its id rather than by a binding tag; this table tells
    // mapBindings to put it in slot 1, which the constructor hands to the superclass as the text
    // view.
    sViewsWithIds.put(R.id.txt_footer, 1);
  }
   
  private final FrameLayout footerLayout;
   
  private long mDirtyFlags = -1;
   

  public FooterBinding(DataBindingComponent bindingComponent, View root) {
     this(bindingComponent, root, mapBindings(bindingComponent, root, 2 , sIncludes, sViewsWithIds));
  }
  private FooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
     super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    
    this.footerLayout = (FrameLayout) bindings[0];
    this.footerLayout.setTag(null);
    
    this.setRootTag(root);
     
    this.invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag; it marks a pending refresh that executeBindings simply clears.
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
  public boolean setVariable(int variableId, Object variable) {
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
}
