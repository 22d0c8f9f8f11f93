/*
 * Fills a message card from a MessageItem and sends card taps to a MessageItemListener.
 * setMessageData and setViewModel store their values in the inherited fields listener and
 * profileViewModel, set bits 0x1 and 0x2 and request a rebind. executeBindings then reads the item
 * and its nested data with null checks, derives visibility flags and pushes text, images,
 * visibility and tracking data into the inherited views. Tracking flags and the throttled click
 * listener are set only when bit 0x4 from invalidateAll is present. onClick reads both fields
 * again at tap time, so it uses the latest item and view model.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.autotrack.AutoTrackData;
import app.autotrack.AutoTrackHelper;
import app.commentdetail.MessageItemListener;
import app.message2.AssistantInfoDetail;
import app.messages.model.MessageItem;
import app.binding.click.ViewClickBindings;
import resources.ResourceUtils;
import callback.ClickHandler;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import adapters.TextBindingAdapter;

public class MessageCardBinding extends ProfileItemBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id here, and each of the eleven binding slots has its tag
        // cleared with setTag(null) in the constructor.
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 message data, 0x2 view model, 0x4 full rebind; executeBindings also sets 0x8 or
     * 0x10 on its local copy to record whether the message link was empty.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout container;
    private final ImageView avatarView;
    private final CardView cardView;
    private final android.view.View.OnClickListener clickListener;

    public MessageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MessageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.arrowView.setTag(null);
        this.divider.setTag(null);
        this.badgeDot.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[10];
        this.avatarView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[4];
        this.cardView.setTag(null);
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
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
                // Overwrites pending bits with 0x4; nothing is lost, since both masks
                // executeBindings applies, 0x5 and 0x4, contain 0x4.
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
        // localize variables for thread safety
        // profileViewModel
        MessageItemListener profileViewModel = this.profileViewModel;
        // listener
        MessageItem listener = this.listener;
        // profileViewModel != null
        boolean profileViewModelJavaLangObjectNull = (profileViewModel) != (null);
        if (profileViewModelJavaLangObjectNull) {
            // The item is passed on even when it is null; only the view model is checked.
            profileViewModel.onItemClick(listener);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setViewModel((app.commentdetail.MessageItemListener) variable);
        }
        else if (64 == variableId) {
            setMessageData((app.messages.model.MessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No mask in executeBindings includes 0x2, so a new view model changes no view and only takes
     * effect through onClick.
     */
    public void setViewModel(app.commentdetail.MessageItemListener viewModel) {
        this.profileViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setMessageData(app.messages.model.MessageItem messageData) {
        this.listener = messageData;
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
        // The inherited field named listener holds the MessageItem given to setMessageData.
        MessageItem messageData = this.listener;
        java.lang.String messageDataExtraText = null;
        AutoTrackData messageDataTrack = null;
        AssistantInfoDetail messageDataData = null;
        java.lang.String messageDataDataAvatar = null;
        java.lang.String messageDataDataContent = null;
        java.lang.String messageDataDataPicUrl = null;
        java.lang.String messageDataDataTitle = null;
        boolean messageDataNotSelf = false;
        boolean messageDataDataMsgLinkIsEmpty = false;
        boolean messageDataDataPicUrlIsEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {
            boolean messageDataSelf = false;
            // A null item leaves every derived value at its default: self stays false, so badgeDot
            // is hidden, and both links count as empty, so the link-dependent views are hidden as
            // well.
            if (messageData != null) {
                // read messageData.extraText
                messageDataExtraText = messageData.getExtraText();
                // read messageData.track
                messageDataTrack = messageData.getTrack();
                // read messageData.data
                messageDataData = messageData.getData();
                // read messageData.self
                messageDataSelf = messageData.isSelf();
            }
            java.lang.String messageDataDataMsgLink = null;
            if (messageDataData != null) {
                // read messageData.data.avatar
                messageDataDataAvatar = messageDataData.getAvatar();
                // read messageData.data.content
                messageDataDataContent = messageDataData.getContent();
                // read messageData.data.msgLink
                messageDataDataMsgLink = messageDataData.getMsgLink();
                // read messageData.data.picUrl
                messageDataDataPicUrl = messageDataData.getPicUrl();
                // read messageData.data.title
                messageDataDataTitle = messageDataData.getTitle();
            }
            messageDataNotSelf = !messageDataSelf;
            messageDataDataMsgLinkIsEmpty = TextUtils.isEmpty(messageDataDataMsgLink);
            messageDataDataPicUrlIsEmpty = TextUtils.isEmpty(messageDataDataPicUrl);
            // the schema link is only read when the message link is empty
            if (messageDataDataMsgLinkIsEmpty) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        // The 0x10 bit is set only inside the 0x5 block above, so on any other pass this stays
        // false and getSchemaLink is never called.
        boolean messageDataDataSchemaLinkIsEmpty = (dirtyFlags & 0x10L) != 0 ? TextUtils.isEmpty(messageDataData != null ? messageDataData.getSchemaLink() : null) : false;
        boolean messageDataDataLinksEmpty;
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: msgLink "a" gives false at once; an empty msgLink with schemaLink "b" gives
            // false; both empty gives true, which hides divider, avatarView and countText.
            messageDataDataLinksEmpty = messageDataDataMsgLinkIsEmpty ? messageDataDataSchemaLinkIsEmpty : false;
        } else {
            messageDataDataLinksEmpty = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The icon loads the data's avatar URL, with a fallback drawable fetched from a
            // resource id through ResourceUtils.
            ImageBindingAdapter.setImageUri(this.iconView, messageDataDataAvatar, ResourceUtils.getDrawable(this.iconView.getContext(), 2131231026), null, null, Boolean.TRUE, null, null, null, null, null, false, null);
            TextBindingAdapter.setText(this.titleText, messageDataDataContent);
            // arrowView is hidden when picUrl is null or empty, yet the URL is still handed to the
            // image loader on the next line.
            VisibilityBindingAdapter.setGone(this.arrowView, messageDataDataPicUrlIsEmpty);
            ImageBindingAdapter.setImageUri(this.arrowView, messageDataDataPicUrl, null, null, null, null, null, null, null, null, null, false, null);
            VisibilityBindingAdapter.setGone(this.divider, messageDataDataLinksEmpty);
            // badgeDot is hidden whenever isSelf is false, including when there is no item.
            VisibilityBindingAdapter.setGone(this.badgeDot, messageDataNotSelf);
            VisibilityBindingAdapter.setGone(this.avatarView, messageDataDataLinksEmpty);
            AutoTrackHelper.setAutoTrackData(this.cardView, messageDataTrack);
            VisibilityBindingAdapter.setGone(this.countText, messageDataDataLinksEmpty);
            TextBindingAdapter.setText(this.subtitleText, messageDataExtraText);
            TextBindingAdapter.setText(this.timeText, messageDataDataTitle);
        }
        // Click and exposure tracking and the throttled listener need no refresh on data changes,
        // because onClick reads the fields when the card is tapped.
        if ((dirtyFlags & 0x4L) != 0) {
            AutoTrackHelper.setTrackClick(this.cardView, Boolean.TRUE);
            AutoTrackHelper.setTrackExposure(this.cardView, Boolean.TRUE);
            ViewClickBindings.setThrottledClickListener(this.cardView, clickListener, null);
        }
    }
}
