/*
 * Declares the binding holder for a profile supplement form. Its fourteen views, including an
 * avatar, name, gender, age and city fields, header and footer layouts, hint, error and skip
 * texts, are stored once by the constructor. A PersonSupplementViewModel and an
 * OrgSupplementActions object sit in protected fields, written through abstract setters and read
 * back through plain getters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.fragment2.OrgSupplementActions;
import fm.qingting.live.page.identity.viewmodel.PersonSupplementViewModel;

public abstract class PersonSupplementBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final ConstraintLayout headerLayout;

  public final ImageView backIcon;

  public final TextView nameText;

  public final ImageView genderIcon;

  public final TextView ageText;

  public final TextView cityText;

  public final ImageView arrowIcon;

  public final TextView submitText;

  public final View dividerView;

  public final TextView hintText;

  public final TextView errorText;

  public final ConstraintLayout footerLayout;

  public final TextView skipText;

  /**
   * Set only through setViewModel; getViewModel returns it as stored.
   */
  protected PersonSupplementViewModel mViewModel;

  /**
   * The field's type is OrgSupplementActions, although its name and setter say userInfo.
   */
  protected OrgSupplementActions mUserInfo;

  /**
   * The views come in one fixed positional order, from avatar through skipText, and each one lands
   * in the field of the same name. A caller that passes them in another order puts the wrong view
   * in the field without any error, because several neighbouring parameters share a type.
   */
  protected PersonSupplementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ConstraintLayout headerLayout, ImageView backIcon, TextView nameText,
      ImageView genderIcon, TextView ageText, TextView cityText, ImageView arrowIcon,
      TextView submitText, View dividerView, TextView hintText, TextView errorText,
      ConstraintLayout footerLayout, TextView skipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.headerLayout = headerLayout;
    this.backIcon = backIcon;
    this.nameText = nameText;
    this.genderIcon = genderIcon;
    this.ageText = ageText;
    this.cityText = cityText;
    this.arrowIcon = arrowIcon;
    this.submitText = submitText;
    this.dividerView = dividerView;
    this.hintText = hintText;
    this.errorText = errorText;
    this.footerLayout = footerLayout;
    this.skipText = skipText;
  }

  /**
   * Abstract: the subclass both stores the model and schedules any rebinding.
   */
  public abstract void setViewModel(PersonSupplementViewModel viewModel);

  public abstract void setUserInfo(OrgSupplementActions userInfo);

    /**
     * Returns null until a subclass has assigned mViewModel.
     */
    public PersonSupplementViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Returns whatever was last stored in mUserInfo, with no copy.
     */
    public OrgSupplementActions getUserInfo() {
        return mUserInfo;
    }
}
