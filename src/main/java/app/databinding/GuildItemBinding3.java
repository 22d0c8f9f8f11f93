/*
 * Abstract binding for a guild list item, holding five text views and two @Bindable slots: a
 * GuildEventListener named presenter and a GuildInviteItem named guildHandler. Neither slot has a
 * setter or getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.guild.GuildInviteItem;
import guild.quit.GuildFragment;

public abstract class GuildItemBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView subtitleText;

    @Bindable
    protected GuildFragment.GuildEventListener presenter;

    @Bindable
    protected GuildInviteItem guildHandler;

    /**
     * The views are assigned by position, not by name: the titleText argument goes to title,
     * subtitleText to subtitle, and hintText to the field subtitleText.
     */
    protected GuildItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, TextView countText, TextView actionText,
            TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = titleText;
        this.subtitle = subtitleText;
        this.countText = countText;
        this.actionText = actionText;
        this.subtitleText = hintText;
    }
}
