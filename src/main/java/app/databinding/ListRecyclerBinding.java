/*
 * Declares an action-sheet list layout with an empty-state text and a recycler, plus the item list
 * and the action-sheet listener as bound variables. The getters return the stored fields as they
 * are, and setting them is left to the abstract setters of a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bottomsheet.ActionSheet;
import fm.qingting.lib.view.DataBindingRecyclerView;

import java.util.List;

public abstract class ListRecyclerBinding extends ViewDataBinding {
  public final TextView emptyText;

  public final DataBindingRecyclerView listView;

  protected List<ActionSheet.ActionItem> items;

  protected ActionSheet.ActionSheetListener handler;

  protected ListRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, DataBindingRecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.listView = listView;
  }

  public abstract void setHandler(ActionSheet.ActionSheetListener handler);

  public ActionSheet.ActionSheetListener getHandler() {
    return handler;
  }

  public List<ActionSheet.ActionItem> getItems() {
    return items;
  }

  public abstract void setItems(List<ActionSheet.ActionItem> items);
}
