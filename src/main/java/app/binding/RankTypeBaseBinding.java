/*
 * Declares the fields and the setter contract for a rank screen binding. It has four protected
 * variables, with ruleType typed as AllFansRankFragment.AllFansCallback, and six public final view
 * references. The constructor stores those references once after forwarding the component, root
 * and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fansrank.AllFansRankFragment;
import fansrank.RegulationPanel;
import fansrank.FansRankItem2;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

import java.util.List;

/**
 * Same layout as the rank regulation base, but ruleType is an AllFansRankFragment.AllFansCallback.
 * regulationLayout is a nested ItemBinding, and the abstract setters let callers set the four
 * values through this type.
 */
public abstract class RankTypeBaseBinding extends ViewDataBinding {
    protected AllFansRankFragment.AllFansCallback ruleType;
    protected RegulationPanel sortType;
    protected List<FansRankItem2> rules;
    protected String ruleTitle;
    public final TextView titleView;
    public final RadioGroup radioGroup;
    public final RadioButton radioAll;
    public final DataBindingRecyclerView rankRecyclerView;
    public final TextView countView;
    public final ItemBinding regulationLayout;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields a subclass may register.
     */
    protected RankTypeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, RadioGroup radioGroup, RadioButton radioAll,
        DataBindingRecyclerView rankRecyclerView, TextView countView,
        ItemBinding regulationLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.radioGroup = radioGroup;
        this.radioAll = radioAll;
        this.rankRecyclerView = rankRecyclerView;
        this.countView = countView;
        this.regulationLayout = regulationLayout;
    }

    public abstract void setRuleType(AllFansRankFragment.AllFansCallback ruleType);

    public abstract void setSortType(RegulationPanel sortType);

    public abstract void setRules(List<FansRankItem2> rules);

    public abstract void setRuleTitle(String ruleTitle);
}
