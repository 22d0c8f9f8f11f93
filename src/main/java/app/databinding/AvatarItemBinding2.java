/*
 * Binds one conversation row: an avatar, a nickname, content text, a selected-text label and a
 * badge showing an observable title, plus a row click that passes the item to a listener. The
 * setters store the two variables and set bits in mDirtyFlags. executeBindings later takes and
 * clears those bits and refreshes only the views whose mask matches. The title field is watched in
 * local field slot 0, so its changes come back through onFieldChange and set their own bit without
 * any setter call. The listener is never read while binding; onClick reads it at click time.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import autotrack.AutoTrackBindingAdapter;
import app.autotrack.AutoTrackData;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import app.commentdetail.CommentItemListener;
import app.messages.model.ConversationItem;
import app.message2.PrivateNotify;
import adapters.TextBindingAdapter;

public class AvatarItemBinding2 extends StatusBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // One view that has an id but no binding expression is placed in slot 6 of the bindings
        // array, and the constructor hands that slot to the superclass.
        sViewsWithIds.put(2131296373, 6);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * This view shows the observed title and is hidden whenever that text is null or zero-length.
     */
    private final TextView badgeText;
    // listeners
    private final View.OnClickListener clickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public AvatarItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 is the ConstraintLayout, slots 1 to 5 hold views with expressions,
        // and slot 6 holds the id-only view from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AvatarItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch, which matches the
        // single slot used by updateRegistration.
        super(bindingComponent, root, 1
                , (View) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]);
        avatarView.setTag(null);
        contentText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        badgeText = (TextView) bindings[2];
        badgeText.setTag(null);
        selectedText.setTag(null);
        nicknameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // invalidate all observing fields
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are 0x1 for a title field change, 0x2 for a listener set, 0x4 for an item
            // set and 0x8 for a full refresh. Only 0x8 is set here, but every mask in
            // executeBindings includes it, so all views are rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private boolean onChangeContentData(ObservableField<String> contentData, int fieldId) {
        // Only property id 0, the whole-object change that ObservableField sends, marks the title
        // dirty. Other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentData((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CommentItemListener viewModel = this.viewModel;
        // handler
        ConversationItem handler = this.handler;
        // viewModel != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (viewModel) != (null);
        // The item may be null here and is still passed on; only a null listener drops the click.
        if (handlerJavaLangObjectNull) {
            viewModel.onItemClicked(handler);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a bit set by another thread during
            // the pass schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        ConversationItem handler = this.handler;
        boolean tagIsEmpty = false;
        // dirtyFlagsValue = (dirtyFlags) & (0xdL)
        long dirtyFlagsValue = 0xdL & dirtyFlags;
        AutoTrackData handlerGetTrackData = null;
        String handlerGetSelectedString = null;
        String contentDataGet = null;
        String dataGetAvatar = null;
        String dataGetNickname = null;
        String dataGetContent = null;
        if (dirtyFlagsValue != 0) {
            // Item data is read only on an item change or a full refresh. A title-only pass leaves
            // these locals null, but it also skips every view that uses them.
            if ((dirtyFlags & 0xcL) != 0) {
                PrivateNotify handlerGetData = null;
                if (handler != null) {
                    // handler.data
                    handlerGetData = handler.getData();
                    // handler.trackData
                    handlerGetTrackData = handler.getTrackData();
                    // handler.selectedString
                    handlerGetSelectedString = handler.getSelectedText();
                }
                // data != null
                if (handlerGetData != null) {
                    dataGetAvatar = handlerGetData.getAvatar();
                    dataGetNickname = handlerGetData.getNickname();
                    dataGetContent = handlerGetData.getContent();
                }
            }
            // handler.contentData
            ObservableField<String> contentData = handler != null ? handler.getTitle() : null;
            // Registering again on each pass moves the slot 0 listener to the current item's title
            // field, so a replaced item's field no longer triggers rebinds. A null field just
            // removes the listener.
            updateRegistration(0, contentData);
            contentDataGet = contentData != null ? contentData.get() : null;
            // isEmpty is true for null as well as for zero length, so a missing item or a missing
            // title hides the badge.
            tagIsEmpty = TextUtils.isEmpty(contentDataGet);
        }

        // Example: after setItem, dirtyFlags is 0x4. Since 0x4 & 0xc is nonzero, the avatar,
        // content, selected text, nickname and track data are all refreshed.
        if ((0xcL & dirtyFlags) != 0) {
            ImageView view = avatarView;
            ImageBindingAdapter.loadImage(view, dataGetAvatar, null, null, null, Boolean.TRUE, null, null,
                    view.getResources().getDimension(2131165368), ViewDataBinding.getColorFromResource(avatarView, 2131099945), null, false, null);
            TextBindingAdapter.setText(this.contentText, dataGetContent);
            AutoTrackBindingAdapter.bindTrackData(this.rootLayout, handlerGetTrackData);
            TextBindingAdapter.setText(this.selectedText, handlerGetSelectedString);
            TextBindingAdapter.setText(this.nicknameText, dataGetNickname);
        }
        // The click listener is final, so enabling, reuse and click binding run only on a full
        // refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            ConstraintLayout layout = this.rootLayout;
            Boolean enabled = Boolean.TRUE;
            AutoTrackBindingAdapter.bindEnabled(layout, enabled);
            AutoTrackBindingAdapter.bindReuse(this.rootLayout, enabled);
            ViewClickBindings.bindClick(this.rootLayout, clickListener, null);
        }
        // Example: a title change alone gives 0x1. 0x1 & 0xd is nonzero but 0x1 & 0xc is zero, so
        // only the badge text and its visibility update.
        if (dirtyFlagsValue != 0) {
            TextBindingAdapter.setText(this.badgeText, contentDataGet);
            VisibilityBindingAdapter.bindGone(this.badgeText, tagIsEmpty);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 50 and 64 are accepted. Any other id returns false so the caller knows the value was
        // not taken.
        boolean variableSet = true;
        switch (variableId) {
            case 50:
                setHandler((CommentItemListener) variable);
                break;
            case 64:
                setItem((ConversationItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the listener in the viewModel field. Bit 0x2 appears in no binding mask, so this only
     * schedules a pass, and onClick picks up the new listener.
     */
    public void setHandler(CommentItemListener Handler) {
        this.viewModel = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Stores the item in the handler field. Bit 0x4 refreshes every item-derived view and
     * registers the new item's title field.
     */
    public void setItem(ConversationItem Item) {
        this.handler = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
}
