/*
 * Shows either an image or a text for a title string. When the string is non-empty, it is loaded
 * as the image source of rightImage and that view is shown; otherwise leftText is shown. setTitle
 * overrides the parent's setter, stores the value in mTitle, marks bit 0x1 and schedules the
 * rebind that executeBindings carries out.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.R;

public class TitleBinding3 extends TitleBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The ids view and nextIcon fill slots 3 and 4. These views go to the parent constructor but
    // executeBindings never touches them.
    sViewsWithIds.put(R.id.view, 3);
    sViewsWithIds.put(R.id.nextIcon, 4);
  }

  // views
  private final ConstraintLayout mboundView0;

  public TitleBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TitleBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rightImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.leftText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (142 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Overriding the parent's setter means callers holding the parent type still mark this binding
   * dirty and schedule a rebind.
   */
  @Override
  public void setTitle(String Title) {
    super.mTitle = Title;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(142);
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
    boolean titleTrue = false;
    java.lang.String title = this.mTitle;
    boolean androidTextTextUtilsIsEmptyTitle = false;

    // TextUtils.isEmpty treats null and "" alike. A title of null or "" gives isEmpty true, so
    // rightImage is hidden and leftText shown; "abc" gives the opposite.
    if ((dirtyFlags & 0x3L) != 0) {

        // read TextUtils.isEmpty(title)
        androidTextTextUtilsIsEmptyTitle = TextUtils.isEmpty(title);
        // read !TextUtils.isEmpty(title)
        titleTrue = !androidTextTextUtilsIsEmptyTitle;
    }
    if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.bindVisible(this.rightImage, titleTrue);
            // The same string is passed whether or not it is empty. In the empty case rightImage
            // is hidden, and what the load does with null or "" is left to the adapter.
            ImageBindingAdapter.loadImage(this.rightImage, title, null, null, null, true, null, null, null, null, null, false, null);
            ViewBindingAdapters.bindVisible(this.leftText, androidTextTextUtilsIsEmptyTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
