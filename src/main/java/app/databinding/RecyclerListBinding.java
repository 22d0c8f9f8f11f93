/*
 * Declares a recycler layout with an empty view and an empty text, plus a title string and a
 * label-picker listener set through abstract setters. No getters are declared, so the variables
 * are reachable only from subclasses or this package.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.LabelPickerDialog2;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  public final View emptyView;

  public final DataBindingRecyclerView recyclerView;

  public final TextView emptyText;

  protected String title;

  protected LabelPickerDialog2.Listener handler;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, DataBindingRecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setHandler(LabelPickerDialog2.Listener handler);

  public abstract void setTitle(String title);
}
