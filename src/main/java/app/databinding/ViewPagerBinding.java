/*
 * Declares a binding holder whose only view, a NoScrollViewPager, is stored once by the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.NoScrollViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {
  public final NoScrollViewPager viewPager;

  protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
