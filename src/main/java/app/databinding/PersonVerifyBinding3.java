/*
 * Binds the personal verification form to a PersonVerifyListener presenter and a
 * PersonVerifyViewModel, exposing 23 views such as inputs, error texts, image views and the submit
 * text inside a NestedScrollView. Several field names differ from the constructor parameter that
 * fills them, so a maintainer must follow the constructor's assignments rather than the names to
 * know which view a field holds.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.fragment2.PersonVerifyListener;
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel;

public abstract class PersonVerifyBinding3 extends ViewDataBinding {
  /**
   * Set from the constructor's phoneInput parameter.
   */
  @NonNull
  public final EditText etNum;

  @NonNull
  public final View phoneDivider;

  /**
   * Set from the phoneLayout parameter.
   */
  @NonNull
  public final ConstraintLayout ivNOItem;

  @NonNull
  public final View codeDivider;

  @NonNull
  public final ConstraintLayout codeLayout;

  @NonNull
  public final TextView sendCodeText;

  /**
   * Set from the clearPhoneImage parameter.
   */
  @NonNull
  public final ImageView ivPhotoBack;

  @NonNull
  public final TextView nameErrorText;

  @NonNull
  public final TextView idErrorText;

  /**
   * Set from the clearIdImage parameter.
   */
  @NonNull
  public final ImageView ivPhotoFront;

  @NonNull
  public final TextView submitText;

  /**
   * Set from the clearCodeImage parameter.
   */
  @NonNull
  public final ImageView ivOKItem;

  /**
   * Set from the eyeImage parameter.
   */
  @NonNull
  public final ImageView ivPhotoHand;

  /**
   * Set from the idInput parameter, not from the parameter that shares its name.
   */
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final View idDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView privacyText;

  /**
   * Set from the countText parameter.
   */
  @NonNull
  public final TextView tvSelectCard;

  @Bindable
  protected PersonVerifyListener mPresenter;

  @Bindable
  protected PersonVerifyViewModel viewModel;

  /**
   * Parameter order follows the layout's views. Reordering the parameters without also changing
   * the subclass's call would silently put views into the wrong fields, because many of them share
   * a type.
   */
  protected PersonVerifyBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      EditText phoneInput, View phoneDivider, ConstraintLayout phoneLayout, View codeDivider,
      ConstraintLayout codeLayout, TextView sendCodeText, ImageView clearPhoneImage,
      TextView nameErrorText, TextView idErrorText, ImageView clearIdImage, TextView submitText,
      ImageView clearCodeImage, ImageView eyeImage, EditText idInput, View idDivider,
      NestedScrollView scrollView, TextView titleText, TextView subtitleText, TextView hintText,
      TextView tipText, TextView agreementText, TextView privacyText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNum = phoneInput;
    this.phoneDivider = phoneDivider;
    this.ivNOItem = phoneLayout;
    this.codeDivider = codeDivider;
    this.codeLayout = codeLayout;
    this.sendCodeText = sendCodeText;
    this.ivPhotoBack = clearPhoneImage;
    this.nameErrorText = nameErrorText;
    this.idErrorText = idErrorText;
    this.ivPhotoFront = clearIdImage;
    this.submitText = submitText;
    this.ivOKItem = clearCodeImage;
    this.ivPhotoHand = eyeImage;
    this.phoneInput = idInput;
    this.idDivider = idDivider;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.tipText = tipText;
    this.agreementText = agreementText;
    this.privacyText = privacyText;
    this.tvSelectCard = countText;
  }

  /**
   * Implemented by the subclass. Each setter accepts null and leads to a rebind.
   */
  public abstract void setPresenter(@Nullable PersonVerifyListener presenter);

  public abstract void setViewModel(@Nullable PersonVerifyViewModel viewModel);

    /**
     * Returns the stored presenter, which is null before setPresenter is called.
     */
    public PersonVerifyListener getPresenter() {
        return mPresenter;
    }

    public PersonVerifyViewModel getViewModel() {
        return viewModel;
    }
}
