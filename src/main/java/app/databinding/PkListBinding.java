/*
 * Declares the views of a PK list page: a root layout, two text views, a data-binding recycler
 * view inside a refresh layout, an empty-state layout with a Lottie animation view, and a count
 * text. Three variables are held in protected fields and exposed through abstract setters: a page
 * handler typed as a tab type, a PkListViewModel and an item click handler.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.streaming.garbenia.PkListViewModel;
import podhostin.PodHostInListItem;
import podhostin.PodHostTabsFragment;

public abstract class PkListBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final DataBindingRecyclerView recyclerView;

  public final LinearLayout emptyLayout;

  public final LottieAnimationView animationView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView countText;

  protected PodHostTabsFragment.TabType pageHandler;

  protected PkListViewModel viewModel;

  protected PodHostInListItem.ClickHandler itemHandler;

  /**
   * Each view argument is stored unchanged in the public field of the same name. The binding
   * component, root and observed-field count go to ViewDataBinding.
   */
  protected PkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView firstText, TextView secondText,
      DataBindingRecyclerView recyclerView, LinearLayout emptyLayout,
      LottieAnimationView animationView, SmartRefreshLayout refreshLayout, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.animationView = animationView;
    this.refreshLayout = refreshLayout;
    this.countText = countText;
  }

  public abstract void setPageHandler(PodHostTabsFragment.TabType pageHandler);

  public abstract void setViewModel(PkListViewModel viewModel);

  public abstract void setItemHandler(PodHostInListItem.ClickHandler itemHandler);
}
