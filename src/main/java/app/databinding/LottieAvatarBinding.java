/*
 * Holds the five views of an avatar layout built around a Lottie animation, including a framed
 * avatar and a name text. A chat message item and a streaming click listener are protected
 * variables for a concrete subclass to bind; no setters or getters are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.ChatMessageItem;
import com.airbnb.lottie.LottieAnimationView;

import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;
import fm.qingting.live.page.streaming.StreamingActivity;

public abstract class LottieAvatarBinding extends ViewDataBinding {
  public final LottieAnimationView animView;

  public final FrameLayout container;

  public final ImageView coverView;

  public final AvatarWithFrameView avatarView;

  public final TextView nameText;

  protected ChatMessageItem mitem;

  protected StreamingActivity.ClickListener mhandler;

  protected LottieAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animView, FrameLayout container, ImageView coverView,
      AvatarWithFrameView avatarView, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.container = container;
    this.coverView = coverView;
    this.avatarView = avatarView;
    this.nameText = nameText;
  }
}
