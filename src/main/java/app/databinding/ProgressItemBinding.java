package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import garbenia.GarbeNiaListItem;

/**
 * Abstract binding for a list item showing an avatar, name, time, badge, count and status.
 */
public abstract class ProgressItemBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    /**
     * The barrier has no content. It only marks a line computed from the views it references.
     */
    public final Barrier barrier;

    public final TextView nameText;

    public final TextView timeText;

    public final ImageView badgeIcon;

    public final TextView countText;

    public final TextView statusText;

    protected GarbeNiaListItem mGarbeNiaItem;

    /**
     * No setter is declared here for either variable, so the concrete class sets them.
     */
    protected GarbeNiaListItem.ClickHandler mItemClickHandler;

    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage, Barrier barrier, TextView nameText, TextView timeText,
            ImageView badgeIcon, TextView countText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.barrier = barrier;
        this.nameText = nameText;
        this.timeText = timeText;
        this.badgeIcon = badgeIcon;
        this.countText = countText;
        this.statusText = statusText;
    }
}
