/*
 * Abstract base for a binding with a recycler view and two text views, holding one listener
 * variable that subclasses set through setModel and that getModel returns. The constructor stores
 * the recycler passed as recyclerView in the rejectImgRc field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dialog.RejectReasonDialog;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final DataBindingRecyclerView rejectImgRc;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView totalText;
  // variables
  protected RejectReasonDialog.CloseListener items;

  protected RecyclerBaseBinding(Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull DataBindingRecyclerView recyclerView, @NonNull TextView countText,
      @NonNull TextView totalText) {
    // localFieldCount is the number of observable slots the subclass registers.
    super(bindingComponent, root, localFieldCount);
    this.rejectImgRc = recyclerView;
    this.countText = countText;
    this.totalText = totalText;
  }

  public abstract void setModel(@Nullable RejectReasonDialog.CloseListener items);

  @Nullable
  public RejectReasonDialog.CloseListener getModel() {
    return items;
  }
}
