/*
 * Binds the login screen's fifteen views, including phone and code inputs, the agreement checkbox
 * and text, the login button and several dividers, to a LoginActivity.LoginActions handler and a
 * LoginViewModel. The concrete class implements both setters. The getters here return what was
 * last stored, so binding expressions or the activity can reach the current handler and model
 * through the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.login.LoginActivity;
import fm.qingting.live.page.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView eyeImage;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final View divider;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText codeInput;

  /**
   * Bindable field holding the user actions. It is null until setHandler runs.
   */
  @Bindable
  protected LoginActivity.LoginActions handler;

  @Bindable
  protected LoginViewModel viewModel;

  /**
   * Every view parameter is stored in the field of the same name. The order here must match the
   * order in which the concrete subclass passes the views found in the layout.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, CheckBox agreementCheckBox, TextView agreementText, ImageView logoImage,
      ImageView closeImage, LinearLayout inputLayout, ImageView eyeImage, ImageView clearImage,
      EditText phoneInput, View divider, View lineDivider, View bottomDivider, TextView titleText,
      TextView subtitleText, EditText codeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementText = agreementText;
    this.logoImage = logoImage;
    this.closeImage = closeImage;
    this.inputLayout = inputLayout;
    this.eyeImage = eyeImage;
    this.clearImage = clearImage;
    this.phoneInput = phoneInput;
    this.divider = divider;
    this.lineDivider = lineDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.codeInput = codeInput;
  }

  /**
   * Accepts null, which leaves the actions unset. The implementation is expected to mark the field
   * dirty and request a rebind.
   */
  public abstract void setHandler(@Nullable LoginActivity.LoginActions handler);

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * Returns the stored field without copying it, and may be null before setHandler is called.
   */
  @Nullable
  public LoginActivity.LoginActions getHandler() {
    return handler;
  }

  @Nullable
  public LoginViewModel getViewModel() {
    return viewModel;
  }
}
