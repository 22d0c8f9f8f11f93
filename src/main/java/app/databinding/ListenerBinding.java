package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import podhostin.GarbeNiaItem;
import podhostin.GarbeNiaListItem;

/**
 * Binding with no view fields, holding only an item and a click handler.
 */
public abstract class ListenerBinding extends ViewDataBinding {
  protected GarbeNiaItem viewModel;

  protected GarbeNiaListItem.ClickHandler handler;

  protected ListenerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
