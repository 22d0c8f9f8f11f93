/*
 * Declares the binding holder for a layout with a recycler list and an index bar, which the
 * constructor stores once as final fields. The view model and adapter variables live in protected
 * fields that the getters return as they stand, so they read null until a subclass assigns them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.areacode.AreaCodeView;
import fm.qingting.live.page.areacode.AreaCodeViewModel;
import fm.qingting.live.view.RecyclerIndexBar;

public abstract class AreaCodeBinding extends ViewDataBinding {
  public final RecyclerIndexBar indexBar;

  public final DataBindingRecyclerView areaList;

  protected AreaCodeViewModel viewModel;

  protected AreaCodeView adapter;

  protected AreaCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerIndexBar indexBar, DataBindingRecyclerView areaList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexBar = indexBar;
    this.areaList = areaList;
  }

  public abstract void setViewModel(AreaCodeViewModel viewModel);

  public abstract void setAdapter(AreaCodeView adapter);

  /**
   * Returns the protected field directly, with no copy or null check.
   */
  public AreaCodeViewModel getViewModel() {
    return viewModel;
  }

  public AreaCodeView getAdapter() {
    return adapter;
  }
}
