package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.streamend.ui.UserLevelItem;

/**
 * Binding of two images and a text. item has no setter declared in this class.
 */
public abstract class ItemImageBinding extends ViewDataBinding {
  public final ImageView leftImage;

  public final ImageView rightImage;

  public final TextView text;

  protected UserLevelItem item;

  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.text = text;
  }
}
