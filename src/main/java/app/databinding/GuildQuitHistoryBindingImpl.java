/*
 * Fills the guild quit-history list. executeBindings reads the view model's history LiveData and
 * passes its current value, together with the click handler, to DataBindingRecyclerView.bindData.
 * Setting the handler or the view model, or a change in the observed history, each sets a dirty
 * bit and schedules a rebind. Both steps test the same mask 0xf, so any set bit rebinds the whole
 * list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.guild.viewmodel.GuildQuitHistoryViewModel;
import guild.quit.HistoryItemClickListener;

import java.util.List;

public class GuildQuitHistoryBindingImpl extends GuildQuitHistoryBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = null;

  /**
   * Bits: 0x1 means the history changed, 0x2 the handler was set, 0x4 the view model was set and
   * 0x8 full invalidation.
   */
  private long dirtyFlags = -1;

  public GuildQuitHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 is the root refresh layout and 1 the recycler view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final HistoryItemClickListener handler = this.mHandler;
    final GuildQuitHistoryViewModel viewModel = this.mViewModel;
    List<DataBindingRecyclerView.BindingItem> historyValue = null;

    if ((dirtyFlags & 0xfL) != 0) {
        LiveData<List<DataBindingRecyclerView.BindingItem>> history = null;
        if (viewModel != null) {
            history = viewModel.getHistory();
        }
        // Observing under local id 0 routes later history updates to onHistoryChanged. Passing
        // null stops observing when there is no view model or LiveData.
        updateLiveDataRegistration(0, history);
        if (history != null) {
            historyValue = history.getValue();
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {
            // historyValue stays null when the view model or LiveData is null or holds no value.
            // The list is still rebound with that null and the current handler.
            DataBindingRecyclerView.bindData(this.recyclerView, historyValue, handler);
    }
  }

  private GuildQuitHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (DataBindingRecyclerView) bindings[1]
      , (SmartRefreshLayout) bindings[0]
      );
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onHistoryChanged((LiveData) object, fieldId);
      }
      default: 
        return false;
    }
  }

  private boolean onHistoryChanged(LiveData<List<DataBindingRecyclerView.BindingItem>> history, int fieldId) {
    // Only fieldId 0 marks the history dirty. Returning true lets the base class schedule a
    // rebind.
    if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 50 and 146 select the handler and the view model. Any other id returns false so the
    // caller knows it was not consumed.
    if (50 == variableId) {
      this.setHandler((HistoryItemClickListener) variable);
    }
    else if (146 == variableId) {
      setViewModel((GuildQuitHistoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(HistoryItemClickListener handler) {
    this.mHandler = handler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public void setViewModel(GuildQuitHistoryViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(146);
    super.requestRebind();
  }

}
