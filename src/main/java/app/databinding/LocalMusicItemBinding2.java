/*
 * Holds the views of a local-music list item: a root layout, a cover image, a play icon, and title
 * and artist text. It also has protected fields for an item action listener and the item's data,
 * which are left for subclasses to fill. The constructor stores the views and passes the binding
 * component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.localmusic.LocalMusicFragment;
import fm.qingting.live.page.localmusic.LocalMusicItemData;

public abstract class LocalMusicItemBinding2 extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final ImageView coverImage;

  public final ImageView playIcon;

  public final TextView titleText;

  public final TextView artistText;

  protected LocalMusicFragment.MusicItemActionListener handler;

  protected LocalMusicItemData viewModel;

  protected LocalMusicItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView coverImage, ImageView playIcon, TextView titleText,
      TextView artistText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.titleText = titleText;
    this.artistText = artistText;
  }
}
