/*
 * Holds a pager host layout: a constraint guideline, title and subtitle texts, and a ViewPager2.
 * The constructor passes the root view and binding component to ViewDataBinding, then stores the
 * four views in final fields. There are no model fields or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerHostBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager2 pager;

  protected PagerHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView titleText, TextView subtitleText, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pager = pager;
  }
}
