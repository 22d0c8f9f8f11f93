package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import hilt.AdminItemState;
import app.user.UserItem;

/**
 * adapterModel and itemModel have no setters in this class, so they stay null unless a subclass or
 * package code assigns them.
 */
public abstract class ItemIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  protected UserItem adapterModel;

  protected AdminItemState itemModel;

  protected ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
  }
}
