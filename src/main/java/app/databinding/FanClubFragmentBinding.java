/*
 * Abstract data-binding base for a fan-club screen, exposing back, invite, share and view-all
 * image buttons, one text view, three FanClubTopItem member views, empty, loading and more views
 * and the root ConstraintLayout as public final fields. Its two binding variables, a callbacks
 * object and a fan-club view model, are set through abstract setters the concrete subclass
 * implements; neither has a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.rank.model.FanClubFragment;
import fm.qingting.live.page.streaming.fanclub.FanClubViewModel;
import fm.qingting.live.page.streaming.fanclub.view.FanClubTopItem;

public abstract class FanClubFragmentBinding extends ViewDataBinding {

  public final ImageView backButton;

  public final TextView fansTextView;

  public final View emptyView;

  public final View emptyImage;

  public final ImageView viewAllButton;

  public final View moreView;

  public final ImageView shareButton;

  /**
   * Callbacks variable; nothing in this class assigns it, so it is null until subclass code stores
   * one.
   */
  protected FanClubFragment.FanClubCallbacks item;

  public final ImageView inviteButton;

  public final View loadingView;

  public final ConstraintLayout rootLayout;

  /**
   * The three FanClubTopItem fields are filled from the first, second and third member-view
   * arguments, in that order.
   */
  public final FanClubTopItem firstItem;

  public final FanClubTopItem secondItem;

  public final FanClubTopItem thirdItem;

  protected FanClubViewModel viewModel;

  protected FanClubFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView inviteButton, View headDivider, ImageView infoIcon,
      ImageView helpIcon, View footerDivider, ConstraintLayout rootLayout,
      FanClubTopItem firstMemberView, FanClubTopItem secondMemberView,
      FanClubTopItem thirdMemberView, View emptyView, TextView clubNameText, View loadingView) {
    // The thirteen view arguments after the base ones are each stored in exactly one field;
    // several argument names differ from the field they fill, so follow the assignments below when
    // matching a field to a layout view.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.inviteButton = inviteButton;
    this.moreView = headDivider;
    this.shareButton = infoIcon;
    this.viewAllButton = helpIcon;
    this.emptyImage = footerDivider;
    this.rootLayout = rootLayout;
    this.firstItem = firstMemberView;
    this.secondItem = secondMemberView;
    this.thirdItem = thirdMemberView;
    this.emptyView = emptyView;
    this.fansTextView = clubNameText;
    this.loadingView = loadingView;
  }

  public abstract void setItem(FanClubFragment.FanClubCallbacks item);

  public abstract void setViewModel(FanClubViewModel viewModel);
}
