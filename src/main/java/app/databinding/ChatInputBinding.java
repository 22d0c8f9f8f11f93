/*
 * Binds a chat input layout. The constructor first hands the root view and binding component to
 * the ViewDataBinding base, then keeps a send button container, six text views and a divider as
 * final fields. A share click listener serves as the view model and reaches the binding only
 * through the abstract setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import live.share.ShareClickListener;

public abstract class ChatInputBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout sendButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  protected ShareClickListener viewModel;

  protected ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout sendButton, TextView titleText, TextView subtitleText, TextView countText,
      TextView hintText, TextView errorText, TextView statusText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.statusText = statusText;
    this.divider = divider;
  }

  /**
   * Accepts null, and this class never reads viewModel itself, so any effect the value has on the
   * views comes from the subclass's implementation.
   */
  public abstract void setViewModel(@Nullable ShareClickListener viewModel);
}
