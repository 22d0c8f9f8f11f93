/*
 * Abstract base for the host list page. The constructor stores seven views in argument order, and
 * a subclass implements the three abstract setters that change the variables. The arguments
 * include two TextViews and two LinearLayouts, so a swapped pair of either type still compiles but
 * fills the wrong fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.streaming.garbenia.PodHostInListViewModel;
import podhostin.PodHostInListItem;
import podhostin.PodHostTabsFragment;

/**
 * Base binding for the host list: refreshable list, empty layout, loading layout with a Lottie
 * view, title and count texts.
 */
public abstract class PodHostInListBinding extends ViewDataBinding {
  public final LinearLayout emptyLayout;

  public final TextView titleText;

  public final TextView countText;

  public final DataBindingRecyclerView hostList;

  public final LinearLayout loadingLayout;

  public final LottieAnimationView loadingView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * This field and the two below start as null and change only through the setters below.
   */
  protected PodHostInListViewModel viewModel;

  protected PodHostInListItem.ClickHandler handler;

  /**
   * Despite its name, itemHandler holds a PodHostTabsFragment.TabType value, not a listener.
   */
  protected PodHostTabsFragment.TabType itemHandler;

  protected PodHostInListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout, TextView titleText, TextView countText,
      DataBindingRecyclerView hostList, LinearLayout loadingLayout, LottieAnimationView loadingView,
      SmartRefreshLayout refreshLayout) {
    // The view fields are final and set only here, so a subclass must pass every view at
    // construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.countText = countText;
    this.hostList = hostList;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Three variables, each with its own abstract setter.
   */
  public abstract void setHandler(PodHostInListItem.ClickHandler handler);

  public abstract void setItemHandler(PodHostTabsFragment.TabType itemHandler);

  /**
   * The view model can be replaced at any time. The subclass then reads its list, loading and
   * refresh LiveData again on the next pass.
   */
  public abstract void setViewModel(PodHostInListViewModel viewModel);
}
