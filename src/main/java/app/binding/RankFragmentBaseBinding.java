/*
 * Abstract base for a rank fragment layout binding. Its constructor stores eight views as final
 * fields, one of them an included regulation binding. It also declares five protected variable
 * fields with abstract setters, which a concrete binding implements. Callers can set all five
 * variables through this type alone.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fansrank.DayWeekFansRankFragment;
import fansrank.RegulationPanel;
import fansrank.FansRankItem;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

import java.util.List;

public abstract class RankFragmentBaseBinding extends ViewDataBinding {
    protected String mKeyword;
    protected RegulationPanel mRegulationInfo;
    protected DayWeekFansRankFragment.DayWeekCallback mRankHandler;
    public final ItemBinding regulationLayout;
    protected Boolean mExpanded;
    public final LinearLayout layoutView;
    public final RadioButton radioAll;
    public final RadioButton radioOther;
    public final RadioGroup radioGroup;
    public final DataBindingRecyclerView recyclerView;
    protected List<FansRankItem> mRankList;
    public final TextView countView;
    public final TextView titleView;

    /**
     * Each abstract setter matches one protected field above; the base class stores nothing
     * itself.
     */
    public abstract void setKeyword(String Keyword);

    public abstract void setRegulationInfo(RegulationPanel RegulationInfo);

    public abstract void setRankHandler(DayWeekFansRankFragment.DayWeekCallback RankHandler);

    public abstract void setExpanded(Boolean Expanded);

    public abstract void setRankList(List<FansRankItem> RankList);

    /**
     * The view parameters come in a different order from the fields: title, layout, radio group,
     * the two radio buttons, recycler, count, then the included binding.
     */
    protected RankFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , LinearLayout layoutView
        , RadioGroup radioGroup
        , RadioButton radioAll
        , RadioButton radioOther
        , DataBindingRecyclerView recyclerView
        , TextView countView
        , ItemBinding regulationLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.layoutView = layoutView;
        this.radioGroup = radioGroup;
        this.radioAll = radioAll;
        this.radioOther = radioOther;
        this.recyclerView = recyclerView;
        this.countView = countView;
        this.regulationLayout = regulationLayout;
    }
}
