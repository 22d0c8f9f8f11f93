/*
 * Abstract data-binding base for a list-item layout with an icon, an arrow, a badge dot, a divider
 * and four texts (title, subtitle, count, time), all supplied once by the subclass. It holds two
 * protected variable fields but declares no setters or getters for them, so only subclasses can
 * assign or read them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.commentdetail.MessageItemListener;
import app.messages.model.MessageItem;

public abstract class ProfileItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleText;

  public final ImageView arrowView;

  public final View divider;

  public final View badgeDot;

  public final TextView countText;

  public final TextView subtitleText;

  public final TextView timeText;

  protected MessageItemListener profileViewModel;

  protected MessageItem listener;

  protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleText, ImageView arrowView, View divider, View badgeDot,
      TextView countText, TextView subtitleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.arrowView = arrowView;
    this.divider = divider;
    this.badgeDot = badgeDot;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }
}
