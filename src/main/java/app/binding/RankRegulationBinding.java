/*
 * Binds a fans rank panel: a list of rules, a title shown only when that list is non-empty, two
 * click targets and an included regulation layout. Setters store values, set a dirty bit and
 * request a rebind. executeBindings copies and clears the bits, pushes ruleTitle and sortType into
 * the included ItemBinding, then flushes that binding in the same pass. Pending state,
 * invalidation and the lifecycle owner are all forwarded to the included binding, so the two
 * behave as one unit.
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

import adapter.VisibilityBindingAdapter;
import fm.qingting.live.BR;
import app.ui.recycler.RecyclerBinder;
import callback.ClickHandler;
import fansrank.AllFansRank2Fragment;
import fansrank.RegulationPanel;
import fansrank.FansRankItem2;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.lib.zhibo.R;

import java.util.List;

public class RankRegulationBinding extends RankRegulationBaseBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has eight slots. The view in slot 0 includes liveshow_rank_regulation_layout,
        // whose binding lands in slot 5; the ids in slots 6 and 7 carry no expressions.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"liveshow_rank_regulation_layout"},
            new int[] {5}, new int[] {R.layout.liveshow_rank_regulation_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_radio_all, 6);
        sViewsWithIds.put(R.id.radio_all, 7);
    }
    private final ConstraintLayout regulationContainer;
    private final ImageView mboundView3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public RankRegulationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RankRegulationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the included binding.
        super(bindingComponent, root, 1, (TextView) bindings[1], (RadioGroup) bindings[6]
            , (RadioButton) bindings[7], (DataBindingRecyclerView) bindings[2], (TextView) bindings[4]
            , (ItemBinding) bindings[5]);
        
        this.titleView.setTag(null);
        this.regulationContainer = (ConstraintLayout) bindings[0];
        this.regulationContainer.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.rankRecyclerView.setTag(null);
        this.countView.setTag(null);
        // Registers regulationLayout as local field 0, so its changes reach onFieldChange.
        setContainedBinding(this.regulationLayout);
        setRootTag(root);
        mCallback2 = new ClickHandler(this, 2);
        // The ids cross over: mCallback3 carries source id 1 and goes on the image, while
        // mCallback2 carries id 2 and goes on the count text.
        mCallback3 = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because that work is flushed only from
        // this binding's pass.
        if (regulationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, so a full rebind redraws it in the same
        // pass.
        regulationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        this.regulationLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.listener feeds setRuleType; an id not listed returns false.
        if (BR.listener == variableId) {
            setRuleType((AllFansRank2Fragment.AllFans2Callback) variable);
        }
        else if (BR.sortType == variableId) {
            setSortType((RegulationPanel) variable);
        }
        else if (BR.rules == variableId) {
            setRules((List<FansRankItem2>) variable);
        }
        else if (BR.ruleTitle == variableId) {
            setRuleTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRegulationLayoutChanged((ItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onRegulationLayoutChanged(ItemBinding RegulationLayout, int fieldId) {
        // Only a change to all properties (BR._all) is handled. It sets 0x1, which no mask in
        // executeBindings tests; returning true asks for a rebind, whose pass ends by flushing the
        // included binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setRuleType(AllFansRank2Fragment.AllFans2Callback ruleType) {
        this.ruleType = ruleType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setSortType(RegulationPanel sortType) {
        this.sortType = sortType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sortType);
        super.requestRebind();
    }
    @Override
    public void setRules(List<FansRankItem2> rules) {
        this.rules = rules;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rules);
        super.requestRebind();
    }
    @Override
    public void setRuleTitle(String ruleTitle) {
        this.ruleTitle = ruleTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.ruleTitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AllFansRank2Fragment.AllFans2Callback ruleType = this.ruleType;
        RegulationPanel sortType = this.sortType;
        java.util.List<FansRankItem2> rules = this.rules;
        java.lang.String ruleTitle = this.ruleTitle;
        boolean rankRecyclerViewJavaUtilListInt0VISIBLE = false;

        // 0x28 lies inside 0x2a, so this block runs only when rules changed or on a full rebind.
        // Example: a list of 3 rules gives size 3, so the flag is true; null rules count as 0, so
        // the flag is false.
        if ((dirtyFlags & 0x2aL) != 0 && (dirtyFlags & 0x28L) != 0) {
                // title is shown only when there are rules
                int rulesJavaUtilListInt0 = rules != null ? rules.size() : 0;
                rankRecyclerViewJavaUtilListInt0VISIBLE = rulesJavaUtilListInt0 != 0;
        }

        if ((dirtyFlags & 0x28L) != 0) {
            VisibilityBindingAdapter.setVisible(this.titleView, rankRecyclerViewJavaUtilListInt0VISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            VisibilityBindingAdapter.setOnClick(this.mboundView3, mCallback3, null);
            VisibilityBindingAdapter.setOnClick(this.countView, mCallback2, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Both rules (0x8) and ruleType (0x2) go into this one call, so a change to either
            // rebinds the list.
            RecyclerBinder.bind(this.rankRecyclerView, rules, ruleType);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // These values are handed to the included binding rather than written to views here.
            this.regulationLayout.setTitle(ruleTitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.regulationLayout.setItem(sortType);
        }
        // Runs on every pass without a mask, so the values just pushed and any change the included
        // binding recorded are applied now.
        ViewDataBinding.executeBindingsOn(this.regulationLayout);
    }
    // source 1 is the image, source 2 the count text
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        if (sourceId == 1) {
            // Each branch reads its field at click time; a null field makes the click do nothing.
            AllFansRank2Fragment.AllFans2Callback ruleType = this.ruleType;
            if (ruleType != null) {
                ruleType.onTabSelected();
            }
        } else if (sourceId == 2) {
            RegulationPanel sortType = this.sortType;
            if (sortType != null) {
                sortType.slideIn();
            }
        }
    }
    // one bit per variable plus the included layout; all bits start set so the first pass binds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
