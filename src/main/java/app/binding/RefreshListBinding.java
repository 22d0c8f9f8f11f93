/*
 * Base binding for a refreshable accessory list, holding eight views and four variables that
 * AccessoryItemBinding fills. The subclass setters write loading, accessory, clickHandler and
 * viewModel here, and its executeBindings reads them back on each pass. The constructor only
 * stores the mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.accessory.AccessoryItem;
import app.accessory.AccessoryItemListener;
import app.accessory.AccessoryListViewModel;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DataBindingRecyclerView recyclerView;

  @NonNull
  public final TextView countText;

  /**
   * loading and accessory are observed by the subclass through local field slots, while
   * clickHandler is a plain reference read at bind and click time.
   */
  protected LiveData<Boolean> loading;

  protected LiveData<AccessoryItem> accessory;

  protected AccessoryItemListener clickHandler;

  /**
   * The view model's own loading and items LiveData are looked up and observed during the
   * subclass's binding pass, not when this field is set.
   */
  protected AccessoryListViewModel viewModel;

  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, TextView errorText, FrameLayout contentLayout,
      SmartRefreshLayout refreshLayout, FrameLayout loadingLayout, TextView titleText,
      DataBindingRecyclerView recyclerView, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.loadingLayout = loadingLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.countText = countText;
  }
}
