/*
 * Binds the guild list screen: a title, a DataBindingRecyclerView inside a SmartRefreshLayout, and
 * two bindable variables. The concrete class implements the setters, and the getters here return
 * whatever was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.guild.viewmodel.GuildViewModel;
import guild.quit.GuildFragment;

public abstract class GuildBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final DataBindingRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Receives the screen's event callbacks. It is protected so that the generated setter in the
   * subclass can assign it.
   */
  @Bindable
  protected GuildFragment.GuildEventListener mPresenter;

  @Bindable
  protected GuildViewModel mViewModel;

  protected GuildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, DataBindingRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Both setters are abstract. The implementation stores the value, marks it dirty and schedules a
   * rebind, and each accepts null.
   */
  public abstract void setPresenter(@Nullable GuildFragment.GuildEventListener presenter);

  public abstract void setViewModel(@Nullable GuildViewModel viewModel);

    /**
     * Returns the stored field directly, which is null until setPresenter has been called.
     */
    public GuildFragment.GuildEventListener getPresenter() {
        return mPresenter;
    }

    public GuildViewModel getViewModel() {
        return mViewModel;
    }
}
