/*
 * Holds the views of the day/week fans rank layout and pushes five variables onto them.
 * setVariable routes each variable id to a setter that stores the value, ORs its dirty bit under
 * the lock and requests a rebind, so several changes made before a pass are handled together.
 * executeBindings takes and clears the bits and updates only the views whose bits are set. It
 * hands the list and handler to RecyclerBinder, forwards the keyword and regulation info to the
 * included regulation binding, and runs that binding in the same pass. Two ClickHandler listeners
 * route taps back through onCallbackClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fansrank.DayWeekFansRankFragment;
import fansrank.RegulationPanel;
import fansrank.FansRankItem;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.lib.zhibo.R;

import java.util.List;

import adapter.VisibilityBindingAdapter;

import app.ui.recycler.RecyclerBinder;

import fm.qingting.live.BR;

import app.callback.ClickHandler;

/**
 * Binding of liveshow_fans_rank_day_week2 (DayWeekFansRankFragment). Dirty bits: 1 is the
 * regulation include, 2 expanded, 4 rankList, 8 rankHandler, 16 regulationInfo, 32 keyword, and
 * 64 means a full rebind.
 */
public class LiveshowFansRankDayWeek2Binding extends RankFragmentBaseBinding implements ClickHandler.ClickCallback {
  /**
   * Slot 5 is not a tagged view: it is filled by inflating liveshow_rank_regulation_layout inside
   * the root (index 0) and binding it.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray SPARSE_IDS;

  /**
   * Every bit is set at first, so the binding counts as pending until invalidateAll narrows the
   * flags to 64.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener regulationClickListener;

  private final View.OnClickListener handlerClickListener;

  static {
    // Nine slots: 0 root, 1 countView, 2 titleView, 3 recyclerView, 4 layoutView, 5 the included
    // regulation layout, and 6 to 8 the radio views found by id.
    INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    INCLUDES.setIncludes(0, new String[]{"liveshow_rank_regulation_layout"}, new int[]{5}, new int[]{R.layout.liveshow_rank_regulation_layout});
    SPARSE_IDS = new SparseIntArray();
    SPARSE_IDS.put(R.id.layout_radio, 6);
    SPARSE_IDS.put(R.id.radio_day, 7);
    SPARSE_IDS.put(R.id.radio_week, 8);
  }

  public LiveshowFansRankDayWeek2Binding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The count 9 has to cover the highest slot index, 8, used by the casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_IDS));
  }

  private LiveshowFansRankDayWeek2Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (LinearLayout) bindings[4]
        , (RadioGroup) bindings[6]
        , (RadioButton) bindings[7]
        , (RadioButton) bindings[8]
        , (DataBindingRecyclerView) bindings[3]
        , (TextView) bindings[1]
        , (ItemBinding) bindings[5]
        );
    this.titleView.setTag(null);
    this.layoutView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.countView.setTag(null);
    setContainedBinding(this.regulationLayout);
    setRootTag(root);
    // The numbers 1 and 2 are the sourceId values that onCallbackClick switches on.
    this.regulationClickListener = new ClickHandler(this, 1);
    this.handlerClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With none of its own bits pending, the included regulation binding can still have work, so
    // it is asked too.
    return regulationLayout.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 64 replaces any partial bits, and every block in executeBindings tests 0x40, so the next
      // pass redoes all views; the included layout is invalidated as well.
      mDirtyFlags = 64L;
    }
    regulationLayout.invalidateAll();
    requestRebind();
  }

  /**
   * Id 1 (countView) slides the regulation panel in; id 2 (layoutView) selects the day tab. A
   * null variable makes the click do nothing.
   */
  @Override
  public final void onCallbackClick(int sourceId, View callbackView) {
    switch (sourceId) {
      case 1: {
        RegulationPanel info = mRegulationInfo;
        if (info != null) {
          info.slideIn();
        }
        break;
      }
      case 2: {
        DayWeekFansRankFragment.DayWeekCallback handler = mRankHandler;
        if (handler != null) {
          handler.onDaySelected();
        }
        break;
      }
    }
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    regulationLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // An id this layout does not declare returns false, and a value of the wrong type fails its
    // cast with ClassCastException. Ids map to setters as shown, for example sortType to
    // setRegulationInfo.
    if (BR.rankEnabled == variableId) {
      setExpanded((Boolean) variable);
    }
    else if (BR.rankList == variableId) {
      setRankList((List<FansRankItem>) variable);
    }
    else if (BR.rankHandler == variableId) {
      setRankHandler((DayWeekFansRankFragment.DayWeekCallback) variable);
    }
    else if (BR.sortType == variableId) {
      setRegulationInfo((RegulationPanel) variable);
    }
    else if (BR.ruleTitle == variableId) {
      setKeyword((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExpanded(Boolean Expanded) {
    this.mExpanded = Expanded;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.rankEnabled);
    super.requestRebind();
  }

  @Override
  public void setRankList(List<FansRankItem> RankList) {
    this.mRankList = RankList;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(BR.rankList);
    super.requestRebind();
  }

  /**
   * The handler also goes to the list (bit 8), where a row tap calls its onItemClick.
   */
  @Override
  public void setRankHandler(DayWeekFansRankFragment.DayWeekCallback RankHandler) {
    this.mRankHandler = RankHandler;
    synchronized (this) {
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(BR.rankHandler);
    super.requestRebind();
  }

  @Override
  public void setRegulationInfo(RegulationPanel RegulationInfo) {
    this.mRegulationInfo = RegulationInfo;
    synchronized (this) {
      mDirtyFlags |= 16L;
    }
    notifyPropertyChanged(BR.sortType);
    super.requestRebind();
  }

  @Override
  public void setKeyword(String Keyword) {
    this.mKeyword = Keyword;
    synchronized (this) {
      mDirtyFlags |= 32L;
    }
    notifyPropertyChanged(BR.ruleTitle);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are taken and cleared under the lock, so a setter that runs during the pass sets
      // its bit again and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final Boolean expanded = this.mExpanded;
    final List<FansRankItem> rankList = this.mRankList;
    final DayWeekFansRankFragment.DayWeekCallback rankHandler = this.mRankHandler;

    // Example: a null expanded unboxes to false, so layoutView becomes visible.
    if ((dirtyFlags & 0x42L) != 0) {
      // The day/week switch is hidden while the list is expanded; a null value counts as false.
      VisibilityBindingAdapter.setVisible(this.layoutView, !ViewDataBinding.safeUnbox(expanded));
    }
    if ((dirtyFlags & 0x44L) != 0) {
      // A null list counts as empty, so the title is hidden for both null and empty lists.
      VisibilityBindingAdapter.setVisible(this.titleView, rankList != null && rankList.size() != 0);
    }
    // 0x4c is 4, 8 or 64, so a new list or a new handler rebinds the recycler.
    if ((dirtyFlags & 0x4cL) != 0) {
      RecyclerBinder.bind(this.recyclerView, rankList, rankHandler);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Attached only on a full rebind; the setOnClick wrapper lets through one click per 600 ms.
      VisibilityBindingAdapter.setOnClick(this.countView, this.regulationClickListener, null);
      VisibilityBindingAdapter.setOnClick(this.layoutView, this.handlerClickListener, null);
    }
    // 0x60 is the keyword bit or a full rebind; 0x50 below is the regulation info bit or a full
    // rebind.
    if ((dirtyFlags & 0x60L) != 0) {
      regulationLayout.setTitle(mKeyword);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      regulationLayout.setItem(mRegulationInfo);
    }
    // Runs the included binding's pending work now, after its title and item were set, instead of
    // waiting for its own rebind.
    ViewDataBinding.executeBindingsOn(this.regulationLayout);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Only a whole-object change of local field 0 marks bit 1, which keeps hasPendingBindings true
    // until the next pass clears it.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
}
