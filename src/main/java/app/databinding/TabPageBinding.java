/*
 * Declares the views of a tabbed page: a root ConstraintLayout, a status-bar placeholder, a
 * SmartTabLayout and a ViewPager. It holds an ActionListener click handler in a protected field
 * that the abstract setter fills.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.commentdetail.ActionListener;
import fm.qingting.live.view.StatusBarPlaceHolder;

public abstract class TabPageBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final StatusBarPlaceHolder statusBarPlaceHolder;

  public final SmartTabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * Read by the subclass's click callback when a click happens.
   */
  protected ActionListener mClickHandler;

  protected TabPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, StatusBarPlaceHolder statusBarPlaceHolder,
      SmartTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setClickHandler(ActionListener clickHandler);
}
