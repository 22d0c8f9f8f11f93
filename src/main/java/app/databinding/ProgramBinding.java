/*
 * Abstract data-binding base for a layout of five TextViews (title, subtitle, price, tag, date)
 * supplied at construction. Its protected ProgramItem and ProgramItemListener2 fields have no
 * setters declared here, so only subclasses can set them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.program.ProgramItem;
import fm.qingting.live.page.program.ProgramItemListener2;

public abstract class ProgramBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView tagText;

  public final TextView dateText;

  protected ProgramItem presenter;

  protected ProgramItemListener2 viewModel;

  protected ProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView priceText, TextView tagText,
      TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.tagText = tagText;
    this.dateText = dateText;
  }
}
