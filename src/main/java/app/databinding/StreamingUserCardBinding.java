/*
 * Binds a ChatMessageItem from a streaming chat into a user card and routes taps on three of its
 * views to a StreamingActivity.ClickListener. setStreamingData stores the item in the inherited
 * field userInfo and sets bit 0x1, setActionListener stores the listener in handler and sets 0x2,
 * and both request a rebind. executeBindings walks the item through msg, body, data, button and
 * user with null checks, derives three hide flags and updates the badge image, avatar, name and
 * level views. Three ClickHandler instances with ids 1, 2 and 3 are attached on a full rebind, and
 * onClick dispatches on that id.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.udesk.R;

import app.chat.ChatMessageItem;
import app.binding.click.ViewClickBindings;
import app.model.Audience;
import app.model.GeneralButton;
import resources.ResourceUtils;
import callback.ClickHandler;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import adapters.TextBindingAdapter;
import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;
import fm.qingting.live.page.streaming.StreamingActivity;
import fm.qingting.live.page.streaming.WebSocketMessage;

public class StreamingUserCardBinding extends StreamingAvatarBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are located by view id, not tag, so the two views passed to the base from
        // those slots are not cleared with setTag(null) below.
        sViewsWithIds.put(2131296374,5);
        sViewsWithIds.put(R.id.content,6);
    }

    /**
     * Bits: 0x1 streaming data, 0x2 action listener, 0x4 full rebind; executeBindings also sets
     * 0x8 or 0x10 on its local copy according to highlighting.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout container;
    private final android.view.View.OnClickListener cardClickListener;
    private final android.view.View.OnClickListener followClickListener;
    private final android.view.View.OnClickListener closeClickListener;

    public StreamingUserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StreamingUserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.badgeImage.setTag(null);
        this.avatarView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        setRootTag(root);
        // listeners
        cardClickListener = new ClickHandler(this, 2);
        // The ids are matched in onClick: 1 and 2 lead to onMessageReceived, 3 to onMessageSent.
        // executeBindings attaches id 3 to badgeImage, id 1 to avatarView and id 2 to levelText.
        followClickListener = new ClickHandler(this, 3);
        closeClickListener = new ClickHandler(this, 1);
        // invalidate all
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
                // Overwrites pending bits with 0x4; both masks executeBindings tests (0x5 and 0x4)
                // contain 0x4, so every view still rebinds.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int view, android.view.View v) {
        // An id other than 1, 2 or 3 matches no case and does nothing. In every case the item is
        // passed on even when null, and only the handler is checked.
        switch(view) {
            case 1: {
                // localize variables for thread safety
                // userInfo
                ChatMessageItem userInfo = this.userInfo;
                // handler
                StreamingActivity.ClickListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onMessageReceived(userInfo);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // userInfo
                ChatMessageItem userInfo = this.userInfo;
                // handler
                StreamingActivity.ClickListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onMessageReceived(userInfo);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // userInfo
                ChatMessageItem userInfo = this.userInfo;
                // handler
                StreamingActivity.ClickListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onMessageSent(userInfo);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (64 == variableId) {
            setStreamingData((app.chat.ChatMessageItem) variable);
        }
        else if (50 == variableId) {
            setActionListener((fm.qingting.live.page.streaming.StreamingActivity.ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x2 is in no mask executeBindings tests, so a new listener changes no view and only affects
     * later taps.
     */
    public void setActionListener(fm.qingting.live.page.streaming.StreamingActivity.ClickListener actionListener) {
        this.handler = actionListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setStreamingData(app.chat.ChatMessageItem streamingData) {
        this.userInfo = streamingData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageItem userInfo = this.userInfo;
        java.lang.Boolean streamingDataMsgUserHeadFrameAnimated = null;
        java.lang.String streamingDataMsgBodyDataMessage = null;
        java.lang.String streamingDataMsgBodyUserAvatar = null;
        java.lang.String streamingDataMsgBodyUserHeadFrameUrl = null;
        java.lang.String streamingDataMsgBodyBtnImgUrl = null;
        boolean userInfoNotHighlighted = false;
        boolean streamingDataMsgBodyBtnActionNotRedirect = false;
        boolean streamingDataMsgBodyUserNull = false;

        if ((dirtyFlags & 0x5L) != 0) {
            boolean userInfoHighlighted = false;
            WebSocketMessage streamingDataMsg = null;
            // A null item leaves highlighted false, so userInfoNotHighlighted becomes true and the
            // avatar is hidden further down.
            if (userInfo != null) {
                // read userInfo.highlighted
                userInfoHighlighted = userInfo.isHighlighted();
                // read userInfo.msg
                streamingDataMsg = userInfo.getMsg();
            }
            userInfoNotHighlighted = !userInfoHighlighted;
            dirtyFlags |= userInfoNotHighlighted ? 0x10L : 0x8L;

            Audience streamingDataMsgUser = null;
            WebSocketMessage.Body streamingDataMsgBody = null;
            if (streamingDataMsg != null) {
                // read streamingData.msg.user
                streamingDataMsgUser = streamingDataMsg.getUser();
                // read streamingData.msg.body
                streamingDataMsgBody = streamingDataMsg.getBody();
            }
            // The frame animation flag comes from msg.user, while the avatar and frame URL below
            // come from msg.body.user, a separate object that can be null on its own.
            if (streamingDataMsgUser != null) {
                // read streamingData.msg.user.headFrameAnimated
                streamingDataMsgUserHeadFrameAnimated = streamingDataMsgUser.getHeadFrameAnimated();
            }

            WebSocketMessage.Body.Data streamingDataMsgBodyData = null;
            Audience streamingDataMsgBodyUser = null;
            if (streamingDataMsgBody != null) {
                // read streamingData.msg.body.data
                streamingDataMsgBodyData = streamingDataMsgBody.getData();
                // read streamingData.msg.body.user
                streamingDataMsgBodyUser = streamingDataMsgBody.getUser();
            }

            GeneralButton streamingDataMsgBodyBtn = null;
            if (streamingDataMsgBodyData != null) {
                // read streamingData.msg.body.data.btn
                streamingDataMsgBodyBtn = streamingDataMsgBodyData.getBtn();
                // read streamingData.msg.body.data.message
                streamingDataMsgBodyDataMessage = streamingDataMsgBodyData.getMessage();
            }

            // read streamingData.msg.body.user == null
            streamingDataMsgBodyUserNull = (streamingDataMsgBodyUser) == (null);
            // A body without a user hides levelText, and for highlighted items the avatar too;
            // avatar and frame URL then stay null.
            if (streamingDataMsgBodyUser != null) {
                // read streamingData.msg.body.user.avatar
                streamingDataMsgBodyUserAvatar = streamingDataMsgBodyUser.getAvatar();
                // read streamingData.msg.body.user.headFrameUrl
                streamingDataMsgBodyUserHeadFrameUrl = streamingDataMsgBodyUser.getHeadFrameUrl();
            }

            java.lang.String streamingDataMsgBodyBtnAction = null;
            // Only a button whose action equals "redirect" keeps badgeImage visible: "redirect"
            // gives NotRedirect false, while any other action, a null action or no button gives
            // true and hides it.
            if (streamingDataMsgBodyBtn != null) {
                // read streamingData.msg.body.data.btn.imgUrl
                streamingDataMsgBodyBtnImgUrl = streamingDataMsgBodyBtn.getImgUrl();
                // read streamingData.msg.body.data.btn.action
                streamingDataMsgBodyBtnAction = streamingDataMsgBodyBtn.getAction();
            }
            // read !streamingData.msg.body.data.btn.action.equals("redirect")
            streamingDataMsgBodyBtnActionNotRedirect = !(streamingDataMsgBodyBtnAction != null ? streamingDataMsgBodyBtnAction.equals("redirect") : false);
        }
        // highlighted messages hide the avatar only when the body has no user
        boolean avatarGone = (dirtyFlags & 0x5L) != 0 ? (!userInfoNotHighlighted ? streamingDataMsgBodyUserNull : true) : false;
        // Outside a data or full rebind avatarGone is false, but this block is skipped then, so no
        // view is touched.
        if ((dirtyFlags & 0x5L) != 0) {
            VisibilityBindingAdapter.setGone(this.badgeImage, streamingDataMsgBodyBtnActionNotRedirect);
            ImageBindingAdapter.setImageUri(this.badgeImage, streamingDataMsgBodyBtnImgUrl, null, null, null, null, null, null, null, null, null, false, null);
            VisibilityBindingAdapter.setGone(this.avatarView, avatarGone);
            // bindView receives the body user's avatar and frame URL, a drawable fetched from a
            // resource id, and the animation flag from msg.user; missing links in the chain reach
            // it as null.
            AvatarWithFrameView.bindView(this.avatarView, streamingDataMsgBodyUserAvatar, ResourceUtils.getDrawable(this.avatarView.getContext(), 2131231266), null, null, null, streamingDataMsgBodyUserHeadFrameUrl, streamingDataMsgUserHeadFrameAnimated);
            TextBindingAdapter.setText(this.nameText, streamingDataMsgBodyDataMessage);
            VisibilityBindingAdapter.setGone(this.levelText, streamingDataMsgBodyUserNull);
        }
        // The three listeners read userInfo and handler when tapped, so they are attached only on
        // a full rebind and not on data changes.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.badgeImage, followClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.avatarView, closeClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.levelText, cardClickListener, null);
        }
    }
}
