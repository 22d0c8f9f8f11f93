/*
 * Concrete binding for a menu layout with a title text, left and right layouts and a name text,
 * driven by four variables: two Boolean flags, a CommentMenuListener item and a title string. Each
 * setter stores its value, sets its own dirty bit, notifies its property id and requests a rebind.
 * executeBindings snapshots and clears the mask under the lock, then rebinds only the views whose
 * inputs changed. Click listeners are attached on full rebinds and route through
 * _internalCallbackOnClick, which reads the current item when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.autotrack.AutoTrackHelper;
import app.binding.click.ViewClickBindings;
import app.binding.handler.ClickHandler;
import adapters.TextBindingAdapter;
import adapter.VisibilityBindingAdapter;
import fm.qingting.live.R;
import fm.qingting.live.page.messagecenter.CommentMenuDialog;

public class MessageCenterBindingImpl extends MessageCenterBaseBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private final TextView nameView;

  private final View.OnClickListener clickCallback3;

  private final View.OnClickListener clickCallback2;

  private final View.OnClickListener clickCallback1;

  /**
   * Bits: 0x1 firstFlag, 0x2 secondFlag, 0x4 item, 0x8 title, 0x10 full rebind; it stays -1 until
   * invalidateAll narrows it.
   */
  private long mDirtyFlags = -1L;

  public MessageCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five view slots are mapped; index 0 is the root ConstraintLayout and index 2 the name text,
    // and the other three go to the base class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MessageCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[1]
        );
    // Clears the marker tags that mapBindings used to locate these views.
    this.titleText.setTag(null);
    this.leftLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameView = (TextView) bindings[2];
    this.nameView.setTag(null);
    this.rightLayout.setTag(null);
    setRootTag(root);
    // Each ClickHandler carries a source id that _internalCallbackOnClick switches on: 3 for the
    // title text, 2 for the left layout, 1 for the right layout.
    this.clickCallback3 = new ClickHandler(this, 3);
    this.clickCallback2 = new ClickHandler(this, 2);
    this.clickCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set. Every mask tested in executeBindings includes 0x10, so
        // all views are rebound.
        mDirtyFlags = 0x10L;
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
    // These ids match the notifyPropertyChanged calls in the setters: 63 firstFlag, 128
    // secondFlag, 50 item, 46 title. Any other id returns false and stores nothing.
    if (63 == variableId) {
        setFirstFlag((Boolean) variable);
    }
    else if (128 == variableId) {
        setSecondFlag((Boolean) variable);
    }
    else if (50 == variableId) {
        setItem((CommentMenuDialog.CommentMenuListener) variable);
    }
    else if (46 == variableId) {
        setTitle((String) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
        // Setting only 0x8 makes the next pass rebind the tracking data of both layouts but leaves
        // the name text alone.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setItem(CommentMenuDialog.CommentMenuListener Item) {
    this.item = Item;
    synchronized(this) {
        // Bit 0x4 triggers a pass, but no block in executeBindings reads item; clicks fetch it
        // directly, so a new item takes effect with no view update.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public void setFirstFlag(Boolean FirstFlag) {
    this.firstFlag = FirstFlag;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  public void setSecondFlag(Boolean SecondFlag) {
    this.secondFlag = SecondFlag;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(128);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and reset happen under one lock, so a setter running meanwhile sets its bit for
    // the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean firstFlag = this.firstFlag;
    java.lang.Boolean secondFlag = this.secondFlag;
    java.lang.String title = this.title;
    // Mask 0x19 covers firstFlag, title and a full rebind; the right layout's tracking name
    // depends on firstFlag, and its tracked value depends on title.
    long firstFlagOrTitleDirty = dirtyFlags & 0x19L;
    java.lang.String textViewAndroidStringStickys;
    java.lang.String textViewAndroidStringTops;

    if (firstFlagOrTitleDirty != 0) {
        // safeUnbox turns a null flag into false, so a flag that was never set picks the plain
        // labels.
        boolean firstFlagValue = ViewDataBinding.safeUnbox(firstFlag);
        if (firstFlagOrTitleDirty != 0) {
            dirtyFlags |= firstFlagValue ? 0x40L : 0x20L;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            dirtyFlags |= firstFlagValue ? 0x100L : 0x80L;
        }
        // Worked case: firstFlag true gives "cancel_top", while false or null gives "top".
        textViewAndroidStringTops = firstFlagValue ? "cancel_top" : "top";
        // The sticky label is built from resources only when firstFlag or a full rebind is
        // pending. After a title-only change it stays null, and the name text block below is
        // skipped.
        if ((dirtyFlags & 0x11L) != 0) {
            textViewAndroidStringStickys = firstFlagValue
                ? nameView.getResources().getString(R.string.cancel_sticky)
                : nameView.getResources().getString(R.string.sticky);
        }
        else {
            textViewAndroidStringStickys = null;
        }
    }
    else {
        textViewAndroidStringStickys = null;
        textViewAndroidStringTops = null;
    }
    long secondFlagDirty = dirtyFlags & 0x12L;
    // the right layout is shown while the second flag is not set
    boolean secondFlagUnset = secondFlagDirty != 0 ? !ViewDataBinding.safeUnbox(secondFlag) : false;
    // Runs only on a full rebind: it attaches the three click listeners and the fixed exposure and
    // click tracking switches.
    if ((dirtyFlags & 0x10L) != 0) {
        ViewClickBindings.setOnClick(this.titleText, clickCallback3, null);
        Boolean trackEnabled = Boolean.TRUE;
        AutoTrackHelper.setTrackExposure(this.leftLayout, trackEnabled);
        ViewClickBindings.setOnClick(this.leftLayout, clickCallback2, null);
        AutoTrackHelper.setTrackClick(this.rightLayout, trackEnabled);
        AutoTrackHelper.setTrackExposure(this.rightLayout, trackEnabled);
        ViewClickBindings.setOnClick(this.rightLayout, clickCallback1, null);
    }
    // Left-layout tracking uses the fixed name "delete" with the current title, so it refreshes on
    // a title change or a full rebind.
    if ((dirtyFlags & 0x18L) != 0) {
        AutoTrackHelper.bindAutoTrack(this.leftLayout, "delete", title, "position", null, null, null, null, null, null, null);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        TextBindingAdapter.setText(this.nameView, textViewAndroidStringStickys);
    }
    if (secondFlagDirty != 0) {
        VisibilityBindingAdapter.setVisible(this.rightLayout, secondFlagUnset);
    }
    // Example: setTitle alone leaves 0x8, so this block and the left-layout block run but the name
    // text block does not.
    if ((dirtyFlags & 0x19L) != 0) {
        AutoTrackHelper.bindAutoTrack(this.rightLayout, textViewAndroidStringTops, title, "position", null, null, null, null, null, null, null);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Read once so every case uses the same reference; a null item makes every click do nothing.
    CommentMenuDialog.CommentMenuListener item = this.item;
    switch (sourceId) {
      case 1:
        if (item != null) {
            item.onReport();
        }
        break;
      case 2:
        if (item != null) {
            item.onDelete();
        }
        break;
      case 3:
        if (item != null) {
            item.onReply();
        }
        break;
      default:
        break;
    }
  }
}
