/*
 * Declares the binding holder for a privacy page with a title, a container, a divider and a status
 * bar spacer. It holds three variables set through abstract setters: a view model, a page listener
 * and a text string.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.privacy.PrivacyPageListener;
import fm.qingting.live.page.privacy.viewmodel.PrivacyCollectViewModel;
import fm.qingting.live.view.StatusBarPlaceHolder;

public abstract class PrivacyCollectBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ConstraintLayout container;

  public final View divider;

  public final StatusBarPlaceHolder statusBar;

  protected PrivacyCollectViewModel mViewModel;

  /**
   * The listener type is PrivacyPageListener, although the field is named privacyItem.
   */
  protected PrivacyPageListener mPrivacyItem;

  /**
   * A plain String, not an observable one, so a change only reaches the views when the setter is
   * called again.
   */
  protected String mPrivacyText;

  protected PrivacyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ConstraintLayout container, View divider,
      StatusBarPlaceHolder statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.divider = divider;
    this.statusBar = statusBar;
  }

  public abstract void setViewModel(PrivacyCollectViewModel viewModel);

  public abstract void setPrivacyItem(PrivacyPageListener privacyItem);

  /**
   * The abstract setters declare no getters, so the values can't be read back through this class.
   */
  public abstract void setPrivacyText(String privacyText);
}
