package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.messages.model.ItemListener;
import app.messages.model.PostItem;

/**
 * Two models with no setters declared. Like the other protected fields here, they are reachable
 * only from subclasses and this package.
 */
public abstract class DetailCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View badgeDivider;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView countText;

  protected PostItem detailModel;

  protected ItemListener cardModel;

  /**
   * Thirteen views are assigned strictly by position. Swapping two arguments of the same type,
   * such as two TextViews or two ImageViews, compiles but binds the wrong views.
   */
  protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView coverImage, TextView titleText, ImageView iconImage,
      View divider, ImageView badgeImage, View badgeDivider, TextView priceText,
      TextView subtitleText, TextView dateText, TextView authorText, TextView tagText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.badgeImage = badgeImage;
    this.badgeDivider = badgeDivider;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.tagText = tagText;
    this.countText = countText;
  }
}
