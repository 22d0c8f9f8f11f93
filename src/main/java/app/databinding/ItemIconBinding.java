/*
 * Binds a list item with an icon image and a name label: the base ViewDataBinding constructor
 * takes the root view first, then both views are stored. Two abstract setters let a subclass
 * accept a user item and an admin item listener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.hilt.AdminItemListener;
import app.user.UserItem;

/**
 * mAdapterModel and mRowModel stay null until the subclass's setters assign them.
 */
public abstract class ItemIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  protected UserItem mAdapterModel;

  protected AdminItemListener mRowModel;

  protected ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  /**
   * setUserInfo takes the AdminItemListener type, which matches mRowModel, while setAvatarInfo
   * takes UserItem, which matches mAdapterModel. Keep that pairing in mind when implementing or
   * calling them.
   */
  public abstract void setUserInfo(@Nullable AdminItemListener userInfo);

  public abstract void setAvatarInfo(@Nullable UserItem avatarInfo);
}
