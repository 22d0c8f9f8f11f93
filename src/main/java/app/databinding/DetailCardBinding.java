/*
 * Binds a detail card layout of thirteen child views: a program container, three images, two
 * dividers and seven text views such as nickname, time, IP location and a stick-top label. The
 * base ViewDataBinding constructor runs first, then each view is stored once in a final field. A
 * post item and an item listener sit in protected fields with no setter in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.messages.model.ItemListener;
import app.messages.model.PostItem;

public abstract class DetailCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout programLayout;

  @NonNull
  public final ImageView singleAvatarImage;

  @NonNull
  public final TextView contentPrimaryText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView ipLocationText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView stickTopText;

  @NonNull
  public final TextView timeText;

  /**
   * detailModel and cardModel are never assigned here, so they hold null until a subclass or
   * same-package code writes them.
   */
  protected PostItem detailModel;

  protected ItemListener cardModel;

  /**
   * Arguments are assigned field by field in parameter order. Swapping two arguments of the same
   * type, such as the two dividers or any two text views, compiles but binds the wrong view.
   */
  protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout programLayout, ImageView singleAvatarImage, TextView contentPrimaryText, ImageView coverImage,
      View topDivider, ImageView secondaryIcon, View bottomDivider, TextView ipLocationText,
      TextView actionText, TextView nicknameText, TextView linkText, TextView stickTopText,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programLayout = programLayout;
    this.singleAvatarImage = singleAvatarImage;
    this.contentPrimaryText = contentPrimaryText;
    this.coverImage = coverImage;
    this.topDivider = topDivider;
    this.secondaryIcon = secondaryIcon;
    this.bottomDivider = bottomDivider;
    this.ipLocationText = ipLocationText;
    this.actionText = actionText;
    this.nicknameText = nicknameText;
    this.linkText = linkText;
    this.stickTopText = stickTopText;
    this.timeText = timeText;
  }
}
