/*
 * Holds one avatar ImageView and protected slots for a GuildEmptyIdentity and a
 * GuildQuitFragment.StatusClickListener, with no setters or getters declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.guild.GuildEmptyIdentity;
import guild.quit.GuildQuitFragment;

public abstract class GuildItemBinding2 extends ViewDataBinding {

    public final ImageView avatarView;

    protected GuildEmptyIdentity guildViewModel;
    protected GuildQuitFragment.StatusClickListener presenter;

    protected GuildItemBinding2(Object bindingComponent, View root, int localFieldCount, ImageView avatarView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
    }

}
