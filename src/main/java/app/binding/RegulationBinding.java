/*
 * Shows a title in a row that starts off-screen. A full rebind shifts the row right by the screen
 * width and attaches the icon's listener, which calls slideOut on the panel. A title change
 * rewrites only the title text. An item change updates no view, since the item is only used when
 * the icon is tapped.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.VisibilityBindingAdapter;
import fansrank.RegulationPanel;
import fm.qingting.lib.zhibo.R;
import fm.qingting.live.BR;
import callback.ClickHandler;

/**
 * Binds a title string and a RegulationPanel item to a row. A click on the icon calls the item's
 * onClick.
 */
public class RegulationBinding extends ItemBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The title and divider views have ids but no binding tags, so they land in slots 3 and 4 by
    // id and go to the base class. The constructor clears tags only on slots 0 to 2.
    sViewsWithIds.put(R.id.regulation_title, 3);
    sViewsWithIds.put(R.id.regulation_divider, 4);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @Nullable
  private final android.view.View.OnClickListener clickListener;

  @NonNull
  private final android.widget.ImageView iconView;

  @NonNull
  private final android.widget.TextView titleView;

  /**
   * Bit 0x1 marks a new item, 0x2 a new title and 0x4 a full rebind; -1 keeps all pending until
   * the constructor narrows it.
   */
  private long dirtyFlags = -1L;

  public RegulationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RegulationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing is observed, so onFieldChange has nothing to handle.
    super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickHandler(this, 1);
    // Narrows the pending mask to the full-rebind bit, so the first pass sets the translation, the
    // listener and the title.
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int i, android.view.View view) {
    // The item is read at tap time and slideOut is called on it; without an item the tap does
    // nothing.
    RegulationPanel _item = this.item;
    final boolean _itemNotNull = _item != null;
    if (_itemNotNull) {

      _item.slideOut();
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((RegulationPanel) variable);
    }
    else if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      // Bit 0x2 falls in the 0x6 mask, so a new title, even a null one, is written on the next
      // pass.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable RegulationPanel Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x1 is in neither mask checked by executeBindings, so a new item changes no view, only
      // what a later tap acts on.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String titleText = null;
    float layoutConstraintWidth = 0f;
    java.lang.String titleTitle = this.title;

    long _flagCheck = (dirtyFlags & 0x4L);
    if (_flagCheck != 0) {
      // translation by the full screen width
      android.content.res.Resources _res = getRoot().getContext().getResources();
      // Missing resources or metrics fall back to 0, which leaves the row in place. On a
      // 1080-pixel-wide screen the row moves 1080 pixels to the right.
      android.util.DisplayMetrics res0 = (_res != null) ? _res.getDisplayMetrics() : null;
      int res1 = (res0 != null) ? res0.widthPixels : 0;
      layoutConstraintWidth = safeUnbox((float) res1);
    }

    long _flagCheck1 = (dirtyFlags & 0x6L);
    if (_flagCheck1 != 0) {
      titleText = titleTitle;
    }
    if (_flagCheck != 0) {
      // setTranslationX exists only from API level 11, so older builds skip the shift.
      if (getBuildSdkInt() >= 11) {

        rootLayout.setTranslationX(layoutConstraintWidth);
      }

      // The listener is attached together with the translation, only when the full-rebind bit is
      // set.
      VisibilityBindingAdapter.setClickListener(this.iconView, this.clickListener, null);
    }
    if (_flagCheck1 != 0) {

      TextViewBindingAdapter.setText(this.titleView, titleText);
    }
  }
}
