/*
 * Abstract data-binding base for a layout of a FrameLayout holding title and count texts and top
 * and bottom dividers, all handed in by the subclass at construction. It declares two bound
 * variables, a title string and a ChatActionCallback item, whose setters subclasses implement, and
 * it keeps protected fields mTitle and mItem for subclass use.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hilt.ChatActionCallback;

public abstract class FrameTextBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final TextView titleText;

  public final View topDivider;

  public final View bottomDivider;

  public final TextView countText;

  protected String mTitle;

  protected ChatActionCallback mItem;

  protected FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, TextView titleText, View topDivider, View bottomDivider,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.countText = countText;
  }

  public abstract void setTitle(String title);

  public abstract void setItem(ChatActionCallback item);
}
