/*
 * Binds the podcast host-in screen to a PodHostInFragment.Type2 presenter and a
 * PodHostInViewModel. It holds a background view, a name text, an avatar, a selection checkbox, a
 * BlurView and a NoScrollViewPager.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import fm.qingting.lib.ui.view.NoScrollViewPager;
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel;
import podhostin.PodHostInFragment;

public abstract class PodHostInBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CheckBox selectBox;

  /**
   * A BlurView from the blurview library, which draws a blurred copy of the content behind it. Its
   * source and radius are not configured here.
   */
  @NonNull
  public final BlurView blurView;

  /**
   * A NoScrollViewPager from the project's UI library, so paging is driven by code rather than by
   * swipes.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Bindable and protected, so only the generated subclass assigns it, via setPresenter.
   */
  @Bindable
  protected PodHostInFragment.Type2 mPresenter;

  @Bindable
  protected PodHostInViewModel mViewModel;

  protected PodHostInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, TextView nameText, ImageView avatar, CheckBox selectBox, BlurView blurView,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.nameText = nameText;
    this.avatar = avatar;
    this.selectBox = selectBox;
    this.blurView = blurView;
    this.viewPager = viewPager;
  }

  /**
   * Abstract so the subclass can store the presenter, set its dirty bit and request a rebind. It
   * accepts null.
   */
  public abstract void setPresenter(@Nullable PodHostInFragment.Type2 presenter);

  public abstract void setViewModel(@Nullable PodHostInViewModel viewModel);
}
