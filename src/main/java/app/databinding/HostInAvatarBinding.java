/*
 * Binds a host-in item to an avatar view. The item decides whether the avatar is shown and which
 * image, head frame and ripple file it uses, and the user's speaking flag drives the ripple.
 * Setters and the observed speaking field only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * the set bits cover. Bit 0x1 is a speaking change, 0x2 a new item and 0x4 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapter.VisibilityBindingAdapter;
import app.model.HostInUser;
import resources.ResourceUtils;
import fm.qingting.lib.zhibo.view.avatar.SoundRippleView;
import fm.qingting.live.R;
import fm.qingting.live.page.streaming.hostin.HostInView;
import hostin.ui.HostInItem;

public class HostInAvatarBinding extends EmotionAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Lists views that have an id but no expression; each id maps to its slot in the array
        // mapBindings fills, so titleText lands in slot 2 and subtitleText in slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.identity, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4; every
     * read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1;

    public HostInAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root, 1 the avatar view, and 2 to 4 the views named
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HostInAvatarBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the speaking observable that
        // executeBindings registers.
        super(bindingComponent, root, 1
                , (fm.qingting.lib.zhibo.view.avatar.EmotionAvatarView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tag that marked the view for mapBindings.
        this.avatarView.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them: 0x4 alone falls inside both masks
            // tested in executeBindings, so every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 65 is the only id this layout accepts; any other id returns false and stores nothing.
        if (65 == variableId) {
            setAvatarViewModel((hostin.ui.HostInItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAvatarViewModel(@Nullable hostin.ui.HostInItem AvatarViewModel) {
        this.mAvatarViewModel = AvatarViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes the avatar image, frame, ripple file and visibility as well as the
            // ripple toggle; notifyPropertyChanged tells listeners that the variable changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0 :
                return onChangeAvatarViewModelUserSpeaking((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldID);
        }
        return false;
    }
    private boolean onChangeAvatarViewModelUserSpeaking(androidx.databinding.ObservableField<java.lang.Boolean> AvatarViewModelUserSpeaking, int fieldID) {
        // Only fieldID 0 marks the speaking bit; any other id returns false and no rebind follows.
        if (fieldID == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a change that arrives during the rest of
            // this method sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.Boolean> avatarViewModelUserSpeaking = null;
        boolean avatarViewModelEmpty = false;
        boolean avatarVisible = false;
        java.lang.String avatarViewModelUserHeadFrameUrl = null;
        java.lang.String avatarViewModelUserAvatar = null;
        HostInItem avatarViewModel = mAvatarViewModel;
        java.lang.Boolean speakingValue = null;
        java.lang.String avatarViewModelUserRipple = null;
        java.lang.Boolean avatarViewModelUserHeadFrameAnimated = null;
        HostInUser user = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Skipped when only 0x1 is set, so a speaking change alone leaves visibility and
            // images as they were.
            if ((dirtyFlags & 0x6L) != 0) {
                if (avatarViewModel != null) {
                    // A null item leaves avatarViewModelEmpty false, so avatarVisible ends up
                    // true.
                    avatarViewModelEmpty = !avatarViewModel.hasFanId();
                }
                // the avatar is shown only for a non-empty item
                avatarVisible = !avatarViewModelEmpty;
            }

            if (avatarViewModel != null) {
                // read avatarViewModel.user
                user = avatarViewModel.getInfo();
            }

            if ((dirtyFlags & 0x6L) != 0 && user != null) {
                avatarViewModelUserHeadFrameAnimated = user.getHeadFrameAnimated();
                avatarViewModelUserHeadFrameUrl = user.getHeadFrameUrl();
                avatarViewModelUserAvatar = user.getAvatar();
                avatarViewModelUserRipple = user.getRipple();
            }

            if (user != null) {
                // read avatarViewModel.user.speaking
                avatarViewModelUserSpeaking = user.isSpeaking();
            }
            // Re-registers slot 0 on each pass so the observer follows the current user's speaking
            // field; with no item or no user, null is passed here.
            updateRegistration(0, avatarViewModelUserSpeaking);

            // read avatarViewModel.user.speaking.get()
            speakingValue = avatarViewModelUserSpeaking != null ? avatarViewModelUserSpeaking.get() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatarView.setAnimFileUrl(avatarViewModelUserRipple);
            VisibilityBindingAdapter.setVisible(this.avatarView, avatarVisible);
            // The placeholder drawable is looked up through the avatar view's own context each
            // time this block runs.
            SoundRippleView.bindView(this.avatarView, avatarViewModelUserAvatar, ResourceUtils.getDrawable(this.avatarView.getContext(), 2131231026), null, null, null, avatarViewModelUserHeadFrameUrl, avatarViewModelUserHeadFrameAnimated);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, so with dirtyFlags of 0x1 only this call executes;
            // speakingValue is null when there is no item, user or speaking field, and that null
            // is passed on as is.
            HostInView.toggleRipple(this.avatarView, speakingValue);
        }
    }
}
