/*
 * Abstract data-binding base for a room layout, holding thirteen view references and two protected
 * layout variables, a ListStateListener and a UserAccessoryViewModel. The constructor forwards the
 * binding component, root view and observed-field count to ViewDataBinding, then stores each view
 * once in a final field, so the references stay fixed for the binding's lifetime. Because the
 * class is abstract, executeBindings() and any way of pushing the variables into the views are
 * left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import fm.qingting.lib.ui.view.tablayout.CommonTabLayout;
import fm.qingting.lib.zhibo.ui.accessary.MountPreView;
import fm.qingting.lib.zhibo.view.avatar.SoundRippleView;
import fm.qingting.lib.zhibo.view.user.UserIconsView;

import app.accessory.ListStateListener;
import app.accessory.UserAccessoryViewModel;

public abstract class LiveRoomBinding extends ViewDataBinding {
  public final SoundRippleView soundRipple;

  public final ImageView avatarImage;

  public final ImageView badgeImage;

  public final TextView nameText;

  public final MountPreView mountPreview;

  public final FrameLayout contentFrame;

  public final CommonTabLayout tabLayout;

  public final ConstraintLayout rootLayout;

  public final TextView countText;

  public final TextView hintText;

  public final UserIconsView userIcons;

  public final Space bottomSpace;

  public final ViewPager pager;

  protected ListStateListener liveModel;

  protected UserAccessoryViewModel roomModel;

  /**
   * Views arrive by position, and several share a type (three TextViews and two ImageViews among
   * them), so swapping arguments still compiles but puts the wrong view into a field.
   */
  protected LiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SoundRippleView soundRipple, ImageView avatarImage, ImageView badgeImage, TextView nameText,
      MountPreView mountPreview, FrameLayout contentFrame, CommonTabLayout tabLayout,
      ConstraintLayout rootLayout, TextView countText, TextView hintText, UserIconsView userIcons,
      Space bottomSpace, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.soundRipple = soundRipple;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.mountPreview = mountPreview;
    this.contentFrame = contentFrame;
    this.tabLayout = tabLayout;
    this.rootLayout = rootLayout;
    this.countText = countText;
    this.hintText = hintText;
    this.userIcons = userIcons;
    this.bottomSpace = bottomSpace;
    this.pager = pager;
  }
}
