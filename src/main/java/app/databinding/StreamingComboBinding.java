/*
 * Fills a combo row with a reward image, a user avatar and a user name taken from one item.
 * setItem stores the item in the parent's presenter field, marks bit 0x1 and schedules a rebind.
 * executeBindings reads avatar, userName and rewardImage and hands them to the image and text
 * adapters. The guideline, the barrier and the right-hand text are mapped by id only and get no
 * bound values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import adapter.ImageBindingAdapter;
import app.live.smallanim.SmallAnimItem;
import resources.ResourceUtils;
import fm.qingting.live.R;

public class StreamingComboBinding extends ComboBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids are looked up into slots 4 to 6, after the root and the three tagged bound views
    // in slots 0 to 3.
    sViewsWithIds.put(R.id.centerGuideline, 4);
    sViewsWithIds.put(R.id.barrierLeft, 5);
    sViewsWithIds.put(R.id.rightText, 6);
  }

  // views
  private final ConstraintLayout mboundView0;

  public StreamingComboBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root, three bound views and three id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private StreamingComboBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (fm.qingting.live.page.streaming.smallanim.view.ComboTextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.leftImage.setTag(null);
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
        // 0x2 marks a full rebind. executeBindings tests the mask 0x3, so either this bit or a new
        // item refreshes all three views.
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
    if (65 == variableId) {
      setItem((SmallAnimItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(SmallAnimItem Item) {
    // The item is kept in the parent field named presenter, which executeBindings reads back as
    // Item.
    super.presenter = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(65);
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
    java.lang.String viewModelAvatar = null;
    SmallAnimItem Item = presenter;
    java.lang.String viewModelRewardImage = null;
    java.lang.String viewModelUserName = null;

    // With a null item all three values stay null and are still passed to the adapters on the next
    // block.
    if ((dirtyFlags & 0x3L) != 0) {

        if (Item != null) {
          // read item.avatar
          viewModelAvatar = Item.getAvatar();
          // read item.userName
          viewModelUserName = Item.getUserName();
          // read item.rewardImage
          viewModelRewardImage = Item.getRewardImage();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.loadImage(this.leftImage, viewModelRewardImage, null, null, null, null, null, null, null, null, null, false, null);
            // Unlike the left image, the avatar load passes a drawable resource and true in
            // positions the left load leaves null; what those parameters do is decided inside
            // ImageBindingAdapter.
            ImageBindingAdapter.loadImage(this.rightImage, viewModelAvatar, ResourceUtils.getDrawable(this.rightImage.getContext(), 2131231026), null, null, true, null, null, null, null, null, false, null);
            TextBindingAdapter.setText(this.leftText, viewModelUserName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
