/*
 * Abstract data-binding base for an avatar entry. It exposes the avatar view, a frame image and
 * two texts, and keeps a HostInItem in a protected field that has no setter declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.view.avatar.EmotionAvatarView;
import hostin.ui.HostInItem;

public abstract class EmotionAvatarBinding extends ViewDataBinding {

    public final EmotionAvatarView avatarView;

    public final ImageView frameImage;

    public final TextView nameText;

    public final TextView levelText;

    /**
     * Holds a HostInItem despite its field name; only subclasses or same-package code can assign
     * it.
     */
    protected HostInItem mAvatarViewModel;

    /**
     * The emotionAvatar parameter is stored as avatarView; the other three keep their names.
     */
    protected EmotionAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EmotionAvatarView emotionAvatar, ImageView frameImage, TextView nameText, TextView levelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = emotionAvatar;
        this.frameImage = frameImage;
        this.nameText = nameText;
        this.levelText = levelText;
    }
}
