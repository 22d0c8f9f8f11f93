/*
 * Declares the views and variables of a guild quit-history layout: a refresh layout and a
 * data-binding recycler view, plus a click handler and a view model. Subclasses store the handler
 * and view model in the protected fields through the abstract setters. The getters return whatever
 * was last stored, or null before any setter call.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.guild.viewmodel.GuildQuitHistoryViewModel;
import guild.quit.HistoryItemClickListener;

public abstract class GuildQuitHistoryBinding extends ViewDataBinding {
  public final DataBindingRecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Passed to the recycler view's bindData together with the history list.
   */
  protected HistoryItemClickListener mHandler;

  protected GuildQuitHistoryViewModel mViewModel;

  protected GuildQuitHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DataBindingRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setHandler(HistoryItemClickListener handler);

  public abstract void setViewModel(GuildQuitHistoryViewModel viewModel);

    public HistoryItemClickListener getHandler() {
        return mHandler;
    }

    public GuildQuitHistoryViewModel getViewModel() {
        return mViewModel;
    }
}
