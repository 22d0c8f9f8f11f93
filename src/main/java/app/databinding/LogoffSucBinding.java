/*
 * Declares the binding holder for a screen with a title, a subtitle, an action text, a reason
 * view, a submit text and a divider. The LogoffSucViewModel is held in mViewModel and is set only
 * through the abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.logoff.view.LogoffReasonView;
import fm.qingting.live.page.logoff.viewmodel.LogoffSucViewModel;

public abstract class LogoffSucBinding extends ViewDataBinding {
  public final View divider;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView actionText;

  public final LogoffReasonView reasonView;

  public final TextView submitText;

  /**
   * No getter is declared, so only subclasses read this field.
   */
  protected LogoffSucViewModel mViewModel;

  protected LogoffSucBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleView, TextView subtitleView, TextView actionText,
      LogoffReasonView reasonView, TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionText = actionText;
    this.reasonView = reasonView;
    this.submitText = submitText;
  }

  /**
   * The implementing subclass decides how the model reaches the views.
   */
  public abstract void setViewModel(LogoffSucViewModel viewModel);
}
