/*
 * Abstract data-binding base for an account log-off verification screen with an organisation path
 * and a personal path: it exposes their inputs, hints, action texts, images, panels and a
 * NestedScrollView as public final fields, plus an included DividerTitleBinding. Three binding
 * variables, an action handler, a personal-verify view model and an organisation-verify view
 * model, are set through abstract setters the concrete subclass implements. The getters at the end
 * return some of these same views under other names, so a field and its getter always reach one
 * object.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.logoff.viewmodel.LogoffOrgVerifyViewModel;
import fm.qingting.live.page.logoff.viewmodel.LogoffPersonVerifyViewModel;
import logoff.LogoffVerifyActions;

public abstract class LogoffVerifyBinding extends ViewDataBinding {

  /**
   * Organisation-path view model; it and personViewModel are separate variables, so a subclass can
   * bind either or both, and nothing here assigns them, so each is null until set.
   */
  protected LogoffOrgVerifyViewModel orgViewModel;

  protected LogoffPersonVerifyViewModel personViewModel;

  /**
   * Action handler variable, set only through the subclass's setItem.
   */
  protected LogoffVerifyActions item;

  public final ImageView backImage;

  public final ImageView helpImage;

  public final TextView titleText;

  public final TextView tipText;

  public final TextView noticeText;

  /**
   * Organisation name input; getNameTxt returns this same EditText.
   */
  public final EditText orgNameInput;

  public final View orgNamePlaceholderDivider;

  public final ConstraintLayout orgPanel;

  public final View orgCodePlaceholderDivider;

  /**
   * Organisation code input, also returned by getCertTxt.
   */
  public final EditText orgCodeInput;

  public final View personPhonePlaceholderClear;

  public final TextView orgHint;

  public final ConstraintLayout personPanel;

  /**
   * Personal phone input, also returned by getPhoneInputTxt.
   */
  public final EditText personPhoneInput;

  public final View personCodePlaceholderClear;

  public final TextView orgCodeAction;

  /**
   * Personal verification code input, also returned by getCodeTxt.
   */
  public final EditText personCodeInput;

  public final View space;

  public final TextView personHint;

  /**
   * Also returned by getPhoneNumber.
   */
  public final TextView phoneText;

  public final TextView personPhoneAction;

  public final ImageView identityImage;

  public final TextView personCodeAction;

  public final TextView errorText;

  public final ImageView personClearImage;

  public final TextView helpText;

  public final ImageView personAgreementImage;

  public final ImageView idFrontImage;

  public final ImageView idBackImage;

  public final ImageView orgClearImage;

  public final TextView agreementText;

  /**
   * Returned by getCardNumberTxt; getNameTxt returns orgNameInput instead, so the two getters
   * reach different inputs.
   */
  public final EditText nameInput;

  public final View scrollAnchor;

  public final TextView personNoticeText;

  public final TextView orgNoticeText;

  public final View icon;

  public final TextView statusText;

  /**
   * Scroll container for the whole form; getContainer returns it.
   */
  public final NestedScrollView scrollView;

  public final TextView cancelText;

  public final TextView closeText;

  public final TextView confirmText;

  /**
   * Binding of the included divider-title layout; it is a separate binding object, so its title
   * goes through its own setTitle rather than through this class's setters.
   */
  public final DividerTitleBinding divider;

  public final TextView footerText;

  public final TextView personSubmitText;

  public final TextView orgSubmitText;

  public final TextView backIcon;

  protected LogoffVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView helpImage, TextView titleText, TextView tipText,
      TextView noticeText, EditText orgNameInput, View orgNamePlaceholderDivider,
      ConstraintLayout orgPanel, View orgCodePlaceholderDivider, EditText orgCodeInput,
      View personPhonePlaceholderClear, TextView orgHint, ConstraintLayout personPanel,
      EditText personPhoneInput, View personCodePlaceholderClear, TextView orgCodeAction,
      EditText personCodeInput, View space, TextView personHint, TextView phoneText,
      TextView personPhoneAction, ImageView identityImage, TextView personCodeAction,
      TextView errorText, ImageView personClearImage, TextView helpText,
      ImageView personAgreementImage, ImageView idFrontImage, ImageView idBackImage,
      ImageView orgClearImage, TextView agreementText, EditText nameInput, View scrollAnchor,
      TextView personNoticeText, TextView orgNoticeText, View icon, TextView statusText,
      NestedScrollView scrollView, TextView cancelText, TextView closeText, TextView confirmText,
      DividerTitleBinding divider, TextView footerText, TextView personSubmitText,
      TextView orgSubmitText, TextView backIcon) {
    // Passes the base arguments to ViewDataBinding, then stores each of the forty-six view and
    // included-binding arguments in the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.helpImage = helpImage;
    this.titleText = titleText;
    this.tipText = tipText;
    this.noticeText = noticeText;
    this.orgNameInput = orgNameInput;
    this.orgNamePlaceholderDivider = orgNamePlaceholderDivider;
    this.orgPanel = orgPanel;
    this.orgCodePlaceholderDivider = orgCodePlaceholderDivider;
    this.orgCodeInput = orgCodeInput;
    this.personPhonePlaceholderClear = personPhonePlaceholderClear;
    this.orgHint = orgHint;
    this.personPanel = personPanel;
    this.personPhoneInput = personPhoneInput;
    this.personCodePlaceholderClear = personCodePlaceholderClear;
    this.orgCodeAction = orgCodeAction;
    this.personCodeInput = personCodeInput;
    this.space = space;
    this.personHint = personHint;
    this.phoneText = phoneText;
    this.personPhoneAction = personPhoneAction;
    this.identityImage = identityImage;
    this.personCodeAction = personCodeAction;
    this.errorText = errorText;
    this.personClearImage = personClearImage;
    this.helpText = helpText;
    this.personAgreementImage = personAgreementImage;
    this.idFrontImage = idFrontImage;
    this.idBackImage = idBackImage;
    this.orgClearImage = orgClearImage;
    this.agreementText = agreementText;
    this.nameInput = nameInput;
    this.scrollAnchor = scrollAnchor;
    this.personNoticeText = personNoticeText;
    this.orgNoticeText = orgNoticeText;
    this.icon = icon;
    this.statusText = statusText;
    this.scrollView = scrollView;
    this.cancelText = cancelText;
    this.closeText = closeText;
    this.confirmText = confirmText;
    this.divider = divider;
    this.footerText = footerText;
    this.personSubmitText = personSubmitText;
    this.orgSubmitText = orgSubmitText;
    this.backIcon = backIcon;
  }

  /**
   * Abstract; the concrete subclass decides how the handler is stored and when the views are
   * rebound.
   */
  public abstract void setItem(
      LogoffVerifyActions item);

  /**
   * Personal-path view model setter, independent of setOrgViewModel, so binding one path's model
   * leaves the other untouched here.
   */
  public abstract void setPersonViewModel(
      LogoffPersonVerifyViewModel personViewModel);

  public abstract void setOrgViewModel(
      LogoffOrgVerifyViewModel orgViewModel);

  /** LogoffOrgVerifyFragment's names for the phone text, the scroll container and the inputs. */
  public TextView getPhoneNumber() { return phoneText; }
  /**
   * Returns scrollView, the same object as the public field.
   */
  public NestedScrollView getContainer() { return scrollView; }
  /**
   * Returns orgNameInput, so writes through this getter and through the field affect one EditText.
   */
  public EditText getNameTxt() { return orgNameInput; }
  public EditText getCertTxt() { return orgCodeInput; }
  /**
   * Returns nameInput; callers using this getter and callers using the field touch the same
   * EditText.
   */
  public EditText getCardNumberTxt() { return nameInput; }
  /**
   * Returns personPhoneInput.
   */
  public EditText getPhoneInputTxt() { return personPhoneInput; }
  /**
   * Returns personCodeInput.
   */
  public EditText getCodeTxt() { return personCodeInput; }
}
