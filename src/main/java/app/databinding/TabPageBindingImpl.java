/*
 * Binds a tabbed page whose only bound behaviour is a back button. A ClickHandler created in the
 * constructor forwards clicks to onClick, which calls the current ActionListener. Setting the
 * click handler marks bit 0x1 and requests a rebind, but executeBindings acts only on bit 0x2 from
 * invalidateAll, which attaches the listener to the button. The handler is read at click time, so
 * changing it needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import app.commentdetail.ActionListener;
import fm.qingting.live.view.StatusBarPlaceHolder;

public class TabPageBindingImpl extends TabPageBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // These ids keep the status-bar placeholder, the inner ConstraintLayout, the tab layout and
    // the view pager in slots 2 to 5.
    viewsWithIds.put(2131297750, 2);
    viewsWithIds.put(2131296983, 3);
    viewsWithIds.put(2131297773, 4);
    viewsWithIds.put(2131298276, 5);
  }

  private final ConstraintLayout rootLayout3;

  private final View.OnClickListener clickListener;
  /**
   * Bits: 0x1 means the click handler was set and 0x2 means full invalidation.
   */
  private long dirtyFlags = -1;
  private final ImageView backButton;

  public TabPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private TabPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing observable is watched, so onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[3]
      , (StatusBarPlaceHolder) bindings[2]
      , (SmartTabLayout) bindings[4]
      , (ViewPager) bindings[5]
      );
    this.rootLayout3 = (ConstraintLayout) bindings[0];
    this.rootLayout3.setTag(null);
    this.backButton = (ImageView) bindings[1];
    this.backButton.setTag(null);
    setRootTag(root);
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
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
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    final ActionListener handler = mClickHandler;
    if (handler != null) {
        handler.onAction();
    }
  }

  @Override
  public void setClickHandler(ActionListener clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Uses property id 50, the same id that setVariable accepts for the click handler.
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // The listener object is fixed, so it is attached once per full invalidation and not on
        // handler changes.
        ViewClickBindings.setOnClick(this.backButton, this.clickListener, null);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (50 == variableId) {
      setClickHandler((ActionListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
