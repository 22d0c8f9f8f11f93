/*
 * Abstract data-binding base for a layout with an ImageView and a TextView, which the constructor
 * stores once in final fields. The five protected boxed fields hold layout variables, and because
 * they are boxed each can be null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView labelView;

  protected String imageUrl;

  protected String subtitle;

  protected Boolean visible;

  protected Boolean buttonEnabled;

  protected Integer count;

  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }
}
