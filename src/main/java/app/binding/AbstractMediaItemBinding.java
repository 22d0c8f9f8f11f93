/*
 * Base data-binding class for a media item with two image views and a linear layout, extended by
 * MediaItemBinding. The constructor stores the views. The one bindable value, url, is written by
 * the subclass setter and read back by getUrl.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractMediaItemBinding extends ViewDataBinding {
    protected String url;
    public final ImageView avatarView;
    public final ImageView coverView;
    public final LinearLayout container;
    protected AbstractMediaItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
            , ImageView avatarView
            , ImageView coverView
            , LinearLayout container
            ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.container = container;
    }
    public abstract void setUrl(String url);
    public String getUrl() { return url; }
}
