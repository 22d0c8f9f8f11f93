/*
 * Holds the state shared by a claim-detail row binding. The subclass setters assign the click
 * handler and the row item, and the subclass reads them when binding and on a click. The subclass
 * constructor passes in the avatar and image views.
 */
package app.binding;

import androidx.annotation.Nullable;

import dropbox.ClaimDetailCallback;
import dropbox.ClaimDetailItem;

public abstract class DropBoxItemBaseBinding extends androidx.databinding.ViewDataBinding {
  protected ClaimDetailCallback mHandler;

  protected ClaimDetailItem mItem;

  @Nullable
  public final android.widget.ImageView avatarView;

  @Nullable
  public final android.widget.ImageView imageView;

  protected DropBoxItemBaseBinding(java.lang.Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.ImageView avatarView,
      android.widget.ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.imageView = imageView;
  }
}
