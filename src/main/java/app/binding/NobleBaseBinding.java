/*
 * Declares what a noble-list screen binding holds. The subclass setters store the callback and the
 * view model, which are read during binding and on taps. The subclass constructor hands in the
 * recycler, status, empty, content and refresh views, which stay fixed once constructed.
 */
package app.binding;

import androidx.annotation.Nullable;

import fm.qingting.lib.zhibo.view.noble.NobleCallback;
import fm.qingting.lib.zhibo.view.noble.NobleViewModel;

public abstract class NobleBaseBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Read at tap time, so a presenter set after the last rebind still receives retry taps.
   */
  protected NobleCallback mPresenter;

  protected NobleViewModel mViewModel;

  @Nullable
  public final fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView recyclerView;

  @Nullable
  public final android.widget.LinearLayout statusLayout;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @Nullable
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  protected NobleBaseBinding(java.lang.Object _bindingComponent, android.view.View _root,
      int _localFieldCount,
      fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView recyclerView,
      android.widget.LinearLayout statusLayout,
      androidx.constraintlayout.widget.ConstraintLayout emptyLayout,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.emptyLayout = emptyLayout;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
  }
}
