/*
 * Binds a page whose only view is a data-binding recycler list, alongside a list of drop-pop items
 * and an item click listener. The setters are abstract, so a subclass decides how items and the
 * listener reach the list. The getters simply read back the protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.droppop.DropPopItem;
import app.droppop.DropPopWindow.ItemClickListener;
import fm.qingting.lib.view.DataBindingRecyclerView;

import java.util.List;

public abstract class ListPageBinding extends ViewDataBinding {
  @NonNull
  public final DataBindingRecyclerView recyclerList;

  protected List<DropPopItem> items;

  protected ItemClickListener listModel;

  protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DataBindingRecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }

  public abstract void setItems(@Nullable List<DropPopItem> items);

  public abstract void setListModel(@Nullable ItemClickListener listModel);

  /**
   * Returns the field as stored, including null before any assignment. This class never writes
   * items itself, so the result reflects only what the subclass's setItems kept.
   */
  @Nullable
  public List<DropPopItem> getItems() {
    return items;
  }

  @Nullable
  public ItemClickListener getListModel() {
    return listModel;
  }
}
