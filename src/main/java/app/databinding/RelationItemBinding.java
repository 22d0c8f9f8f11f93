/*
 * Binds a relationship row from a UserRelationshipItem, whose flags and UserRelationship data give
 * the avatar, name, room status, volume bar and action visibility. A RelationshipItemListener
 * receives clicks and long clicks, dispatched by source id in onClick and onLongClick. The setters
 * mark dirty bits and request a rebind. executeBindings copies and clears the bits, derives every
 * view value from the item, and attaches listeners on a full pass. No observable fields are
 * tracked, so changes inside an item show only after setUserItem is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import callback.ClickHandler;
import callback.LongClickHandler;
import app.binding.click.ViewClickBindings;
import resources.ResourceUtils;
import fm.qingting.live.page.relationship.RelationshipItemListener;
import fm.qingting.live.page.relationship.UserRelationshipItem;
import fm.qingting.live.view.VolumeBarView;
import app.model.UserRelationship;

public class RelationItemBinding extends RelationshipBinding implements ClickHandler.ClickCallback,LongClickHandler.LongClickCallback {

    /**
     * There are no includes and no id map, so mapBindings finds all 7 views by binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts rootHandlerSlot = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    private final VolumeBarView volumeBar;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    private final View.OnClickListener primaryClickListener;

    @NonNull
    private final View.OnClickListener secondaryClickListener;

    @NonNull
    private final View.OnLongClickListener longClickListener;

    // 0x1 item, 0x2 handler, 0x4 everything
    private long dirtyFlags = -1L;

    public RelationItemBinding(@Nullable DataBindingComponent bindingComponent
        ,@NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7 , rootHandlerSlot, viewIdMap ));
    }

    private RelationItemBinding(@Nullable DataBindingComponent bindingComponent
        ,@NonNull View view, @NonNull Object[] bindings) {
        // localFieldCount 0 means no observable fields are registered, which is why onFieldChange
        // has no cases.
        super(bindingComponent, view, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        // mapBindings found each view by its tag, so each tag is cleared once the view is held.
        this.avatarView.setTag((Object)null);

        primaryView.setTag((Object)null);

        secondaryView.setTag((Object)null);

        root = (ConstraintLayout) bindings[0];
        root.setTag((Object)null);

        volumeBar = (VolumeBarView) bindings[2];
        volumeBar.setTag((Object)null);

        statusView.setTag((Object)null);

        nameView.setTag((Object)null);

        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(view);

        // onClick and onLongClick switch on source ids 3, 2 and 1; executeBindings attaches the
        // listeners on a full pass.
        primaryClickListener = new ClickHandler(this, 3);
        secondaryClickListener = new ClickHandler(this, 2);

        longClickListener = new LongClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Listener and item are read when the click happens, so the latest values apply even
        // before a pending rebind. The item may be null and is passed on as it is.
        final RelationshipItemListener handlerLocal = mItemListener;
        final UserRelationshipItem itemLocal = mUserItem;
        final boolean handlerNonNull = handlerLocal != null;

        switch (sourceId){
            // Id 2 belongs to secondaryClickListener, which executeBindings attaches to
            // primaryView.
            case 2:
                if(handlerNonNull){
                    handlerLocal.onItemClick(itemLocal);
                }
                break;

            // Id 3 belongs to primaryClickListener, which executeBindings attaches to
            // secondaryView.
            case 3:
                if(handlerNonNull){
                    handlerLocal.onFollowClick(itemLocal);
                }
                break;

        }
    }

    @Override
    public final boolean onLongClick(int sourceId, View callbackArg) {
        final RelationshipItemListener handlerLocal = mItemListener;
        final UserRelationshipItem itemLocal = mUserItem;
        final boolean handlerNonNull = handlerLocal != null;

        // Returns false when there is no listener; otherwise the listener's isFollowable answer
        // for the current item is returned.
        return handlerNonNull?handlerLocal.isFollowable(itemLocal): false;
    }

    @Override
    public void setItemListener(@Nullable RelationshipItemListener Handler) {
        this.mItemListener = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setUserItem(@Nullable UserRelationshipItem Item) {
        this.mUserItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (50 == variableId) {
            setItemListener((RelationshipItemListener) variable);
        } else if (64 == variableId) {
            setUserItem((UserRelationshipItem)variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls in mask 0x5 and also selects the listener wiring, so one full pass sets
            // both values and listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {

            // The flags are copied and cleared under the lock, so a change made during binding
            // starts another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserRelationshipItem itemLocal = this.mUserItem;

        long itemDirty = dirtyFlags & 0x5L;
        UserRelationship data;
        boolean actionsHidden;
        boolean followUnavailable;
        boolean volumeGone;
        String userName;
        boolean loggedOff;
        String avatar;

        if (itemDirty != 0) {
            boolean followAvailable;
            // A null item counts as not me and not followable and has no data. The name and avatar
            // are then null, the volume bar is hidden, and secondaryView is gone.
            if (itemLocal != null) {
                data = itemLocal.getData();
                followAvailable = itemLocal.getCanFollow();
                actionsHidden = itemLocal.isMe();
            } else {
                actionsHidden = false;
                data = null;
                followAvailable = false;
            }
            if (itemDirty != 0) {
                // Bits 0x8/0x10, 0x20/0x40 and 0x80/0x100 record the isMe, follow and logoff
                // branches. Only 0x80 is tested later, to choose the room status text.
                dirtyFlags |= actionsHidden ? 16L : 8L;
            }

            Boolean logoff;
            Integer roomStatus;
            if (data != null) {
                avatar = data.getAvatar();
                userName = data.getUserName();
                logoff = data.getLogoff();
                roomStatus = data.getRoomStatus();
            } else {
                avatar = null;
                userName = null;
                logoff = null;
                roomStatus = null;
            }
            followUnavailable = !followAvailable;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= followUnavailable ? 64L : 32L;
            }
            // safeUnbox maps a null logoff to false and a null room status to 0.
            loggedOff = ViewDataBinding.safeUnbox(logoff);
            int status = ViewDataBinding.safeUnbox(roomStatus);
            if ((dirtyFlags & 0x5L) != 0) {
                if (loggedOff) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // For example, roomStatus 2 keeps the volume bar visible, while 0, null or any other
            // value hides it.
            volumeGone = status != 2;
        } else {
            actionsHidden = false;
            data = null;
            followUnavailable = false;
            volumeGone = false;
            userName = null;
            loggedOff = false;
            avatar = null;
        }

        long bindDirty = dirtyFlags & 0x5L;
        boolean primaryGone;
        if (bindDirty != 0) {
            // primaryGone is true for the current user's own row or for a logged-off account.
            primaryGone = actionsHidden ? true : loggedOff;
            // from here on "actionsHidden" also covers an unavailable follow action
            if (followUnavailable) {
                actionsHidden = true;
            }
            if (bindDirty != 0) {
                dirtyFlags |= actionsHidden ? 1024L : 512L;
            }
        } else {
            actionsHidden = false;
            primaryGone = false;
        }

        boolean secondaryGone;
        String statusText;
        // 0x80 is set only when the account is not logged off, so only those rows build a room
        // text from the format resource and the room id.
        if ((0x80L & dirtyFlags) != 0) {
            Integer roomId = data != null ? data.getRoomId() : null;
            String format = statusView.getResources().getString(2131756465);
            secondaryGone = false;
            statusText = String.format(format, roomId);
        } else {
            secondaryGone = false;
            statusText = null;
        }

        long viewsDirty = 0x5L & dirtyFlags;
        if (viewsDirty != 0) {
            // A logged-off account replaces the status with a fixed string, and when nothing
            // relevant is dirty the text is dropped.
            if (loggedOff) {
                statusText = statusView.getResources().getString(2131756460);
            }
        } else {
            statusText = null;
        }

        if (viewsDirty != 0) {
            // For example, isMe false, canFollow true and logoff false keep secondaryView visible;
            // flipping any one of them hides it.
            secondaryGone = !actionsHidden ? loggedOff : true;
        }

        if (viewsDirty != 0) {
            ImageView view = avatarView;
            // The avatar may be null when the item has no data; the placeholder drawable comes
            // from the view's context.
            ImageBindingAdapter.loadImage(view, avatar, ResourceUtils.getDrawable(view.getContext(), 2131231026), null, null,
                    Boolean.TRUE, null, null, null, null, null, false, null);
            VisibilityBindingAdapter.setGone(primaryView, primaryGone);
            VisibilityBindingAdapter.setGone(secondaryView, secondaryGone);
            VisibilityBindingAdapter.setGone(volumeBar, volumeGone);
            TextBindingAdapter.setText(statusView, statusText);
            TextBindingAdapter.setText(nameView, userName);
        }

        // primaryView gets the id-2 listener (onItemClick), secondaryView the id-3 listener
        // (onFollowClick), and the root the long-click listener.
        if ((0x4L & dirtyFlags) != 0) {
            ViewClickBindings.setOnClick(primaryView, secondaryClickListener, null);

            ViewClickBindings.setOnClick(secondaryView, primaryClickListener, null);

            this.root.setOnLongClickListener(longClickListener);
        }

    }
}
