/*
 * Abstract data-binding base for a list layout. It holds an ImageView named emptyIcon and a
 * DataBindingRecyclerView, both fixed by the constructor, plus two protected variables: a click
 * handler and a list of WordListItem. It declares no setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

import fastword.ItemClickHandler;
import fastword.WordListItem;

import java.util.List;

public abstract class ItemListBinding extends ViewDataBinding {
  public final ImageView emptyIcon;

  public final DataBindingRecyclerView itemList;

  protected ItemClickHandler clickHandler;

  protected List<WordListItem> mItems;

  protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIcon, DataBindingRecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.itemList = itemList;
  }
}
