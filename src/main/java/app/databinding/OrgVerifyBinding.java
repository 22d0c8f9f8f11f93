/*
 * Abstract data-binding base for an organisation verification form, exposing four EditText inputs,
 * numbered images and overlays, hint, step, error and submit texts, divider views, two
 * ConstraintLayout panels and a NestedScrollView as public final fields. An action handler and an
 * organisation-verify view model are its two binding variables: the subclass implements setItem
 * and setViewModel, and getItem and getViewModel read back the protected mItem and mViewModel
 * fields. Many constructor arguments are stored under different field names, so the assignments,
 * not the argument names, tell which view each field holds.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.identity.viewmodel.OrgVerifyViewModel;
import app.fragment2.OrgVerifyActions;

public abstract class OrgVerifyBinding extends ViewDataBinding {

  public final TextView agreementText;

  /**
   * Filled from the avatarIcon argument.
   */
  public final ImageView fourthImage;

  /**
   * Filled from the backIcon argument.
   */
  public final ImageView secondImageOverlay;

  /**
   * Filled from the cardIcon argument.
   */
  public final ImageView thirdImageOverlay;

  public final TextView errorText;

  /**
   * Filled from the footerText argument.
   */
  public final TextView pickerText;

  /**
   * Filled from the helpIcon argument.
   */
  public final ImageView secondImage;

  public final TextView idHint;

  public final TextView linkText;

  public final TextView noticeText;

  public final TextView phoneHint;

  /**
   * Filled from the photoFrontIcon argument.
   */
  public final ImageView thirdImage;

  /**
   * Action handler variable; nothing in this class assigns it, so it is null until subclass code
   * stores one, and getItem returns it as is.
   */
  protected OrgVerifyActions mItem;

  /**
   * Filled from the phoneInput argument.
   */
  public final EditText thirdInput;

  public final View addressDivider;

  public final TextView sendCodeText;

  public final TextView stepHint;

  public final View phoneDivider;

  public final TextView policyText;

  public final View idDivider;

  public final NestedScrollView scrollView;

  /**
   * Filled from the eyeIcon argument.
   */
  public final ImageView fifthImage;

  /**
   * Filled from the idInput argument.
   */
  public final EditText secondInput;

  /**
   * Filled from the nameInput argument.
   */
  public final EditText firstInput;

  public final View nameDivider;

  /**
   * Filled from the namePanel argument.
   */
  public final ConstraintLayout extraSection;

  /**
   * Filled from the addressInput argument.
   */
  public final EditText fourthInput;

  public final ConstraintLayout idPanel;

  /**
   * Filled from the photoBackIcon argument.
   */
  public final ImageView firstImageOverlay;

  public final View idInputDivider;

  public final TextView stepText;

  public final TextView subtitleText;

  public final TextView submitText;

  public final TextView tipText;

  /**
   * Filled from the clearIcon argument.
   */
  public final ImageView firstImage;

  /**
   * View-model variable; null until subclass code stores one, and returned unchanged by
   * getViewModel.
   */
  protected OrgVerifyViewModel mViewModel;

  public final TextView titleText;

  protected OrgVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView helpIcon, TextView titleText, TextView subtitleText,
      EditText nameInput, View nameDivider, ConstraintLayout namePanel, View idDivider,
      ConstraintLayout idPanel, EditText idInput, View idInputDivider,
      TextView idHint, EditText phoneInput, View phoneDivider, TextView phoneHint,
      TextView sendCodeText, ImageView eyeIcon, TextView tipText, TextView errorText,
      ImageView avatarIcon, TextView noticeText, ImageView cardIcon, ImageView photoFrontIcon,
      ImageView photoBackIcon, ImageView clearIcon, TextView stepText, EditText addressInput,
      View addressDivider, NestedScrollView scrollView, TextView stepHint, TextView submitText,
      TextView agreementText, TextView policyText, TextView linkText, TextView footerText) {
    // After the base arguments reach ViewDataBinding, each of the thirty-five view arguments is
    // stored in exactly one field.
    super(_bindingComponent, _root, _localFieldCount);
    this.secondImageOverlay = backIcon;
    this.secondImage = helpIcon;
    this.titleText = titleText;
    this.subtitleText = linkText;
    this.firstInput = nameInput;
    this.nameDivider = nameDivider;
    this.extraSection = namePanel;
    this.idDivider = idDivider;
    this.idPanel = idPanel;
    this.secondInput = idInput;
    this.idInputDivider = idInputDivider;
    this.idHint = idHint;
    this.thirdInput = phoneInput;
    this.phoneDivider = phoneDivider;
    this.phoneHint = phoneHint;
    this.sendCodeText = sendCodeText;
    this.fifthImage = eyeIcon;
    this.tipText = tipText;
    this.errorText = errorText;
    this.fourthImage = avatarIcon;
    this.noticeText = noticeText;
    this.thirdImageOverlay = cardIcon;
    this.thirdImage = photoFrontIcon;
    this.firstImageOverlay = photoBackIcon;
    this.firstImage = clearIcon;
    this.stepText = stepText;
    this.fourthInput = addressInput;
    this.addressDivider = addressDivider;
    this.scrollView = scrollView;
    this.stepHint = stepHint;
    this.submitText = submitText;
    this.agreementText = agreementText;
    this.policyText = policyText;
    this.linkText = subtitleText;
    this.pickerText = footerText;
  }

  public abstract void setItem(
      OrgVerifyActions item);

  public abstract void setViewModel(
      OrgVerifyViewModel viewModel);

    /**
     * Plain read of mItem; it does not trigger a rebind and returns null before anything is
     * stored.
     */
    public OrgVerifyActions getItem() {
        return mItem;
    }

    public OrgVerifyViewModel getViewModel() {
        return mViewModel;
    }
}
