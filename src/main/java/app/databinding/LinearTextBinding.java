/*
 * Declares the binding holder for a text item inside a LinearLayout. The item is kept as a
 * protected BlockDurationDialog.ItemClickListener, and only the abstract setter exposes it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.room.useractions.BlockDurationDialog;

public abstract class LinearTextBinding extends ViewDataBinding {
  public final TextView textView;

  public final LinearLayout linearContainer;

  protected BlockDurationDialog.ItemClickListener item;

  protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, LinearLayout linearContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.linearContainer = linearContainer;
  }

  /**
   * The class declares no getter, so outside code can't read back the listener it set.
   */
  public abstract void setItem(BlockDurationDialog.ItemClickListener item);
}
