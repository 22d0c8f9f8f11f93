/*
 * Binds a chat message item and a page click listener to a header with an avatar-with-frame view
 * and an info text. The setters store the values in parent fields and mark flag value 1 for the
 * listener or 2 for the message, and invalidateAll marks 4. executeBindings reads the message's
 * user to pick the avatar URL, frame URL and animated flag, and attaches the two click listeners
 * only on a full invalidation. Both taps send the message back to the listener when a listener and
 * an item are present.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.Audience;
import app.chat.ChatMessageItem;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;
import fm.qingting.live.page.streaming.StreamingActivity;
import fm.qingting.live.page.streaming.WebSocketMessage;
import fm.qingting.live.R;
import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import resources.ResourceUtils;

public class StreamingUserBinding extends AvatarHeaderBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The level text gets slot 3 by its id and goes to the parent as the second TextView. No
        // expression here writes to it.
        sViewsWithIds.put(R.id.user_level_text, 3);
    }

    private final RelativeLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    /**
     * The handlers report ids 1 and 2. The avatar gets the first and the info text the second.
     */
    private final View.OnClickListener secondClickListener;

    /**
     * Flag value 1 marks the listener, 2 the message item and 4 a full invalidation. Values 8 and
     * 16 are chosen inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public StreamingUserBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private StreamingUserBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (AvatarWithFrameView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);

        avatar.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        infoText.setTag(null);

        setRootTag(view);
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int randomId) {
        return false;
    }

    /**
     * Ids 1 and 2 take the same path. Each needs both the listener and the item to be non-null,
     * and then forwards getMsg(), which may itself be null.
     */
    @Override
    public final void onClick(int id, View view) {
        ChatMessageItem userModel;
        switch (id) {
            case 2: {
                final StreamingActivity.ClickListener presenter = streamingPage;
                userModel = this.userModel;
                final boolean jpPresenter = presenter != null;
                final boolean jpUser = userModel != null;
                if (jpPresenter && jpUser) {
                    presenter.onSocketMessage(userModel.getMsg());
                }
                break;
            }
            case 1: {
                final StreamingActivity.ClickListener presenter = streamingPage;
                userModel = this.userModel;
                final boolean jpPresenter = presenter != null;
                final boolean jpUser = userModel != null;
                if (jpPresenter && jpUser) {
                    presenter.onSocketMessage(userModel.getMsg());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Variable id 50 carries the listener and id 64 the message item. Any other id returns
        // false.
        if (50 == variableId) {
            setPresenter((StreamingActivity.ClickListener) object);
        } else if (64 == variableId) {
            setUserInfo((ChatMessageItem) object);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Flag value 1 is not tested in executeBindings, so only onClick sees a new listener.
     */
    public void setPresenter(StreamingActivity.ClickListener listener) {
        streamingPage = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setUserInfo(ChatMessageItem item) {
        userModel = item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyValue;
        synchronized (this) {
            dirtyValue = mDirtyFlags;
            // The bits are copied and cleared under the lock, so bits set by a setter during this
            // pass are kept for the next one.
            mDirtyFlags = 0L;
        }
        boolean nonNullUser = false;
        String avatarUrlValue = null;
        Audience userValue = null;
        String currentAvatar = null;
        String frameValue = null;
        ChatMessageItem userInfo = userModel;
        Boolean avatarHighlight = null;
        boolean highlightValue = false;

        // Mask 6 means the item changed or a full invalidation. A null item, or a message without
        // a user, leaves the user null and highlightValue false.
        if ((dirtyValue & 6L) != 0L) {
            if (userInfo != null) {
                highlightValue = userInfo.isHighlighted();
                WebSocketMessage rawMsg = userInfo.getMsg();
                if (rawMsg != null) {
                    userValue = rawMsg.getUser();
                }
            }
            nonNullUser = userValue != null;
            // Bit 16 marks that the avatar URL is read from the user.
            if ((dirtyValue & 6L) != 0) {
                // A present user sets value 16 and a missing user sets value 8. Only value 16
                // allows the avatar URL to be read below.
                if (nonNullUser) {
                    dirtyValue |= 16L;
                } else {
                    dirtyValue |= 8L;
                }
            }
            // The frame URL and the animated flag are read only from a present user. Otherwise
            // they stay null.
            if (nonNullUser) {
                frameValue = userValue.getHeadFrameUrl();
                avatarHighlight = userValue.getHeadFrameAnimated();
            }
        }
        if ((dirtyValue & 16L) != 0L) {
            if (userValue != null) {
                currentAvatar = userValue.getAvatar();
            }
        }

        if ((dirtyValue & 6L) != 0) {
            // A missing user gives an empty avatar URL instead of null.
            if (nonNullUser) {
                avatarUrlValue = currentAvatar;
            } else {
                avatarUrlValue = "";
            }
        }
        if ((dirtyValue & 6L) != 0L) {
            // The highlight flag of the message item is passed to bindVisible for the avatar view.
            ViewBindingAdapters.bindVisible(avatar, highlightValue);
            AvatarWithFrameView avatarView = avatar;
            Drawable placeholder = ResourceUtils.getDrawable(avatarView.getContext(), R.drawable.dunkuai_touxiang);
            // The avatar URL, a placeholder drawable, the frame URL and the animated flag go to
            // bindView in one call, with the unused arguments null.
            AvatarWithFrameView.bindView(
                    avatarView, avatarUrlValue, placeholder, null, null, null,
                    frameValue, avatarHighlight);
        }
        // Only a full invalidation attaches the throttled listeners, so later item changes keep
        // the same handlers.
        if ((dirtyValue & 4L) != 0L) {
            ViewClickBindings.setThrottledClickListener(avatar, firstClickListener, null);
            ViewClickBindings.setThrottledClickListener(infoText, secondClickListener, null);
        }
    }
}
