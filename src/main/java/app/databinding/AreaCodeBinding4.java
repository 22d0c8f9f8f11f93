/*
 * Abstract data-binding base for a layout whose one bound variable is an AreaCodeItem, kept in
 * mViewModel for generated subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.areacode.AreaCodeItem;

public abstract class AreaCodeBinding4 extends ViewDataBinding {
  protected AreaCodeItem mViewModel;

  protected AreaCodeBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
