/*
 * Binds one playlist row, with an icon, title, subtitle and arrow inside a RelativeLayout, to a
 * PlayMusicItem and a PlaylistEditorFragment.PlaylistItemActions.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.playmusic.PlayMusicItem;
import playlist.PlaylistEditorFragment;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Bindable data for the row. A subclass sets it, and binding expressions read the title and
   * subtitle text from it.
   */
  @Bindable
  protected PlayMusicItem mViewModel;

  /**
   * Bindable actions object, kept apart from the item so that the same handler can serve every
   * row.
   */
  @Bindable
  protected PlaylistEditorFragment.PlaylistItemActions mPresenter;

  /**
   * Arguments are stored in the fields with the same names and in the same order, so the subclass
   * must pass the views in this exact sequence.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RelativeLayout container, TextView titleText, ImageView arrowImage,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.arrowImage = arrowImage;
    this.subtitleText = subtitleText;
  }
}
