/*
 * Binds a host-in user detail layout to a HostInUser view model and a
 * HostInDialog.HostInActionListener. It exposes eleven views: a container, four images, two linear
 * layouts, a divider and three text views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.HostInUser;
import hostin.ui.HostInDialog;

public abstract class DetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageOne;

  /**
   * Set from the constructor's imageTwo argument, which is the second of the four image
   * parameters.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Set from the constructor's countText argument, so the field name and the parameter name
   * differ.
   */
  @NonNull
  public final TextView userItemCount;

  /**
   * Bindable data item. A subclass sets it, and binding expressions read from it.
   */
  @Bindable
  protected HostInUser viewModel;

  /**
   * Bindable action listener, kept separate from the data so that a row's data and its actions can
   * change independently.
   */
  @Bindable
  protected HostInDialog.HostInActionListener userActionListener;

  /**
   * Parameter order must match what the subclass extracts from the layout. Each argument is stored
   * in the field at the same position, except that imageTwo goes to icon and countText goes to
   * userItemCount.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ImageView imageFour, LinearLayout layoutOne, LinearLayout layoutTwo, View divider,
      TextView titleText, TextView subtitleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageOne = imageOne;
    this.icon = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.userItemCount = countText;
  }
}
