/*
 * Shows one item's icon and name in a row and forwards taps on the row to a listener. setAction
 * and setImageTextItem store into the parent's presenter and viewModel fields, set their dirty
 * bits and schedule a rebind. executeBindings then reads item.info and pushes icon and name into
 * the two views. On a full invalidation it also attaches mCallback2 to the root layout. Taps come
 * back through onClick, which hands the current item to the stored listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.DrawableBindingAdapter;
import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.droppop.DropPopInfo;
import app.droppop.DropPopItem;
import app.droppop.DropPopWindow;

public class ImageTextBinding extends IconTextBinding implements callback.ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ConstraintLayout mboundView0;
  // listeners
  private final View.OnClickListener mCallback2;

  public ImageTextBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots are mapped: 0 is the root layout, 1 the title text and 2 the icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.icon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new callback.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit, and it is the only bit that attaches the root click
        // listener; the variable setters never set it.
        mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Any other id returns false, meaning the variable was not taken by this binding.
    if (50 == variableId) {
      setAction((DropPopWindow.ItemClickListener) variable);
    }
    else if (64 == variableId) {
      setImageTextItem((DropPopItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAction(DropPopWindow.ItemClickListener Action) {
    // The listener lives in the parent's presenter field, so onClick uses the latest one even
    // before a rebind has run.
    super.presenter = Action;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }
  public void setImageTextItem(DropPopItem ImageTextItem) {
    super.viewModel = ImageTextItem;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DropPopItem viewModel = super.viewModel;
    java.lang.String viewModelInfoName = null;
    DropPopInfo viewModelInfo = null;
    android.graphics.drawable.Drawable viewModelInfoIcon = null;

    // 0x6 joins the item bit 0x2 and the full-rebind bit 0x4, so setting only the listener (0x1)
    // skips this block. A null item or null info leaves icon and name null, and they are still
    // handed to the adapters.
    if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          // read viewModel.info
          viewModelInfo = viewModel.getInfo();
        }

        if (viewModelInfo != null) {
          // read viewModel.info.icon
          viewModelInfoIcon = viewModelInfo.getIcon();
          // read viewModel.info.name
          viewModelInfoName = viewModelInfo.getName();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

            DrawableBindingAdapter.setDrawable(this.icon, viewModelInfoIcon);
            TextBindingAdapter.setText(this.titleText, viewModelInfoName);
    }
    if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on full invalidation; the handler reads presenter at tap time, so a
            // later setAction needs no rebinding.
            ViewClickBindings.setOnClick(this.mboundView0, mCallback2, null);
    }
  }

  /**
   * The handler built in the constructor reports id 1. That id is ignored here because the root is
   * the only click source.
   */
  @Override
  public final void onClick(int callbackArg_0, View callbackArg_1) {
    // presenter != null
    boolean presenterJavaLangObjectNull = false;
    // presenter
    DropPopWindow.ItemClickListener presenter = super.presenter;
    // viewModel
    DropPopItem viewModel = super.viewModel;
    // presenter != null
    presenterJavaLangObjectNull = (presenter) != (null);

    if (presenterJavaLangObjectNull) {
      // The item passed is whatever viewModel holds at tap time and may be null; taps made before
      // any listener is set do nothing.
      presenter.onItemClick(viewModel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): action
      flag 1 (0x2L): imageTextItem
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
