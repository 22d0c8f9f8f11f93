/*
 * Binds a sheet listing online users to an OnlineUserListViewModel. A title and count text sit
 * above three dividers, a Guideline and a ViewPager2 for the pages.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import fm.qingting.live.page.streaming.onlineuser.OnlineUserListViewModel;

public abstract class OnlineUserListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  /**
   * A Guideline only positions other views within the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * The pager's adapter and pages are not set here; they must be attached elsewhere.
   */
  @NonNull
  public final ViewPager2 pager;

  @Bindable
  protected OnlineUserListViewModel viewModel;

  protected OnlineUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView countText, View divider, Guideline guideline, View topDivider,
      View bottomDivider, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.countText = countText;
    this.divider = divider;
    this.guideline = guideline;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.pager = pager;
  }

  /**
   * Only the view model is bindable in this layout, so this is the only setter the subclass must
   * implement.
   */
  public abstract void setViewModel(@Nullable OnlineUserListViewModel viewModel);
}
