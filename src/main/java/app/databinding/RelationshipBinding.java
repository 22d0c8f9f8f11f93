/*
 * Abstract data-binding base for a user relationship list entry. It exposes an avatar, two icons
 * and two texts. An item and a listener come in through abstract setters and are read back
 * unchanged through getters. The constructor stores four of the views under different names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.relationship.RelationshipItemListener;
import fm.qingting.live.page.relationship.UserRelationshipItem;

public abstract class RelationshipBinding extends ViewDataBinding {

    public final ImageView avatarView;

    public final ImageView primaryView;

    public final ImageView secondaryView;

    public final TextView statusView;

    public final TextView nameView;

    protected UserRelationshipItem mUserItem;

    protected RelationshipItemListener mItemListener;

    /**
     * Mapping: avatarImage to avatarView, genderIcon to primaryView, actionIcon to secondaryView,
     * nameText to statusView and descText to nameView.
     */
    protected RelationshipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage, ImageView genderIcon, ImageView actionIcon, TextView nameText,
            TextView descText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarImage;
        this.primaryView = genderIcon;
        this.secondaryView = actionIcon;
        this.statusView = nameText;
        this.nameView = descText;
    }

    public abstract void setUserItem(UserRelationshipItem userItem);

    public abstract void setItemListener(RelationshipItemListener itemListener);

    /**
     * Returns the stored item unchanged, null until assigned.
     */
    public UserRelationshipItem getUserItem() {
        return mUserItem;
    }

    /**
     * Returns the stored listener unchanged.
     */
    public RelationshipItemListener getItemListener() {
        return mItemListener;
    }
}
