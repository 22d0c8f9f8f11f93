/*
 * Holds direct references to a layout's banner list view and its indicator view, and passes the
 * binding component, root view and observed-field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.BannerRecyclerView;
import fm.qingting.lib.ui.view.IndicatorView;

public abstract class BannerIndicatorBinding extends ViewDataBinding {
  public final BannerRecyclerView bannerRecycler;

  public final IndicatorView indicatorView;

  protected BannerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerRecyclerView bannerRecycler, IndicatorView indicatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerRecycler = bannerRecycler;
    this.indicatorView = indicatorView;
  }
}
