/*
 * Holds an image view, a linear layout and a text view of one layout, plus a protected
 * FanClubInfoItem field that subclasses can fill. The constructor passes the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.rank.model.FanClubInfoItem;

public abstract class ImageLinearTextBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final LinearLayout linearLayout;

  public final TextView textView;

  protected FanClubInfoItem itemModel;

  protected ImageLinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout linearLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }
}
