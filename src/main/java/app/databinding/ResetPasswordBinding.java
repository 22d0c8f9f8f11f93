/*
 * Abstract data-binding base for a reset-password form with phone, code and password inputs, their
 * hints, clear controls, a password toggle, send-code and submit texts and an error text, all
 * exposed as public final fields. A click presenter and a view model are its binding variables,
 * set through abstract setters and read back through getters. Six further fields are second names
 * for views the constructor already stores, so two fields can reach the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.resetpwd.ResetPasswordClickHandler;
import fm.qingting.live.page.resetpwd.ResetPasswordViewModel;

public abstract class ResetPasswordBinding extends ViewDataBinding {

  public final ImageView avatarImage;

  public final View clearCode;

  public final View clearPassword;

  public final View clearPhone;

  public final TextView codeHint;

  public final EditText codeInput;

  public final TextView errorText;

  public final TextView passwordHint;

  public final EditText passwordInput;

  public final TextView phoneHint;

  public final EditText phoneInput;

  protected ResetPasswordClickHandler presenter;

  public final TextView sendCodeText;

  public final TextView submitText;

  /**
   * Filled from the toggleHint argument.
   */
  public final View togglePassword;

  protected ResetPasswordViewModel viewModel;

  // The names the Impl and the activity use for the same views.
  public final TextView areaCodeButton;

  /**
   * Same TextView as submitText.
   */
  public final TextView submitButton;

  /**
   * Same TextView as sendCodeText.
   */
  public final TextView verifyCodeButton;

  /**
   * Same EditText as codeInput.
   */
  public final EditText verifyCodeInput;

  /**
   * Same TextView as errorText.
   */
  public final TextView contactText;

  /**
   * Same EditText as passwordInput.
   */
  public final EditText show;

  protected ResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImage, View clearPhone, View clearCode, View toggleHint,
      View clearPassword, EditText phoneInput, EditText codeInput, EditText passwordInput,
      TextView sendCodeText, TextView submitText, TextView passwordHint, TextView phoneHint,
      TextView codeHint, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.clearPhone = clearPhone;
    this.clearCode = clearCode;
    this.togglePassword = toggleHint;
    this.clearPassword = clearPassword;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.sendCodeText = sendCodeText;
    this.submitText = submitText;
    this.passwordHint = passwordHint;
    this.phoneHint = phoneHint;
    this.codeHint = codeHint;
    this.errorText = errorText;
    // The alias assignments reuse arguments already stored above, and areaCodeButton gets the
    // codeHint view; changing a view in the layout therefore changes both of its fields.
    this.areaCodeButton = codeHint;
    this.submitButton = submitText;
    this.verifyCodeButton = sendCodeText;
    this.verifyCodeInput = codeInput;
    this.contactText = errorText;
    this.show = passwordInput;
  }

  public abstract void setPresenter(
      ResetPasswordClickHandler presenter);

  public abstract void setViewModel(
      ResetPasswordViewModel viewModel);

  /**
   * Plain read of the protected field; null until the subclass's setter stores a model.
   */
  public ResetPasswordViewModel getViewModel() {
    return viewModel;
  }

  public ResetPasswordClickHandler getPresenter() {
    return presenter;
  }
}
