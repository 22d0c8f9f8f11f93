/*
 * Binds a title bar with left and right image and text slots to a bindable title string. The
 * concrete class supplies setTitle and the binding that displays it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Protected and Bindable, so only the subclass's setTitle assigns it and binding expressions
   * read it.
   */
  @Bindable
  protected String mTitle;

  protected TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, TextView leftText, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  /**
   * Null is allowed. The implementation is expected to record the change and request a rebind.
   */
  public abstract void setTitle(@Nullable String title);
}
