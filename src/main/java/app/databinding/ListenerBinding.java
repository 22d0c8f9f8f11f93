package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import garbenia.GarbeNiaItem;
import garbenia.GarbeNiaItem2;

/**
 * Binding with no view fields, holding only an item and a click handler.
 */
public abstract class ListenerBinding extends ViewDataBinding {
  protected GarbeNiaItem mViewModel;

  protected GarbeNiaItem2.ItemClickHandler mHandler;

  protected ListenerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
