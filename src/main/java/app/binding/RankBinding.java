/*
 * Abstract data-binding base for a rank layout. It holds eight view references, one of them the
 * nested ItemBinding of an included layout, and five protected variables, each with an abstract
 * setter. Callers change data only through these setters or setVariable, so the subclass decides
 * how a new value reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fansrank.FansRankFragment;
import fansrank.RegulationPanel;
import fansrank.FansRankItem2;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

import java.util.List;

public abstract class RankBinding extends ViewDataBinding {
  public final TextView rankTitle;

  public final LinearLayout regulationLayout;

  public final RadioGroup radioGroup;

  public final RadioButton dayRadio;

  public final RadioButton weekRadio;

  public final DataBindingRecyclerView rankList;

  public final TextView emptyText;

  /**
   * Child binding for the included layout; it keeps its own variables and pending state, separate
   * from this binding's.
   */
  public final ItemBinding regulationInclude;

  protected Boolean rankEnabled;

  protected List<FansRankItem2> rankItems;

  protected FansRankFragment.TabListener rankHandler;

  protected RegulationPanel rankUser;

  protected String rankTitleValue;

  /**
   * Argument order must match the fields. dayRadio and weekRadio share a type, as do rankTitle and
   * emptyText, so a swap compiles silently.
   */
  protected RankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rankTitle, LinearLayout regulationLayout, RadioGroup radioGroup,
      RadioButton dayRadio, RadioButton weekRadio, DataBindingRecyclerView rankList,
      TextView emptyText, ItemBinding regulationInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankTitle = rankTitle;
    this.regulationLayout = regulationLayout;
    this.radioGroup = radioGroup;
    this.dayRadio = dayRadio;
    this.weekRadio = weekRadio;
    this.rankList = rankList;
    this.emptyText = emptyText;
    this.regulationInclude = regulationInclude;
  }

  public abstract void setRankEnabled(Boolean item);

  public abstract void setRankItems(List<FansRankItem2> item);

  public abstract void setRankHandler(FansRankFragment.TabListener item);

  public abstract void setRankTitleValue(String item);

  public abstract void setRankUser(RegulationPanel item);
}
