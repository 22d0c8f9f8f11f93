package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fansrank.AllFansRank2Fragment;
import fansrank.RegulationPanel;
import fansrank.FansRankItem2;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

import java.util.List;

/**
 * Base for the rank regulation binding. regulationLayout is a nested ItemBinding, not a plain
 * view. The abstract setters let callers set rule type, sort type, rules and rule title through
 * this type without knowing the concrete class.
 */
public abstract class RankRegulationBaseBinding extends ViewDataBinding {
    protected AllFansRank2Fragment.AllFans2Callback ruleType;
    protected RegulationPanel sortType;
    protected List<FansRankItem2> rules;
    protected String ruleTitle;
    public final TextView titleView;
    public final RadioGroup radioGroup;
    public final RadioButton radioAll;
    public final DataBindingRecyclerView rankRecyclerView;
    public final TextView countView;
    public final ItemBinding regulationLayout;

    protected RankRegulationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

    public abstract void setRuleType(AllFansRank2Fragment.AllFans2Callback ruleType);

    public abstract void setSortType(RegulationPanel sortType);

    public abstract void setRules(List<FansRankItem2> rules);

    public abstract void setRuleTitle(String ruleTitle);
}
