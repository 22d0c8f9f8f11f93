/*
 * Abstract data-binding base for a title text flanked by two divider views, with a title string
 * variable that the concrete subclass sets through setTitle. LogoffVerifyBinding holds one of
 * these as an included layout binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DividerTitleBinding extends ViewDataBinding {

  public final View leftDivider;

  public final View rightDivider;

  protected String title;

  public final TextView titleText;

  protected DividerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View left, View right, TextView titleText) {
    // The left and right arguments fill leftDivider and rightDivider.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftDivider = left;
    this.rightDivider = right;
    this.titleText = titleText;
  }

  public abstract void setTitle(String title);
}
