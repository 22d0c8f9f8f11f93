/*
 * Concrete binding for a FrameLayout holding an image view, a DataBindingRecyclerView and two
 * texts, with one variable, a RejectReasonDialog.CloseListener. setModel stores the listener in
 * items and requests a rebind. executeBindings wires only the image's click, and the click
 * callback calls onClose on whatever items holds at that moment, if anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import app.binding.handler.ClickHandler;
import dialog.RejectReasonDialog;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.R;

public class RecyclerBindingImpl extends RecyclerBaseBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final FrameLayout rootLayout;

  private final ImageView imageView;

  private final View.OnClickListener clickCallback;

  /**
   * Bits: 0x1 means the model was set and 0x2 means a full rebind.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds  = new SparseIntArray();
    // Slots 2 to 4 are found by view id. Slots 0 and 1, the root and the image, are found by their
    // marker tags, which the constructor clears.
    sViewsWithIds.put(R.id.root, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.descText, 4);
  }

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (DataBindingRecyclerView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    setRootTag(root);
    // Source id 1; the callback ignores it because only one clickable view exists.
    this.clickCallback = new ClickHandler(this, 1);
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 50 is the only variable; any other id returns false and stores nothing.
    if (50 == variableId) {
        setModel((RejectReasonDialog.CloseListener) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(RejectReasonDialog.CloseListener Model) {
    this.items = Model;
    synchronized(this) {
        // Bit 0x1 schedules a pass in which no block runs, since executeBindings tests only 0x2.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(50);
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
    if ((dirtyFlags & 0x2L) != 0) {
        // The listener is attached once per full rebind and reads the model on each click, so
        // replacing the model needs no rebind.
        ViewClickBindings.setOnClick(this.imageView, clickCallback, null);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // A snapshot keeps the null check and the call on the same reference even if setModel runs in
    // between.
    RejectReasonDialog.CloseListener model = items;
    if (model != null) {
        model.onClose();
    }
  }
}
