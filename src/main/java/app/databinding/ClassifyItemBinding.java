/*
 * Holds the icon and label views of a classify item layout, plus two bound variables for a
 * concrete binding subclass to fill: the item model and its listener. The constructor only stores
 * the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import album.picker.AlbumClassifyDialog;
import album.picker.ClassifyItem;

public abstract class ClassifyItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView labelText;

  protected ClassifyItem model;

  protected AlbumClassifyDialog.ClassifyListener handler;

  protected ClassifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelText = labelText;
  }
}
