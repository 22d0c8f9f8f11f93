/*
 * Holds the framed avatar view and the name and info text views of a header layout. Each is stored
 * in a final field after the ViewDataBinding base receives the root view and binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.ChatMessageItem;
import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;
import fm.qingting.live.page.streaming.StreamingActivity.ClickListener;

public abstract class AvatarHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AvatarWithFrameView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  /**
   * Neither model field has a setter here, so both stay null unless a subclass or code in this
   * package assigns them.
   */
  protected ChatMessageItem userModel;

  protected ClickListener streamingPage;

  protected AvatarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarWithFrameView avatar, TextView nameText, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.infoText = infoText;
  }
}
