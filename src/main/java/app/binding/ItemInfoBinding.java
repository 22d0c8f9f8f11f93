/*
 * Base binding for a list row that exposes a divider, an avatar image, an info layout and two
 * texts. It also declares the nickname, avatar URL and subtitle variables for a subclass to bind;
 * its constructor only stores the views it is handed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  protected String nickname;

  protected String avatarUrl;

  protected String subtitle;

  /**
   * Every view argument is expected to be non-null, already mapped from the inflated layout by the
   * caller.
   */
  protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView avatarView, LinearLayout infoLayout, TextView nameText,
      TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.avatarView = avatarView;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.descText = descText;
  }
}
