/*
 * Binds a headline entry spread over several root views to a HeadlineData state. setEntryState
 * records a dirty bit and requests a rebind. executeBindings then reads the state, hides most
 * views when there is no headline, and loads the avatars, the background, the gift icon and the
 * gift count. Eight slots are mapped across the roots: seven by binding tag and one by id. A
 * second pair of bits, set during the pass, selects which of the two background getters is called,
 * so only one of them runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.view.headline.HeadlineEntryView;
import fm.qingting.live.BR;

public class HeadlineEntryBinding2 extends HeadlineEntryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The scrolling text view has an id but no binding tag, so it is mapped into slot 7 by id.
    // This is why the constructor clears no tag for that view.
    sViewsWithIds.put(R.id.tv_scroll, 7);
  }

  /**
   * Bit 0x1 marks a new state and 0x2 a full rebind. During executeBindings, 0x4 is set for the
   * no-headline case and 0x8 for the headline case. -1 keeps everything pending until the
   * constructor narrows it.
   */
  private long dirtyFlags = -1L;

  public HeadlineEntryBinding2(DataBindingComponent bindingComponent, View[] root) {
    // The whole array of roots is searched for the eight slots, and only root[0] is handed to the
    // base class as the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private HeadlineEntryBinding2(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0], 0, (FrameLayout) bindings[1], (ImageView) bindings[5],
        (ImageView) bindings[4], (ImageView) bindings[0], (ImageView) bindings[2],
        (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[7]);
    this.rootLayout.setTag(null);
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.thirdImage.setTag(null);
    this.fourthImage.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    // Every root in the array is tagged, not just root[0] passed to the base constructor.
    setRootTag(root);
    // Narrows the pending mask to the full-rebind bit so the first pass loads every view.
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

  /**
   * No observable fields are registered (zero local fields), so there is never a field change to
   * react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.entryState == variableId) {
      setEntryState((HeadlineEntryView.HeadlineData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEntryState(@Nullable HeadlineEntryView.HeadlineData EntryState) {
    this.entryState = EntryState;
    synchronized(this) {
      // Bit 0x1 is within the 0x3 mask, so a new state redraws every view. A null state leaves
      // hasHeadLine false and hides the headline views.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.entryState);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock before any view work, so a setEntryState
      // during this pass schedules another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String entryStatePodcasterAvatar = null;
    java.lang.String entryStateGiftIcon = null;
    boolean entryStateHasHeadLine = false;
    java.lang.String entryStateEmptyBackground = null;
    java.lang.String entryStateUserAvatar = null;
    boolean AvatarGone = false;
    java.lang.String entryStateBackground = null;
    HeadlineEntryView.HeadlineData entryState = this.entryState;
    java.lang.Integer entryStateGiftNum = null;
    java.lang.String entryState_giftNumJavaLangStringX0 = null;

    long _flagCheck = (dirtyFlags & 0x3L);
    if (_flagCheck != 0) {
      // A null state leaves every local at null or false, which then behaves exactly like the
      // no-headline case.
      if (entryState != null) {
        entryStateHasHeadLine = entryState.getHasHeadLine();
        entryStateGiftIcon = entryState.getGiftIcon();
        entryStatePodcasterAvatar = entryState.getPodcasterAvatar();
        entryStateGiftNum = entryState.getGiftNum();
        entryStateUserAvatar = entryState.getUserAvatar();
      }
      if (entryStateHasHeadLine) {
        // Bit 0x8 for a headline, or 0x4 without one, tells the next two steps which background
        // getter to call.
        dirtyFlags |= 0x8L;
      }
      else {
        dirtyFlags |= 0x4L;
      }
      // This is true when there is no headline, and it is the flag every setGone call below
      // receives.
      AvatarGone = !entryStateHasHeadLine;
      // The count gets an x prefix, so a gift count of 5 shows as x5.
      entryState_giftNumJavaLangStringX0 = "x" + entryStateGiftNum;
    }
    // Only the no-headline case reads the empty background. The null check matters here because a
    // null state also takes this branch.
    if ((dirtyFlags & 0x4L) != 0 && entryState != null) {
      entryStateEmptyBackground = entryState.getEmptyBackground();
    }
    if ((dirtyFlags & 0x8L) != 0 && entryState != null) {
      entryStateBackground = entryState.getBackground();
    }
    if (_flagCheck != 0) {
      // with a headline the regular background is shown, otherwise the empty one
      entryStateBackground = entryStateHasHeadLine ? entryStateBackground : entryStateEmptyBackground;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The root, both avatars, the gift icon and both texts share this flag and hide together.
      // thirdImage has no setGone and always receives whichever background was chosen.
      VisibilityBindingAdapter.setGone(this.rootLayout, (AvatarGone));
      VisibilityBindingAdapter.setGone(this.firstImage, (AvatarGone));
      // Both avatar loads use the same border width and color from resources. The background and
      // gift icon loads pass no border.
      ImageBindingAdapter.loadImage(this.firstImage, entryStatePodcasterAvatar, null, null, null, true, null, null, this.firstImage.getResources().getDimension(R.dimen.liveshow_headline_entry_avatar_border), getColorFromResource(this.firstImage, R.color.liveshow_headline_entry_avatar_border), null, false, null);
      VisibilityBindingAdapter.setGone(this.secondImage, (AvatarGone));
      ImageBindingAdapter.loadImage(this.secondImage, entryStateUserAvatar, null, null, null, true, null, null, this.secondImage.getResources().getDimension(R.dimen.liveshow_headline_entry_avatar_border), getColorFromResource(this.secondImage, R.color.liveshow_headline_entry_avatar_border), null, false, null);
      ImageBindingAdapter.loadImage(this.thirdImage, entryStateBackground, null, null, null, null, null, null, null, null, null, false, null);
      VisibilityBindingAdapter.setGone(this.fourthImage, (AvatarGone));
      ImageBindingAdapter.loadImage(this.fourthImage, entryStateGiftIcon, null, null, null, null, null, null, null, null, null, false, null);
      VisibilityBindingAdapter.setGone(this.firstText, (AvatarGone));
      // secondText gets the x-prefixed count; firstText has no text set here, only its visibility.
      TextViewBindingAdapter.setText(this.secondText, entryState_giftNumJavaLangStringX0);
      VisibilityBindingAdapter.setGone(this.secondText, (AvatarGone));
    }
  }
}
