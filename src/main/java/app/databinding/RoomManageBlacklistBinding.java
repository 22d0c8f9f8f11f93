/*
 * Holds the refresh layout of a blacklist page together with a child view model and an item
 * listener. Both variables are bound through abstract setters for a concrete subclass, and the
 * constructor only stores the refresh layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.hilt.BlacklistItemListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import fm.qingting.live.page.roommanage.viewmodel.RoomManageBlacklistChildViewModel;

public abstract class RoomManageBlacklistBinding extends ViewDataBinding {
  public final SmartRefreshLayout refreshLayout;

  protected RoomManageBlacklistChildViewModel viewModel;

  protected BlacklistItemListener handler;

  protected RoomManageBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  public abstract void setHandler(BlacklistItemListener handler);

  public abstract void setViewModel(RoomManageBlacklistChildViewModel viewModel);
}
