/*
 * Abstract data-binding base for a LinearLayout container with left and right images and top and
 * bottom dividers, exposed as public final fields, plus one string variable. Subclasses store the
 * string through setText, and getText returns the last stored value, or null before any.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLinearBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final View dividerBottom;

  public final View dividerTop;

  public final ImageView leftImage;

  public final ImageView rightImage;

  protected String text;

  protected ImageLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, LinearLayout container, View dividerTop,
      View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.container = container;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  public abstract void setText(String text);

  public String getText() {
    return text;
  }
}
