/*
 * Binds a chat message item to an avatar-with-frame view and a name label, and forwards taps on
 * either to a streaming-page click listener. setItem and setHandler store values and set dirty
 * bits; executeBindings walks item, then message, then user, tolerating a null at each step, and
 * feeds visibility, avatar url, head-frame url and animation flag into
 * AvatarWithFrameView.bindView. The handler takes part in no binding and is read only at click
 * time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.click.ViewClickBindings;
import app.chat.ChatMessageItem;
import app.model.Audience;
import callback.ClickHandler;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;
import fm.qingting.live.page.streaming.StreamingActivity;
import fm.qingting.live.page.streaming.WebSocketMessage;
import resources.ResourceUtils;

public class StreamingAvatarBinding2 extends LottieAvatarBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 item changed, 0x2 handler changed, 0x4 full invalidate; 0x8 and 0x10 are set only
     * on the local copy in executeBindings to record whether the message has a user.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    static {
        // Three layout ids map to slots 3, 4 and 5, which the constructor casts to the
        // FrameLayout, ImageView and LottieAnimationView passed to the superclass.
        sViewsWithIds.put(2131296558, 3);
        sViewsWithIds.put(2131296885, 4);
        sViewsWithIds.put(2131296402, 5);
    }

    public StreamingAvatarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StreamingAvatarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[5]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (AvatarWithFrameView) bindings[1]
            , (TextView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Callback ids 1 for the avatar and 2 for the name come back as viewId in onClick.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (64 == variableId) {
            setItem((ChatMessageItem) variable);
        } else {
            if (50 != variableId) {
                return false;
            }
            setHandler((StreamingActivity.ClickListener) variable);
        }
        return true;
    }

    public void setItem(ChatMessageItem Item) {
        this.mitem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setHandler(StreamingActivity.ClickListener Handler) {
        this.mhandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChatMessageItem item = mitem;
        boolean itemUserNotNull = false;
        // Mask 0x5 means a handler change (0x2) alone skips this block, since no displayed value
        // depends on the handler.
        long itemDirty = dirtyFlags & 0x5L;
        boolean itemShowAvatar;
        Audience itemUser;
        Boolean itemUserHeadFrameAnimated;
        String itemUserHeadFrameUrl;
        if (itemDirty != 0L) {
            WebSocketMessage itemMsg;
            if (item != null) {
                itemShowAvatar = item.getShowAvatar();
                itemMsg = item.getMsg();
            } else {
                // With no item, showAvatar is false and every user-derived value stays null.
                itemMsg = null;
                itemShowAvatar = false;
            }
            if (itemMsg != null) {
                itemUser = itemMsg.getUser();
            } else {
                itemUser = null;
            }
            if (itemUser != null) {
                itemUserNotNull = true;
            }
            if (itemDirty != 0L) {
                // Records on the local flag copy whether a user exists; the avatar lookup below
                // tests 0x10 instead of walking the chain again.
                if (itemUserNotNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (itemUser != null) {
                itemUserHeadFrameAnimated = itemUser.getHeadFrameAnimated();
                itemUserHeadFrameUrl = itemUser.getHeadFrameUrl();
            } else {
                itemUserHeadFrameUrl = null;
                itemUserHeadFrameAnimated = null;
            }
        } else {
            itemUser = null;
            itemUserHeadFrameUrl = null;
            itemUserHeadFrameAnimated = null;
            itemShowAvatar = false;
        }
        // Example: a message with a user sets 0x10, so getAvatar is called; with no user 0x8 is
        // set instead and the avatar stays null.
        String itemUserAvatar = (dirtyFlags & 0x10L) != 0L && itemUser != null ? itemUser.getAvatar() : null;
        long avatarDirty = 0x5L & dirtyFlags;
        // Empty avatar url when the message has no user
        String avatarUrl = avatarDirty != 0L ? (!itemUserNotNull ? "" : itemUserAvatar) : null;
        if (avatarDirty != 0L) {
            // Visibility follows getShowAvatar even when the message has no user.
            ViewBindingAdapters.bindVisible(this.avatarView, itemShowAvatar);
            AvatarWithFrameView view = this.avatarView;
            // A drawable from a fixed resource id is passed alongside the url; the head-frame
            // values come straight from the user and are null when there is none.
            AvatarWithFrameView.bindView(view, avatarUrl, ResourceUtils.getDrawable(view.getContext(), 2131231026), null, null, null, itemUserHeadFrameUrl, itemUserHeadFrameAnimated);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Click listeners depend on no data, so they are installed only on the full-invalidate
            // pass.
            ViewClickBindings.setThrottledClickListener(this.avatarView, this.mCallback1, null);
            ViewClickBindings.setThrottledClickListener(this.nameText, this.mCallback2, null);
        }
    }

    @Override
    public final void onClick(int viewId, View callbackArg_0) {
        // Both taps do the same thing: with a handler and an item present, the item's message is
        // passed to onSocketMessage, otherwise the tap is a no-op. The fields are read at tap
        // time, not at binding time.
        switch(viewId) {
            case 1: {
                StreamingActivity.ClickListener handler = mhandler;
                ChatMessageItem item1 = mitem;
                if (handler != null && item1 != null) {
                    handler.onSocketMessage(item1.getMsg());
                }
                break;
            }
            case 2: {
                StreamingActivity.ClickListener handler = mhandler;
                ChatMessageItem item1 = mitem;
                if (handler != null && item1 != null) {
                    handler.onSocketMessage(item1.getMsg());
                }
                break;
            }
        }
    }
}
