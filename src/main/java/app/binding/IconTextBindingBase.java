/*
 * Base binding that holds six views (three images and three texts) passed to its constructor, plus
 * a tag list and a badge count. Subclasses supply the abstract setters, and the getters return
 * whatever was last stored in the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class IconTextBindingBase extends ViewDataBinding {
    /**
     * Read back by getTags; only subclasses assign it, so it stays null until one does.
     */
    protected List<String> tags;

    protected Integer badgeCount;

    public final ImageView icon;
    public final ImageView badge;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView countText;

    protected IconTextBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView icon, ImageView badge, ImageView avatar, TextView nameText, TextView timeText
            , TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.badge = badge;
        this.avatar = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
    }

    public abstract void setBadgeCount(Integer count);

    public abstract void setTags(List<String> tags);
    public List<String> getTags() { return tags; }
    public Integer getBadgeCount() { return badgeCount; }
}
