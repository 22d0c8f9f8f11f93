/*
 * Abstract data-binding base for a pod host-in list entry. It exposes seven views and keeps a
 * PodHostInListItem and its click handler in protected fields, which have no setters declared
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import podhostin.PodHostInListItem;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public final ImageView avatarView;

    public final Barrier barrier;

    public final TextView subtitleView;

    public final TextView followButton;

    public final ImageView badgeView;

    public final TextView nameView;

    public final TextView hintView;

    protected PodHostInListItem item;

    protected PodHostInListItem.ClickHandler handler;

    /**
     * Mapping: avatarImage to avatarView, nameText to subtitleView, timeText to followButton,
     * badgeIcon to badgeView, countText to nameView and statusText to hintView.
     */
    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage, Barrier barrier, TextView nameText, TextView timeText,
            ImageView badgeIcon, TextView countText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarImage;
        this.barrier = barrier;
        this.subtitleView = nameText;
        this.followButton = timeText;
        this.badgeView = badgeIcon;
        this.nameView = countText;
        this.hintView = statusText;
    }
}
