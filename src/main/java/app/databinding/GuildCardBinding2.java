/*
 * Binds a card for one guild invite: status text, guild name, creation date, duration and a text
 * taken from the item's layout resource, and turns a click on title into an onInviteReceived call.
 * Two variables, a listener and an invite item, arrive through setVariable() or their setters,
 * each raising its own dirty bit and asking for a rebind. executeBindings() takes and clears the
 * bits under the instance lock, copies invite data into views only when bit 0x2 or the full-rebind
 * bit 0x4 is set, and attaches the click listener only on a full rebind.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import app.model.Guild;
import app.model.GuildInvite;
import fm.qingting.live.page.guild.GuildInviteItem;
import guild.quit.GuildFragment;

public class GuildCardBinding2 extends GuildItemBinding3 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final CardView mboundView0;

    private final TextView mboundView4;

    private final TextView mboundView5;

    /**
     * One ClickHandler with callback id 1, attached to title on full rebinds; clicks come back
     * through onClick().
     */
    private final View.OnClickListener mClickListener;
    /**
     * Starts with every bit set so hasPendingBindings() is true before the constructor's
     * invalidateAll() narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // mapBindings() fills an 8-slot array; these two entries put views found by id into slots
        // 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296871, 6);
        sViewsWithIds.put(2131296870, 7);
    }

    public GuildCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GuildCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: only the setters and invalidateAll() mark the card dirty. Slots 6 and 7 come from
        // sViewsWithIds.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3]);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 50 is the listener and 64 the invite item; any other id returns false so the caller
        // knows the variable was not taken. A value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (50 == variableId) {
            setListener((GuildFragment.GuildEventListener) variable);
        } else if (64 == variableId) {
            setGuildItem((GuildInviteItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x1 is in none of executeBindings()'s masks: the listener is read only when the title is clicked.
     */
    public void setListener(GuildFragment.GuildEventListener Listener) {
        this.presenter = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls in executeBindings()'s 0x6 mask, so the next pass rewrites every text view,
     * but not in 0x4, so the click listener is not attached again.
     */
    public void setGuildItem(GuildInviteItem GuildItem) {
        this.guildHandler = GuildItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 is in both of executeBindings()'s masks, so a full rebind refreshes every text
        // and also attaches the click listener.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int temp) {
        return false;
    }

    @Override
    public final void onClick(int callbackId, View sourceView) {
        // Both values are copied into locals before the null check so a setter running meanwhile
        // cannot change them between check and call; if either is null the click does nothing.
        // callbackId is not read, since id 1 is the only one in use.
        GuildFragment.GuildEventListener presenter = this.presenter;
        GuildInviteItem guildHandler = this.guildHandler;
        if (presenter != null && guildHandler != null) {
            presenter.onInviteReceived(guildHandler.getInviteInfo());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass raises a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GuildInviteItem guildHandler = this.guildHandler;
        boolean titleEnabled = false;
        String guildHandlerCreatedDate;
        String durationText;
        int guildHandlerLayoutRes;
        String statusText;
        String guildHandlerInviteGuildName;

        if ((dirtyFlags & 0x6L) != 0L) {
            GuildInvite guildHandlerInvite;
            boolean guildHandlerExpired = false;
            // With no invite item, date and layout resource fall back to null and 0 and expired
            // stays false, so the title is enabled and shows the non-expired status text.
            if (guildHandler != null) {
                guildHandlerCreatedDate = guildHandler.getCreatedDate();
                guildHandlerInvite = guildHandler.getInviteInfo();
                guildHandlerLayoutRes = guildHandler.getLayoutRes();
                guildHandlerExpired = guildHandler.getExpired();
            } else {
                guildHandlerCreatedDate = null;
                guildHandlerInvite = null;
                guildHandlerLayoutRes = 0;
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                dirtyFlags |= guildHandlerExpired ? 0x10L : 0x8L;
            }
            Guild guildHandlerInviteGuild;
            Integer guildHandlerInviteDuration;
            if (guildHandlerInvite != null) {
                guildHandlerInviteGuild = guildHandlerInvite.getGuild();
                guildHandlerInviteDuration = guildHandlerInvite.getDuration();
            } else {
                guildHandlerInviteDuration = null;
                guildHandlerInviteGuild = null;
            }
            Resources resources;
            int statusRes;
            // An expired invite picks the first status string and disables the title; otherwise
            // the second string is used and the title stays enabled.
            if (guildHandlerExpired) {
                resources = title.getResources();
                statusRes = 2131755281;
            } else {
                resources = title.getResources();
                statusRes = 2131755280;
            }
            statusText = resources.getString(statusRes);
            guildHandlerInviteGuildName = guildHandlerInviteGuild != null ? guildHandlerInviteGuild.getName() : null;
            // The duration value is joined with a suffix string read from mboundView5's resources.
            durationText = guildHandlerInviteDuration + mboundView5.getResources().getString(2131755289);
            titleEnabled = !guildHandlerExpired;
        } else {
            statusText = null;
            guildHandlerCreatedDate = null;
            durationText = null;
            guildHandlerInviteGuildName = null;
            guildHandlerLayoutRes = 0;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.title.setEnabled(titleEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, guildHandlerInviteGuildName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, guildHandlerCreatedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, durationText);
            // This overload takes a string resource id, so the text is looked up from the item's
            // layout resource value.
            this.subtitleText.setText(guildHandlerLayoutRes);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Only a full rebind attaches the listener, since mClickListener is final and reads
            // both variables itself at click time.
            ViewClickBindings.setThrottledClickListener(this.title, mClickListener, null);
        }
    }
}
