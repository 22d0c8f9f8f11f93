/*
 * Declares a binding with no view fields, holding only a PodHostInItem view model and a click
 * handler in protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import podhostin.PodHostInItem;
import podhostin.PodHostInListItem;

public abstract class ListenerBinding extends ViewDataBinding {
  protected PodHostInItem viewModel;

  protected PodHostInListItem.ClickHandler handler;

  protected ListenerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
