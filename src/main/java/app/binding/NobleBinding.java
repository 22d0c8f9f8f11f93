/*
 * Binds a noble list screen to a NobleViewModel and a NobleCallback. The view model exposes four
 * observable fields: show-empty, loading state, the list and the online count. executeBindings
 * registers them under local ids 0 to 3, and a later change comes back through onFieldChange,
 * which sets that field's dirty bit and returns true so another pass is scheduled. Each pass uses
 * the bits to choose what to recompute. The list size drives the content, status and empty
 * layouts, the count fills an online string, and the loading state is handed to the refresh
 * layout. A tap on the count view asks the presenter to retry.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import adapter.VisibilityBindingAdapter;
import app.ui.SmartRefreshExtKt;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.view.noble.NobleCallback;
import fm.qingting.lib.zhibo.view.noble.NobleItem;
import fm.qingting.lib.zhibo.view.noble.NobleViewModel;
import fm.qingting.live.BR;
import callback.ClickHandler;

import java.util.List;

public class NobleBinding extends NobleBaseBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final android.widget.LinearLayout contentLayoutView;

  @Nullable
  private final android.view.View.OnClickListener clickListener;

  @NonNull
  private final android.widget.TextView countView;

  @NonNull
  private final android.widget.TextView statusView;

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark a change in show-empty, loading, list and count. 0x10 marks a
   * new view model, 0x20 a new presenter and 0x40 a full rebind. Bits 0x80 to 0x400 are set inside
   * executeBindings from the list size.
   */
  private long dirtyFlags = -1L;

  public NobleBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots, all found by binding tag, since no includes or id-only views are declared.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private NobleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The four local fields match the four observables that executeBindings registers with ids 0
    // to 3.
    super(bindingComponent, root, 4, (DataBindingRecyclerView) bindings[7], (LinearLayout) bindings[3],
        (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[2], (SmartRefreshLayout) bindings[6]);
    this.recyclerView.setTag(null);
    this.statusLayout.setTag(null);
    this.emptyLayout.setTag(null);
    this.contentLayoutView = (LinearLayout) bindings[0];
    this.contentLayoutView.setTag(null);
    this.countView = (TextView) bindings[1];
    this.countView.setTag(null);
    this.statusView = (TextView) bindings[5];
    this.statusView.setTag(null);
    this.contentLayout.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // A single listener, attached to the count view only on a full rebind.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  private boolean onListChanged(ObservableField<List<NobleItem>> inObservable,
      int fieldId) {
    boolean result = true;
    // Only a whole-field notification (BR._all, which ObservableField sends on set) marks the list
    // dirty. Any other field id is ignored and reported as unhandled. The three handlers below
    // follow the same rule for their own bits.
    if (fieldId == BR._all) {

      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
    }
    else {
      result = false;
    }
    return result;
  }

  private boolean onLoadingChanged(ObservableField<Boolean> inObservable, int fieldId) {
    boolean result = true;
    if (fieldId == BR._all) {

      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
    }
    else {
      result = false;
    }
    return result;
  }

  private boolean onCountChanged(ObservableField<Integer> inObservable, int fieldId) {
    boolean result = true;
    if (fieldId == BR._all) {

      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
    }
    else {
      result = false;
    }
    return result;
  }

  private boolean onVisibleChanged(ObservableField<Boolean> inObservable, int fieldId) {
    boolean result = true;
    if (fieldId == BR._all) {

      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
    }
    else {
      result = false;
    }
    return result;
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
      // Only 0x40 is set, yet each mask tested on the incoming flags includes it, so a full rebind
      // recomputes and rewrites everything.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local id is the one passed to updateRegistration in executeBindings: 0 show-empty, 1
    // loading, 2 list, 3 count. An unknown id returns false.
    switch (localFieldId) {
      case 0 :
      {
        return onVisibleChanged((ObservableField<Boolean>) object, fieldId);
      }
      case 1 :
      {
        return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
      }
      case 2 :
      {
        return onListChanged((ObservableField<List<NobleItem>>) object, fieldId);
      }
      case 3 :
      {
        return onCountChanged((ObservableField<Integer>) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public final void onClick(int i, android.view.View view) {
    NobleCallback _presenter = mPresenter;
    final boolean _presenterNotNull = _presenter != null;
    // Retry is forwarded only when a presenter is set; the view model plays no part in the tap.
    if (_presenterNotNull) {

      _presenter.onRetry();
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((NobleViewModel) variable);
    }
    else if (BR.handler == variableId) {
      // The handler variable id is stored as the presenter.
      setPresenter((NobleCallback) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable NobleCallback Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // Bit 0x20 falls only in the list-reading and recycler masks (0x75, 0x74), so a new
      // presenter just rebinds the recycler with the current list.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  public void setViewModel(@Nullable NobleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in every view-model mask, so a new view model re-registers all four
      // observables and refreshes every view. A null one registers null for each id.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Taking and clearing the bits under the lock lets a change that arrives mid-pass set new
      // bits for the next pass.
      this.dirtyFlags = 0;
    }
    java.lang.String TitleX1JavaLangStringX0 = null;
    ObservableField<List<NobleItem>> nobleItems = null;
    boolean empty = false;
    ObservableField<Boolean> List1 = null;
    List<NobleItem> ListItems2 = null;
    ObservableField<Boolean> show = null;
    boolean hasData = false;
    boolean contentVisibility = false;
    NobleViewModel viewModel = mViewModel;
    NobleCallback presenter = mPresenter;
    java.lang.Integer titleX2JavaLangStringInteger = null;
    ObservableField<Integer> title2 = null;
    java.lang.Boolean ShowEmpty = null;
    boolean ShowEmpty1 = false;
    boolean NoData = false;
    android.content.res.Resources statusViewResources = null;
    boolean statusVisibility = false;
    java.lang.Boolean Items1 = null;

    if ((dirtyFlags & 0x7fL) != 0) {
      // Runs for a show-empty change, a new view model or a full rebind. A null view model or
      // field unboxes to false, which makes NoData true.
      if ((dirtyFlags & 0x51L) != 0) {
        if (viewModel != null) {
          show = viewModel.getShowEmpty();
        }
        else {
          show = null;
        }
        updateRegistration(0, show);

        if (show != null) {
          ShowEmpty = show.get();
        }
        ShowEmpty1 = safeUnbox(ShowEmpty);
        NoData = !ShowEmpty1;
      }

      // Items1 stays null when there is no loading field and is passed as it is to
      // setRefreshEnabled at the end.
      if ((dirtyFlags & 0x52L) != 0) {
        if (viewModel != null) {
          List1 = viewModel.getLoadingState();
        }
        else {
          List1 = null;
        }
        updateRegistration(1, List1);

        if (List1 != null) {
          Items1 = List1.get();
        }
      }

      // The list is also read when only the presenter changed (0x20), because the recycler is
      // rebound with it.
      if ((dirtyFlags & 0x75L) != 0) {
        if (viewModel != null) {
          nobleItems = viewModel.getNobleList();
        }
        else {
          nobleItems = null;
        }
        updateRegistration(2, nobleItems);

        if (nobleItems != null) {
          ListItems2 = nobleItems.get();
        }

        // Visibility is derived only for show-empty, list, view-model or full-rebind changes; a
        // presenter-only change skips it.
        long _flagCheck2 = (dirtyFlags & 0x55L);
        if (_flagCheck2 != 0) {
          final boolean _listItemsNotNull = ListItems2 != null;
          // A null list counts as size 0, so null and empty lists both give hasData false. empty
          // is computed only when emptyLayout will be updated (mask 0x54). Example: 3 items gives
          // empty false and hasData true.
          int ListItems = _listItemsNotNull ? ListItems2.size() : 0;
          empty = ((dirtyFlags & 0x54L) != 0) ? (ListItems == 0) : false;
          hasData = ListItems > 0;

          if (_flagCheck2 != 0) {
            // With data, 0x100 and 0x400 are set; without data, 0x80 and 0x200 are set. Only the
            // no-data pair makes the show-empty field get read again below.
            if (hasData) {
              dirtyFlags |= 0x100L;
              dirtyFlags |= 0x400L;
            }
            else {
              dirtyFlags |= 0x80L;
              dirtyFlags |= 0x200L;
            }
          }
        }
      }

      // The count is formatted into the online string, so a count of 12 fills the string's
      // placeholder with 12.
      if ((dirtyFlags & 0x58L) != 0) {
        if (viewModel != null) {
          title2 = viewModel.getOnlineCount();
        }
        else {
          title2 = null;
        }
        updateRegistration(3, title2);

        if (title2 != null) {
          titleX2JavaLangStringInteger = title2.get();
        }
        statusViewResources = this.statusView.getResources();
        TitleX1JavaLangStringX0 = statusViewResources.getString(R.string.zhibo_noble_online, titleX2JavaLangStringInteger);
      }
    }

    // without list items the show-empty flag decides both layouts
    long _flagCheck4 = (dirtyFlags & 0x280L);
    // Reads show-empty again when there is no data. A list-only change skips the first block, so
    // ShowEmpty1 would otherwise stay false.
    if (_flagCheck4 != 0) {
      if (viewModel != null) {
        show = viewModel.getShowEmpty();
      }
      updateRegistration(0, show);

      if (show != null) {
        ShowEmpty = show.get();
      }
      ShowEmpty1 = safeUnbox(ShowEmpty);
      if ((dirtyFlags & 0x200L) != 0) {
        NoData = !ShowEmpty1;
      }
    }

    long _flagCheck5 = (dirtyFlags & 0x55L);
    if (_flagCheck5 != 0) {
      // With data, both layouts show. Example with no data: an empty list with show-empty true
      // gives NoData false, so content is hidden and status shown. With show-empty false it is the
      // reverse.
      contentVisibility = hasData || NoData;
      statusVisibility = hasData || ShowEmpty1;
    }
    if ((dirtyFlags & 0x74L) != 0) {

      // The recycler receives the current list and presenter on list, view-model, presenter or
      // full-rebind changes.
      RecyclerBinder.bind(this.recyclerView, ListItems2, presenter);
    }
    if ((dirtyFlags & 0x55L) != 0) {

      VisibilityBindingAdapter.setVisible(this.statusLayout, (statusVisibility));
      VisibilityBindingAdapter.setVisible(this.contentLayout, (contentVisibility));
    }
    if ((dirtyFlags & 0x54L) != 0) {

      VisibilityBindingAdapter.setVisible(this.emptyLayout, (empty));
    }
    if ((dirtyFlags & 0x51L) != 0) {

      // countView is visible exactly when show-empty is false, and it is only rewritten when the
      // show-empty block ran.
      VisibilityBindingAdapter.setVisible(this.countView, (NoData));
    }
    if ((dirtyFlags & 0x40L) != 0) {

      // Only a full rebind attaches the retry listener to the count view.
      VisibilityBindingAdapter.setClickListener(this.countView, this.clickListener, null);
    }
    if ((dirtyFlags & 0x58L) != 0) {

      TextViewBindingAdapter.setText(this.statusView, (TitleX1JavaLangStringX0));
    }
    if ((dirtyFlags & 0x52L) != 0) {

      SmartRefreshExtKt.setRefreshEnabled(this.refreshLayout, (Items1));
    }
  }
}
