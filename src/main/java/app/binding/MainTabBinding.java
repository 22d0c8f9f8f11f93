/*
 * Base binding for a tabbed page. It exposes a tab container, a radio group with three buttons, a
 * title, a non-scrolling pager and two included child bindings, and it holds five variables.
 * Subclasses implement the five setters and must store into the protected fields, since the
 * getters simply return those fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.NoScrollViewPager;

import fansrank.RegulationPanel;
import fansrank.FansRankItem;
import liveshow.podcaster.rank.CharmRankContract;

public abstract class MainTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final RadioGroup tabGroup;

  /**
   * toolbar and tabBar are nested bindings of included layouts rather than views, so their own
   * views are reached through them.
   */
  @NonNull
  public final LottieItemBinding toolbar;

  @NonNull
  public final RadioButton firstTab;

  @NonNull
  public final RadioButton secondTab;

  @NonNull
  public final RadioButton thirdTab;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ItemBinding tabBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  protected FansRankItem tabState;

  protected String title;

  protected RegulationPanel tabInfo;

  protected CharmRankContract tabAdapter;

  /**
   * visible is a boxed Boolean and is null until a setter stores a value.
   */
  protected Boolean visible;

  protected MainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tabContainer, RadioGroup tabGroup, LottieItemBinding toolbar,
      RadioButton firstTab, RadioButton secondTab, RadioButton thirdTab, TextView titleView,
      ItemBinding tabBar, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.tabGroup = tabGroup;
    this.toolbar = toolbar;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.titleView = titleView;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
  }

  public abstract void setTabState(@Nullable FansRankItem tabState);

  @Nullable
  public FansRankItem getTabState() {
    return tabState;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setTabInfo(@Nullable RegulationPanel tabInfo);

  public abstract void setTabAdapter(@Nullable CharmRankContract tabAdapter);

  public abstract void setVisible(@Nullable Boolean visible);
    /**
     * These getters return whatever the subclass setters last stored, or null before any setter
     * has run.
     */
    public String getTitle() { return title; }
    public RegulationPanel getTabInfo() { return tabInfo; }
    public CharmRankContract getTabAdapter() { return tabAdapter; }
    public Boolean getVisible() { return visible; }
}
