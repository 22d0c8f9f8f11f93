/*
 * Holds the views of an invitation-style entry: title, subtitle, count, time, room-info and action
 * text views, a cover image and an icon image. It also has protected fields for an InvitationItem
 * and its click handler. The constructor stores each view in a public final field and passes the
 * binding component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import podhostin.InvitationItem;

public abstract class MusicInfoBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView coverImage;

  public final TextView subtitleText;

  public final TextView countText;

  public final ImageView iconImage;

  public final TextView timeText;

  public final TextView roomInfoText;

  public final TextView actionText;

  protected InvitationItem.InvitationClickHandler handler;

  protected InvitationItem viewModel;

  protected MusicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView coverImage, TextView subtitleText, TextView countText,
      ImageView iconImage, TextView timeText, TextView statusText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.iconImage = iconImage;
    this.timeText = timeText;
    // The constructor's statusText parameter is stored in roomInfoText.
    this.roomInfoText = statusText;
    this.actionText = actionText;
  }
}
