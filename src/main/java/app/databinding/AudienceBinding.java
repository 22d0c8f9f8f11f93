/*
 * Declares the binding holder for an audience row with two text buttons, an avatar and a divider.
 * The view model and action handler are kept in protected fields that only the abstract setters
 * expose.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.room.useractions.AudienceActionListener;
import fm.qingting.live.page.streaming.userinfo.AudienceViewModel;

public abstract class AudienceBinding extends ViewDataBinding {
  public final TextView blockButton;

  public final TextView blockEnterButton;

  public final ImageView avatar;

  public final View divider;

  protected AudienceViewModel viewModel;

  protected AudienceActionListener handler;

  /**
   * The parameters named nameText and countText are stored as blockButton and blockEnterButton.
   * Callers pass views by position, so the argument order decides which field gets which view.
   */
  protected AudienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView countText, ImageView avatar, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockButton = nameText;
    this.blockEnterButton = countText;
    this.avatar = avatar;
    this.divider = divider;
  }

  public abstract void setViewModel(AudienceViewModel viewModel);

  public abstract void setHandler(AudienceActionListener handler);
}
