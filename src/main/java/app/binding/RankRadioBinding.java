/*
 * Concrete binding for the rank layout with radio buttons and one included layout. Construction
 * looks up nine views from the root into an array, casts them into the base fields, then calls
 * invalidateAll() to queue a full first pass. Each setter stores its value, ORs one bit into
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings() later takes and clears
 * the flags, updates only the views whose bits are set, and then flushes the included binding. Two
 * ClickHandler listeners send taps back to onCallbackClick() with their source id.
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

import fansrank.FansRankFragment;
import fansrank.RegulationPanel;
import fansrank.FansRankItem2;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.lib.zhibo.R;

import java.util.List;

import adapter.VisibilityBindingAdapter;

import app.ui.recycler.RecyclerBinder;

import fm.qingting.live.BR;

import app.callback.ClickHandler;

public class RankRadioBinding extends RankBinding implements ClickHandler.ClickCallback {
  /**
   * Declares the one included layout: its binding goes in slot 5, and it sits inside the view at
   * slot 0.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  /**
   * Maps views that carry no binding expression, found by resource id, to slots 6, 7 and 8.
   */
  private static final SparseIntArray SPARSE_IDS;

  // Bit set of bindings that still have to be evaluated.
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener userClickListener;

  private final View.OnClickListener handlerClickListener;

  static {
    // Nine slots, matching the count given to mapBindings and the indices 0 to 8 used by the
    // private constructor.
    INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    INCLUDES.setIncludes(0, new String[]{"liveshow_rank_regulation_layout"}, new int[]{5}, new int[]{R.layout.liveshow_rank_regulation_layout});
    SPARSE_IDS = new SparseIntArray();
    SPARSE_IDS.put(R.id.layout_radio, 6);
    SPARSE_IDS.put(R.id.radio_day, 7);
    SPARSE_IDS.put(R.id.radio_week, 8);
  }

  public RankRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and returns the views and the include's binding,
    // indexed by slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_IDS));
  }

  /**
   * Only a whole-object change of the include (BR._all) is recorded, as bit 1; any other field id
   * returns false. Bit 1 is in no mask in executeBindings(), which flushes the include on every
   * pass anyway.
   */
  private boolean setRegulationDirty(ItemBinding item, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Pending if any own dirty bit is set or if the include reports pending work of its own.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (regulationInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Replaces all bits with 64, which every mask in executeBindings() contains, so the next pass rebinds
   * everything. The include is reset as well.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 64L;
    }
    regulationInclude.invalidateAll();
    requestRebind();
  }

  /**
   * Source id 1 comes from userClickListener, attached to emptyText, and calls rankUser.slideIn().
   * Id 2 comes from handlerClickListener on regulationLayout and calls rankHandler.onSelected().
   * Each field is copied to a local so the null test and the call use one reference; a null target
   * or an unknown id does nothing.
   */
  @Override
  public final void onCallbackClick(int sourceId, View callbackView) {
    boolean state = false;
    switch (sourceId) {
      case 1: {
        RegulationPanel item1 = rankUser;
        state = (item1 != null) ;
        if (state) {
          item1.slideIn();
        }
        break;
      }
      case 2: {
        FansRankFragment.TabListener item2 = rankHandler;
        state = (item2 != null) ;
        if (state) {
          item2.onSelected();
        }
        break;
      }
    }
  }

  /**
   * Forwarded so the included binding uses the same lifecycle owner as this one.
   */
  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    regulationInclude.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Routes a BR id to its typed setter. An argument of the wrong type fails with
   * ClassCastException, and an unknown id returns false so the caller knows it was not handled.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (fm.qingting.live.BR.rankEnabled == variableId) {
      setRankEnabled((Boolean) variable);
    }
    else if (fm.qingting.live.BR.rankItems == variableId) {
      setRankItems((List<FansRankItem2>) variable);
    }
    else if (fm.qingting.live.BR.rankHandler == variableId) {
      setRankHandler((FansRankFragment.TabListener) variable);
    }
    else if (fm.qingting.live.BR.rankUser == variableId) {
      setRankUser((RegulationPanel) variable);
    }
    else if (fm.qingting.live.BR.rankTitleValue == variableId) {
      setRankTitleValue((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRankItems(List<FansRankItem2> item) {
    this.rankItems = item;
    synchronized(this) {
      // Bit 4 drives rankTitle visibility and the list contents in the next pass.
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.rankItems);
    super.requestRebind();
  }

  /**
   * Bit 8 gates no step in executeBindings(). rankHandler is read only when a click arrives.
   */
  @Override
  public void setRankHandler(FansRankFragment.TabListener item) {
    this.rankHandler = item;
    synchronized(this) {
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.rankHandler);
    super.requestRebind();
  }

  @Override
  public void setRankTitleValue(String item) {
    this.rankTitleValue = item;
    synchronized(this) {
      // Bit 32 pushes the title into the included binding.
      mDirtyFlags |= 32L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.rankTitleValue);
    super.requestRebind();
  }

  @Override
  public void setRankUser(RegulationPanel item) {
    this.rankUser = item;
    synchronized(this) {
      // Bit 16 pushes rankUser into the included binding as its item; the field is also read on
      // each click with id 1.
      mDirtyFlags |= 16L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.rankUser);
    super.requestRebind();
  }

  @Override
  public void setRankEnabled(Boolean item) {
    this.rankEnabled = item;
    synchronized(this) {
      // Bit 2 recomputes regulationLayout visibility.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.rankEnabled);
    super.requestRebind();
  }

  /**
   * Bits checked below: 2 rankEnabled, 4 rankItems, 16 rankUser, 32 rankTitleValue and 64 full
   * rebind. Every mask includes 64, so after invalidateAll() each step runs.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so a setter that runs during this pass
      // sets its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are read once into locals so every view in this pass sees the same values.
    final Boolean rankEnabled = this.rankEnabled;
    final List<FansRankItem2> rankItems = this.rankItems;
    final RegulationPanel rankUser = this.rankUser;
    final String rankTitleValue = this.rankTitleValue;
    boolean hasRankItems = false;
    int rankItemsSize0 = 0;
    boolean notRankEnabled = false;

    long andLL2 = dirtyFlags & 0x42L;
    if (andLL2 != 0) {
      // safeUnbox maps null to false. So rankEnabled true passes false to regulationLayout's
      // visibility, while null or false passes true.
      notRankEnabled = !ViewDataBinding.safeUnbox(rankEnabled);
    }

    long andLL4 = dirtyFlags & 0x44L;
    if (andLL4 != 0) {
      // read rankItems.size()
      if (rankItems != null) {
        // A null list counts as size 0, so hasRankItems is false. A list of three items gives size
        // 3 and true.
        rankItemsSize0 = rankItems.size();
      }

      hasRankItems = rankItemsSize0 != 0;
    }

    long andLL5 = dirtyFlags & 0x50L;
    long andLL6 = dirtyFlags & 0x60L;
    if (andLL4 != 0) {
      VisibilityBindingAdapter.setVisible(this.rankTitle, hasRankItems);
      RecyclerBinder.bind(this.rankList, rankItems, null);
    }
    if (andLL2 != 0) {
      VisibilityBindingAdapter.setVisible(this.regulationLayout, notRankEnabled);
    }
    // Both listeners are final, so they are attached only on a full rebind (bit 64), as in the
    // first pass after construction.
    if ((dirtyFlags & 0x40L) != 0) {
      VisibilityBindingAdapter.setOnClick(this.regulationLayout, this.handlerClickListener, null);
      VisibilityBindingAdapter.setOnClick(this.emptyText, this.userClickListener, null);
    }
    if (andLL6 != 0) {
      regulationInclude.setTitle(rankTitleValue);
    }
    if (andLL5 != 0) {
      regulationInclude.setItem(rankUser);
    }
    // Runs the include's pending bindings in this same pass, after its title and item were set
    // above.
    ViewDataBinding.executeBindingsOn(this.regulationInclude);
  }

  private RankRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1, because the include is observed field 0, which onFieldChange() handles.
    // Slots: 0 root layout, 1 emptyText, 2 rankTitle, 3 rankList, 4 regulationLayout, 5 include, 6
    // to 8 radio group and buttons.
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
    // Clears the binding tags that were used to locate these views during mapping.
    this.rankTitle.setTag(null);
    this.regulationLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rankList.setTag(null);
    this.emptyText.setTag(null);
    // Registers the include so its changes reach onFieldChange() as local field 0.
    setContainedBinding(this.regulationInclude);
    // Tags the root so this binding can be found from its view.
    setRootTag(root);
    // These must exist before invalidateAll() below, because the first pass attaches them.
    this.userClickListener = new ClickHandler(this, 1);
    this.handlerClickListener = new ClickHandler(this, 2);
    // Sets bit 64 and requests the first full pass.
    invalidateAll();
  }

  /**
   * Only local field 0, the include, is observed; any other id reports no change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return setRegulationDirty((ItemBinding) variable, fieldId);
    }
    return false;
  }
}
