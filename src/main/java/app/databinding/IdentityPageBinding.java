/*
 * Abstract data-binding base for a layout of twelve views (two plain Views, nine TextViews and a
 * Guideline) with one bound IdentityViewModel. The subclass supplies every view once at
 * construction, and the fields stay fixed for the binding's life. Only a subclass's setViewModel
 * can assign viewModel, so getViewModel returns null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.identity.viewmodel.IdentityViewModel;

import java.util.Map;

public abstract class IdentityPageBinding extends ViewDataBinding {
  public final View dividerView;

  public final TextView idCardNumText;

  public final TextView nameText;

  public final Guideline guideline;

  public final TextView idCardNameText;

  public final TextView codeText;

  public final View lineView;

  public final TextView statusText;

  public final TextView submitText;

  public final TextView typeText;

  public final TextView hintText;

  public final TextView errorText;

  protected IdentityViewModel viewModel;

  /**
   * extras is a raw Map with no setter or getter here, so only subclasses can read or fill it.
   */
  protected Map extras;

  /**
   * Each final view field is filled exactly once from the arguments listed here; the assignment
   * lines below, not the parameter names, decide which view each field holds.
   */
  protected IdentityPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView titleView, TextView subtitleView, Guideline guideline,
      TextView phoneText, TextView codeText, View lineView, TextView statusText,
      TextView submitText, TextView nicknameText, TextView hintText, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.idCardNumText = titleView;
    this.nameText = subtitleView;
    this.guideline = guideline;
    this.idCardNameText = phoneText;
    this.codeText = statusText;
    this.lineView = lineView;
    this.statusText = codeText;
    this.submitText = submitText;
    this.typeText = nicknameText;
    this.hintText = errorText;
    this.errorText = hintText;
  }

  public abstract void setViewModel(IdentityViewModel viewModel);

    public IdentityViewModel getViewModel() {
        return viewModel;
    }
}
