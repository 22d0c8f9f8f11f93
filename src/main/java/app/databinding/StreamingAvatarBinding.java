package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.ChatMessageItem;
import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;
import fm.qingting.live.page.streaming.StreamingActivity;

/**
 * Abstract data-binding base for a layout with an AvatarWithFrameView, name and level texts, a
 * badge image, a divider and a ConstraintLayout field named root, all supplied once by the
 * subclass. Its protected ChatMessageItem and StreamingActivity.ClickListener fields have no
 * setters declared here, so only subclasses assign them.
 */
public abstract class StreamingAvatarBinding extends ViewDataBinding {
  public final View divider;

  public final ImageView badgeImage;

  /**
   * This field is separate from the view returned by ViewDataBinding.getRoot().
   */
  public final ConstraintLayout root;

  public final AvatarWithFrameView avatarView;

  public final TextView nameText;

  public final TextView levelText;

  protected ChatMessageItem userInfo;

  protected StreamingActivity.ClickListener handler;

  protected StreamingAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView badgeImage, ConstraintLayout root, AvatarWithFrameView avatarView,
      TextView nameText, TextView levelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.badgeImage = badgeImage;
    this.root = root;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.levelText = levelText;
  }
}
