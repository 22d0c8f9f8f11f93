/*
 * Binds a pod host screen: a tab title, a no-scroll content pager, a rank view, a constraint
 * container, a count text, an action bar and an empty-state text. Three model slots (a Type2
 * state, a tabs listener and a PodHostInViewModel) each get an abstract setter that a subclass
 * implements. The base ViewDataBinding constructor runs before the seven views are stored, and
 * nothing here reads the model fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.NoScrollViewPager;
import fm.qingting.live.page.streaming.garbenia.PkRankView;
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel;
import podhostin.PodHostInFragment.Type2;
import podhostin.PodHostTabsFragment.PodHostTabsListener;

public abstract class PodHostInBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final NoScrollViewPager contentPager;

  @NonNull
  public final PkRankView rankView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView emptyText;

  protected Type2 pkStateModel;

  protected PodHostTabsListener pkModel;

  protected PodHostInViewModel viewModel;

  protected PodHostInBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tabTitle, NoScrollViewPager contentPager, PkRankView rankView,
      ConstraintLayout container, TextView countText, LinearLayout actionBar, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabTitle = tabTitle;
    this.contentPager = contentPager;
    this.rankView = rankView;
    this.container = container;
    this.countText = countText;
    this.actionBar = actionBar;
    this.emptyText = emptyText;
  }

  /**
   * All three setters accept null, and this class imposes no order among them; how and when the
   * views refresh from these values is up to the subclass.
   */
  public abstract void setPkStateModel(@Nullable Type2 pkStateModel);

  public abstract void setPkModel(@Nullable PodHostTabsListener pkModel);

  public abstract void setViewModel(@Nullable PodHostInViewModel viewModel);
}
