/*
 * Abstract data-binding base pairing an icon image with a label text view, both exposed as public
 * final fields, and holding a barrage item as a protected binding variable that only subclasses
 * can assign, since no setter is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import barrage.BarrageItem;

public abstract class ItemImageTextBinding extends ViewDataBinding {

  public final ImageView iconImage;

  public final TextView labelText;

  protected BarrageItem item;

  protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
