/*
 * Binds one claim-detail row. Setting the item or the handler records a dirty bit and requests a
 * rebind. executeBindings later writes the item's avatar, image, title, name, claim time and grade
 * background into the views. The layout is mapped into an array of seven views, and each view has
 * its binding tag cleared once it is kept in a field. A tap on the avatar reaches onClick through
 * a ClickHandler, and onClick forwards the item's info to the handler. The dirty bits are guarded
 * by synchronized blocks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import dropbox.ClaimDetailCallback;
import dropbox.ClaimDetailItem;
import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.entity.DropBoxClaimDetailItemInfo;
import fm.qingting.live.BR;
import callback.ClickHandler;

public class DropBoxItemBinding2 extends DropBoxItemBaseBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @Nullable
  private final android.view.View.OnClickListener clickListener;

  @NonNull
  private final android.widget.TextView detailView;

  @NonNull
  private final View levelView;

  @NonNull
  private final android.widget.TextView nameView;

  @NonNull
  private final android.widget.TextView subtitleView;

  /**
   * Bit 0x1 marks a new item, 0x2 a new handler and 0x4 a full rebind. Starting at -1 sets every
   * bit, so hasPendingBindings reports true from construction on.
   */
  private long dirtyFlags = -1L;

  public DropBoxItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Seven slots are mapped from the root. No included layouts or id-only views are declared, so
    // every slot is found by its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DropBoxItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 becomes the avatar view and slot 2 the image view. Zero local fields means no
    // observable is watched, which is why onFieldChange returns false.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[2]);
    this.avatarView.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.levelView = (View) bindings[1];
    this.levelView.setTag(null);
    this.subtitleView = (TextView) bindings[3];
    this.subtitleView.setTag(null);
    this.nameView = (TextView) bindings[5];
    this.nameView.setTag(null);
    this.detailView = (TextView) bindings[6];
    this.detailView.setTag(null);
    setRootTag(root);
    // One listener is created here and reused; executeBindings attaches it to the avatar only when
    // the full-rebind bit 0x4 is set.
    this.clickListener = new ClickHandler(this, 1);
    // Replaces the all-ones start mask with just the full-rebind bit, so the first pass updates
    // every view and also attaches the click listener.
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
    // The handler and item are read at tap time, so a handler set after the last rebind still gets
    // the click. Nothing happens unless both are set.
    ClaimDetailCallback _handler = mHandler;
    final boolean _handlerNotNull = _handler != null;
    ClaimDetailItem _item = mItem;
    final boolean _itemNotNull = _item != null;
    final boolean _allVarsNotNull = _handlerNotNull && _itemNotNull;
    if (_allVarsNotNull) {

      _handler.onItemClick(_item.getInfo());
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any variable id other than detailItem and handler, telling the caller the
    // id is not a variable of this layout.
    boolean variableSet = true;
    if (BR.detailItem == variableId) {
      setItem((ClaimDetailItem) variable);
    }
    else if (BR.handler == variableId) {
      setHandler((ClaimDetailCallback) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHandler(@Nullable ClaimDetailCallback Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Only bit 0x2 is set, and executeBindings has no block for a handler-only change, because
      // the handler is only used when the avatar is tapped.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  public void setItem(@Nullable ClaimDetailItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 falls inside the 0x5 mask, so a new item, even a null one, refreshes every text,
      // image and the grade background on the next pass.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.detailItem);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setter that runs while views are
      // being updated sets fresh bits for another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String entryTitle = null;
    DropBoxClaimDetailItemInfo entry = null;
    java.lang.Integer entryGrade = null;
    java.lang.String entryName = null;
    java.lang.String entryImgUrl = null;
    boolean entryGrade0gJavaLangInteger0 = false;
    java.lang.String entryFormatClaimedAt = null;
    java.lang.String entryInfoAvatar = null;
    ClaimDetailItem item = mItem;

    long _flagCheck = (dirtyFlags & 0x5L);
    android.graphics.drawable.Drawable ClaimDetailHandlerBgDrawableHighRIfEntry1 = null;
    if (_flagCheck != 0) {
      // With a null item, entry stays null and every value below stays null, so all three texts
      // are set to null and the grade counts as zero.
      if (item != null) {
        entryFormatClaimedAt = item.formatClaimedAt();
        entry = item.getInfo();
        entryTitle = item.getTitle();
      }

      if (entry != null) {
        entryInfoAvatar = entry.getAvatar();
        entryGrade = entry.getGrade();
        entryName = entry.getName();
        entryImgUrl = entry.getImgUrl();
      }

      // a grade above zero gets the high-level background
      entryGrade0gJavaLangInteger0 = safeUnbox(entryGrade) > 0;
      dirtyFlags |= entryGrade0gJavaLangInteger0 ? 0x10L : 0x8L;
      // safeUnbox turns a null grade into 0. So grade 3 picks the high drawable, while a null or
      // zero grade picks the low one, loaded from the level view's context.
      ClaimDetailHandlerBgDrawableHighRIfEntry1 = AppCompatResources.getDrawable(this.levelView.getContext(), entryGrade0gJavaLangInteger0 ? R.drawable.bg_drop_box_item_level_high : R.drawable.bg_drop_box_item_level_low);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // The avatar call supplies the default avatar drawable from the avatar's context, while the
      // content image call leaves that argument null.
      ImageBindingAdapter.loadImage(this.avatarView, entryInfoAvatar, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.live_show_default_avatar), null, null, true, null, null, null, null, null, false, null);
      ImageBindingAdapter.loadImage(this.imageView, entryImgUrl, null, null, null, null, null, null, null, null, null, false, null);
      ViewBindingAdapter.setBackground(this.levelView, ClaimDetailHandlerBgDrawableHighRIfEntry1);
      TextViewBindingAdapter.setText(this.subtitleView, entryTitle);
      TextViewBindingAdapter.setText(this.nameView, entryName);
      TextViewBindingAdapter.setText(this.detailView, entryFormatClaimedAt);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Attaching the listener only on a full rebind is enough, since the same listener object
      // reads the current handler and item when tapped.
      VisibilityBindingAdapter.setClickListener(this.avatarView, this.clickListener, null);
    }
  }
}
