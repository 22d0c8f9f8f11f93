/*
 * Binds one row of a guild quit-request history list: a status label, a container with name and
 * count texts, and a clickable status view whose click sends the item's request to a listener.
 * setGuild and setPresenter store their value, set a dirty bit and request a rebind; the listener
 * is read only in onClick. executeBindings derives two booleans from the item, missing and
 * rejected, and picks every text, color, background and visibility from them. It also sets extra
 * bits in the local flags to decide which optional values to look up. The click listener is
 * attached only on a full rebind.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.VisibilityBindingAdapter;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.page.guild.GuildQuitRequestItem;
import guild.quit.HistoryItemClickListener;

public class GuildItemBinding extends GuildMemberBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // Bit set of the bindings that still have to be executed.
    private long dirtyFlags = -1L;
    private final ConstraintLayout layout;
    private final TextView nameView;
    private final TextView statusView;
    private final View.OnClickListener mCallback0;

    public GuildItemBinding(DataBindingComponent bindingC, final View view) {
        // Six slots are mapped: 0 is the root, 1 the count text, 2 the name text, 3 the container,
        // and 4 and 5 the status label and the clickable view held in this class.
        this(bindingC, view,ViewDataBinding.mapBindings(bindingC, view, 6, sIncludes, sViewsWithIds));
    }

    private GuildItemBinding(DataBindingComponent bindingC, View view, Object[] objArr) {
        super(bindingC, view, 0, (FrameLayout) objArr[3], (TextView) objArr[2], (TextView) objArr[1]);

        this.layout = (ConstraintLayout) objArr[0];
        this.layout.setTag(null);
        this.nameView = (TextView) objArr[4];
        this.nameView.setTag(null);
        this.statusView = (TextView) objArr[5];
        this.statusView.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);

        setRootTag(view);
        // Source id 1 routes the throttled click on statusView to onClick.
        this.mCallback0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind: it is part of mask 5, so all visual state is recomputed,
            // and it alone installs the click listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        HistoryItemClickListener historyItemClickListener = this.member;
        GuildQuitRequestItem guildQuitRequestItem = this.guild;
        // Both the listener and the item must be non-null; the listener receives the item's
        // request, not the item itself.
        if ((historyItemClickListener != null ? 1 : 0) != 0 && (guildQuitRequestItem == null ? 0 : 1) != 0) {
            historyItemClickListener.onHistoryItemClick(guildQuitRequestItem.getRequest());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 64 sets the item and 50 the listener; any other id is unhandled.
        if (64 == variableId) {
            setGuild((GuildQuitRequestItem) variable);
        } else if (50 != variableId) {
            handled = false;
        } else {
            setPresenter((HistoryItemClickListener) variable);
        }
        return handled;
    }

    public void setPresenter(HistoryItemClickListener historyItemClickListener) {
        this.member = historyItemClickListener;
        synchronized (this) {
            // Bit 2 lies outside masks 5 and 4, so a new listener alone redraws nothing; onClick
            // picks it up at click time.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setGuild(GuildQuitRequestItem guildQuitRequestItem) {
        this.guild = guildQuitRequestItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        boolean rejected;
        boolean missing;
        boolean notRejected;
        String statusText;
        Drawable containerBackground;
        Drawable nameBackground;
        Drawable countBackground;
        int statusColor;
        int countColor;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GuildQuitRequestItem guildQuitRequestItem = this.guild;
        // Mask 5 is 4|1: a new item or a full rebind recomputes the whole row.
        if ((5 & flags) != 0) {
            if (guildQuitRequestItem != null) {
                rejected = guildQuitRequestItem.getRejected();
                missing = guildQuitRequestItem.isMissing();
            } else {
                // A null item reads as present and not rejected, so it gets the not-missing
                // resources, and notRejected becomes true, which hides statusView.
                rejected = false;
                missing = false;
            }
            if ((128 & flags) != 0) {
                if (rejected) {
                    flags |= 262144;
                } else {
                    flags |= 131072;
                }
            }
            if ((32768 & flags) != 0) {
                if (rejected) {
                    flags |= 1048576;
                } else {
                    flags |= 524288;
                }
            }
            // The bits set here gate the later lookups. 128 (rejected-dependent name label), 8192
            // (requested date) and 32768 (rejected-dependent name color) are set only when the
            // request is not missing, so those values are read only for a present request.
            if ((5 & flags) != 0) {
                if (missing) {
                    flags = flags | 16 | 64 | 256 | 1024 | 4096 | 16384 | 65536 | 4194304 | 16777216;
                } else {
                    flags = flags | 8 | 32 | 128 | 512 | 2048 | 8192 | 32768 | 2097152 | 8388608;
                }
            }
            notRejected = !rejected;
            // Each missing test below picks one of two resources, one for a missing request and
            // the other otherwise; the same pair of drawables serves the container, name and count
            // backgrounds, and the same pair of colors serves the status and count text.
            if (missing) {
                statusText = this.nameView.getResources().getString(2131755300);
            } else {
                statusText = this.nameView.getResources().getString(2131755302);
            }
            Context containerContext = this.container.getContext();
            if (missing) {
                containerBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(containerContext, 2131230951);
            } else {
                containerBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(containerContext, 2131230950);
            }
            Context nameContext = this.nameText.getContext();
            if (missing) {
                nameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(nameContext, 2131230951);
            } else {
                nameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(nameContext, 2131230950);
            }
            if (missing) {
                countBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.countText.getContext(), 2131230951);
            } else {
                countBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.countText.getContext(), 2131230950);
            }
            if (missing) {
                statusColor = ViewDataBinding.getColorFromResource(this.nameView, 2131100174);
            } else {
                statusColor = ViewDataBinding.getColorFromResource(this.nameView, 2131100071);
            }
            if (missing) {
                countColor = ViewDataBinding.getColorFromResource(this.countText, 2131100174);
            } else {
                countColor = ViewDataBinding.getColorFromResource(this.countText, 2131100071);
            }
        } else {
            countColor = 0;
            statusText = null;
            countBackground = null;
            rejected = false;
            missing = false;
            statusColor = 0;
            containerBackground = null;
            nameBackground = null;
            notRejected = false;
        }
        // Example: a present, rejected request gets its requested date as count text, the rejected
        // name string and the rejected color. A present, unrejected one gets the date, the other
        // name string and the same color used for non-missing status text.
        String countLabel = (8192 & flags) != 0 && guildQuitRequestItem != null ? guildQuitRequestItem.getRequestedDate() : null;
        String nameLabel = (128 & flags) != 0 ? this.nameText.getResources().getString(rejected ? 2131755303 : 2131755301) : null;
        int rejectColor = (32768 & flags) != 0 ? ViewDataBinding.getColorFromResource(this.nameText, rejected ? 2131100066 : 2131100071) : 0;
        long bindFlags = 5 & flags;
        int nameColor;
        // A missing request overrides the name label, the count label and the name color with
        // fixed resources, whatever its rejected state.
        if (bindFlags != 0) {
            if (missing) {
                nameLabel = this.nameText.getResources().getString(2131755305);
            }
            if (missing) {
                countLabel = this.countText.getResources().getString(2131755306);
            }
            nameColor = missing ? ViewDataBinding.getColorFromResource(this.nameText, 2131100174) : rejectColor;
        } else {
            // When neither the item bit nor the full-rebind bit is set, nothing below is applied,
            // so these nulls never reach the views.
            countLabel = null;
            nameLabel = null;
            nameColor = 0;
        }
        if (bindFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, statusText);
            this.nameView.setTextColor(statusColor);
            // Each flag hides its view: nameView is gone when rejected, and statusView, the click
            // target, when not rejected. A null item leaves both shown, and its click is ignored.
            VisibilityBindingAdapter.setGone(this.nameView, rejected);
            VisibilityBindingAdapter.setGone(this.statusView, notRejected);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, containerBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nameText, nameBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameLabel);
            this.nameText.setTextColor(nameColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.countText, countBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countLabel);
            this.countText.setTextColor(countColor);
        }
        if ((flags & 4) != 0) {
            // The listener is attached only on a full rebind; it reads the current item and
            // presenter at click time, so later changes need no reattachment.
            ViewClickBindings.setThrottledClickListener(this.statusView, this.mCallback0, null);
        }
    }
}
