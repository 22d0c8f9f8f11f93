/*
 * Binds a fans rank page that embeds an included regulation layout. Setters store a callback, a
 * regulation panel, a rule list and a title, set dirty bits and request a rebind. executeBindings
 * fills the count view and the recycler, hands the title and panel to the included binding, then
 * runs that binding's own pass. The included binding is observed field 0 and a contained child, so
 * invalidation, pending checks and the lifecycle owner all reach it. Two click listeners call the
 * callback and the panel, read when the click happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.recycler.RecyclerBinder;
import adapter.VisibilityBindingAdapter;
import app.callback.ClickHandler;
import fansrank.AllFansRankFragment;
import fansrank.RegulationPanel;
import fansrank.FansRankItem2;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.lib.zhibo.R;
import fm.qingting.live.BR;

import java.util.List;

public class RankFragmentBinding extends RankTypeBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // 0x1 regulationLayout, 0x2 ruleType, 0x4 sortType, 0x8 rules, 0x10 ruleTitle, 0x20 all
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView3;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;

    static {
        // The included layout is inflated under the root at index 0, and its binding object, not a
        // view, fills slot 5, which the constructor casts to ItemBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0
            , new java.lang.String[] {"liveshow_rank_regulation_layout"}
            , new int[] {5}
            , new int[] {R.layout.liveshow_rank_regulation_layout});

        // Two views without binding tags are found by id into slots 6 and 7, which become the
        // radio group and the radio button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_radio_all, 6);
        sViewsWithIds.put(R.id.radio_all, 7);
    }
    public RankFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RankFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the included binding, handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (RadioGroup) bindings[6]
                , (RadioButton) bindings[7]
                , (DataBindingRecyclerView) bindings[2]
                , (TextView) bindings[4]
                , (ItemBinding) bindings[5]
                );
        countView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        rankRecyclerView.setTag(null);
        titleView.setTag(null);
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(regulationLayout);
        setRootTag(root);
        // mCallback5 gets id 2 (titleView, calls sortType.slideIn) and mCallback6 gets id 1
        // (mboundView3, calls ruleType.onTabSelected).
        mCallback5 = new ClickHandler(this, 2);
        mCallback6 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated as well, since it must redraw in full together with this
        // binding.
        regulationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child pass also counts, because this binding's pass is what runs it through
        // executeBindingsOn.
        if (regulationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's lifecycle-aware bindings use the same owner.
        regulationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.handler maps to setRuleType; the other ids go to their own setters, and unknown ids
        // return false.
        if (BR.handler == variableId) {
            setRuleType((AllFansRankFragment.AllFansCallback) variable);
        }
        else if (BR.sortType == variableId) {
            setSortType((RegulationPanel) variable);
        }
        else if (BR.rules == variableId) {
            setRules((List<FansRankItem2>) variable);
        }
        else if (BR.ruleTitle == variableId) {
            setRuleTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRuleType(AllFansRankFragment.AllFansCallback RuleType) {
        this.ruleType = RuleType;
        synchronized(this) {
            // Bit 0x2 is tested by no mask. ruleType is read only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setRuleTitle(String RuleTitle) {
        this.ruleTitle = RuleTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.ruleTitle);
        super.requestRebind();
    }
    @Override
    public void setSortType(RegulationPanel SortType) {
        this.sortType = SortType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sortType);
        super.requestRebind();
    }
    @Override
    public void setRules(List<FansRankItem2> Rules) {
        this.rules = Rules;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rules);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegulationPanel sortType = this.sortType;
        List<FansRankItem2> rules = this.rules;
        java.lang.String ruleTitle = this.ruleTitle;
        boolean rulesNotEmpty = false;

        // read rules != null && rules.size() != 0
        if ((dirtyFlags & 0x28L) != 0 && (rules != null ? rules.size() : 0) != 0) {
            rulesNotEmpty = true;
        }
        if ((dirtyFlags & 0x28L) != 0) {

            VisibilityBindingAdapter.setGone(this.countView, rulesNotEmpty);
            // The list is bound with no item callback.
            RecyclerBinder.bind(this.rankRecyclerView, rules, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full pass; the listeners read ruleType and sortType when clicked,
            // so later setter calls need no rebind for clicks.
            VisibilityBindingAdapter.setOnClick(this.mboundView3, mCallback6, null);
            VisibilityBindingAdapter.setOnClick(this.titleView, mCallback5, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Values are pushed into the child before executeBindingsOn below, so its pass in this
            // same call uses them.
            this.regulationLayout.setTitle(ruleTitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.regulationLayout.setItem(sortType);
        }
        // The contained child's pending changes are applied here, as part of this binding's pass.
        executeBindingsOn(this.regulationLayout);
    }
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // A null target makes the click do nothing, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                        AllFansRankFragment.AllFansCallback mboundView3MCallback1MRuleType = ruleType;
                        boolean mboundView3JavaLangObjectNullMCallback1MRuleTypeNull = (mboundView3MCallback1MRuleType) != (null);
                        if(mboundView3JavaLangObjectNullMCallback1MRuleTypeNull) {


                            mboundView3MCallback1MRuleType.onTabSelected();
                        }
                break;
            }
            case 2: {
                        RegulationPanel radioOtherMCallback2MSortType = sortType;
                        boolean radioOtherJavaLangObjectNullMCallback2MSortTypeNull = (radioOtherMCallback2MSortType) != (null);
                        if(radioOtherJavaLangObjectNullMCallback2MSortTypeNull) {


                            radioOtherMCallback2MSortType.slideIn();
                        }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included binding; any other field id is ignored.
                return onRegulationChanged((ItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onRegulationChanged(ItemBinding RegulationLayout, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1. Returning true makes ViewDataBinding
        // schedule a rebind; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
