/*
 * Binds one online-user row: avatar, name, an age text with a gender-dependent icon and
 * background, a divider background for noble users, and the visibility of nameText driven by an
 * ObservableBoolean on the item. The item and a UserActionListener enter through setVariable() or
 * the setters; the item's observable is registered as field 0 so its changes reach
 * onFieldChange(). executeBindings() uses the bits 0x1 status, 0x2 user and 0x8 full rebind to
 * choose what to recompute, and sets extra bits on the way, of which 0x10 later decides the age
 * text. Clicks on three views go to onClick(), which forwards to the listener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.VisibilityBindingAdapter;
import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import app.model.Audience;
import app.profile.OnlineUserItem;
import app.profile.UserActionListener;
import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;

public class UserAvatarBinding2 extends ProfileBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mRootLayout;

    /**
     * Three ClickHandlers, one per clickable view, differing only in callback id; onClick() tells
     * them apart by that id.
     */
    private final View.OnClickListener mOnFollowClick;
    private final View.OnClickListener mOnChatClick;
    private final View.OnClickListener mOnAvatarClick;
    /**
     * Starts with every bit set so hasPendingBindings() is true before the constructor's
     * invalidateAll() narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings() fills 8 slots; this entry puts a view found by id into slot 7, passed to
        // the superclass as its second view.
        sViewsWithIds.put(2131297958, 7);
    }

    public UserAvatarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UserAvatarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, matching case 0 in onFieldChange(). Slot 7 comes from sViewsWithIds.
        super(bindingComponent, root, 1, (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3], (AvatarWithFrameView) bindings[2], (View) bindings[1], (TextView) bindings[4]);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        this.bioText.setTag(null);
        this.fansText.setTag(null);
        this.followText.setTag(null);
        this.avatarView.setTag(null);
        this.dividerView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Callback ids must match onClick: 2 is followText, 3 is fansText, 1 is avatarView.
        mOnFollowClick = new ClickHandler(this, 2);
        mOnChatClick = new ClickHandler(this, 3);
        mOnAvatarClick = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 64 is the user item and 50 the listener; other ids return false.
        boolean variableSet = true;
        if (64 == variableId) {
            setUser((OnlineUserItem) variable);
        } else if (50 == variableId) {
            setHandler((UserActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x4 is in no mask in executeBindings(): the handler is read only in onClick, so no view changes.
     */
    public void setHandler(UserActionListener Handler) {
        this.followHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is in both the 0xa and 0xb masks, so the next pass recomputes every user-derived
     * view and registers the new item's observable.
     */
    public void setUser(OnlineUserItem User) {
        this.profileHandler = User;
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
        // 0x8 is in every mask, so the first pass fills all views and attaches the three click
        // listeners.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int temp) {
        switch (localFieldId) {
            case 0:
                return onStatusChanged((androidx.databinding.ObservableBoolean) object, temp);
        }
        return false;
    }

    private boolean onStatusChanged(androidx.databinding.ObservableBoolean Status, int fieldId) {
        // fieldId 0 stands for a change of the whole observable; another id returns false and
        // leaves the bits as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, View sourceView) {
        // Ids 1 and 2 both call onUserSelected and 3 calls onMessageClick; the item is passed even
        // when null, and an unknown id or a missing listener does nothing.
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                UserActionListener handler = followHandler;
                OnlineUserItem profile = profileHandler;
                if (handler != null) {
                    handler.onUserSelected(profile);
                }
                return;
            }
            case 2: {
                UserActionListener handler = followHandler;
                OnlineUserItem profile = profileHandler;
                if (handler != null) {
                    handler.onUserSelected(profile);
                }
                return;
            }
            case 3: {
                UserActionListener handler = followHandler;
                OnlineUserItem profile = profileHandler;
                if (handler != null) {
                    handler.onMessageClick(profile);
                }
                return;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so every value below comes from the same item, even if setUser() runs during
        // the pass.
        OnlineUserItem profile = this.profileHandler;
        boolean statusVisible;
        Integer userAge;
        Drawable nobleBackground;
        boolean ageHidden;
        Drawable genderIcon;
        Drawable genderBackground;
        String userName;
        String avatarUrl;

        // 0xb: status, user or full rebind. A status-only change (0x1) skips the user block, and
        // only nameText is updated.
        if ((dirtyFlags & 0xbL) != 0L) {
            androidx.databinding.ObservableBoolean profileObservable;
            if (profile != null) {
                profileObservable = profile.getObservable();
            } else {
                profileObservable = null;
            }
            // Registering field 0 replaces any observable held from an earlier item, so the new
            // item's status takes over.
            updateRegistration(0, profileObservable);
            // A missing profile or observable counts as false, so nameText is shown.
            statusVisible = !(profileObservable != null ? profileObservable.get() : false);
            // Only a user or full rebind (0xa) recomputes the profile data; otherwise these values
            // stay null or false and the 0xa-guarded writes below are skipped.
            if ((dirtyFlags & 0xaL) != 0L) {
                Audience user;
                boolean profileIsNoble;
                if (profile != null) {
                    user = profile.getUser();
                    profileIsNoble = profile.getNoble();
                } else {
                    user = null;
                    profileIsNoble = false;
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    dirtyFlags |= profileIsNoble ? 0x200L : 0x100L;
                }
                String userGender;
                if (user != null) {
                    userName = user.getName();
                    avatarUrl = user.getAvatar();
                    userGender = user.getGender();
                    userAge = user.getAge();
                } else {
                    userGender = null;
                    userAge = null;
                    userName = null;
                    avatarUrl = null;
                }
                // Non-noble users get a null background, which clears any drawable left on
                // dividerView by an earlier item.
                nobleBackground = profileIsNoble ? androidx.appcompat.content.res.AppCompatResources.getDrawable(dividerView.getContext(), 2131232161) : null;
                // Only the exact string "f" counts as female; null or any other value takes the
                // second drawable of each pair below.
                boolean female = "f".equals(userGender);
                ageHidden = userAge == null;
                if ((dirtyFlags & 0xaL) != 0L) {
                    if (female) {
                        dirtyFlags |= 0x80L | 0x800L;
                    } else {
                        dirtyFlags |= 0x40L | 0x400L;
                    }
                }
                // An unknown age sets 0x20 and a known one 0x10; the 0x10 bit is what the ageText
                // line below tests.
                if ((dirtyFlags & 0xaL) != 0L) {
                    if (ageHidden) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                genderIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(bioText.getContext(), female ? 2131231037 : 2131231038);
                genderBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(bioText.getContext(), female ? 2131230981 : 2131230982);
            } else {
                nobleBackground = null;
                genderIcon = null;
                genderBackground = null;
                userName = null;
                userAge = null;
                avatarUrl = null;
                ageHidden = false;
            }
        } else {
            nobleBackground = null;
            genderIcon = null;
            genderBackground = null;
            userName = null;
            userAge = null;
            avatarUrl = null;
            statusVisible = false;
            ageHidden = false;
        }
        // Worked case: age 25 sets 0x10 and gives "25"; a null age leaves 0x10 clear, so ageText
        // starts null and the placeholder below replaces it.
        String ageText = (dirtyFlags & 0x10L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(userAge)) : null;
        if ((dirtyFlags & 0xaL) != 0L) {
            // placeholder text when the age is unknown
            if (ageHidden) {
                ageText = "\u4fdd\u5bc6";
            }
        } else {
            // Outside a user or full rebind ageText is not used, since bioText is only written
            // under the 0xa mask.
            ageText = null;
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bioText, genderBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, ageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.bioText, genderIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followText, userName);
            AvatarWithFrameView avatarView = this.avatarView;
            // The avatar is loaded from avatarUrl together with a drawable, a dimension and a
            // color taken from the app's resources.
            AvatarWithFrameView.bindView(avatarView, avatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), 2131231266), null,
                    this.avatarView.getResources().getDimension(2131165870), ViewDataBinding.getColorFromResource(this.avatarView, 2131100296), null, null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerView, nobleBackground);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Listeners go on only at a full rebind; they read followHandler and profileHandler
            // when clicked, so later setters need no reattach.
            ViewClickBindings.setThrottledClickListener(this.fansText, mOnChatClick, null);
            ViewClickBindings.setThrottledClickListener(this.followText, mOnFollowClick, null);
            ViewClickBindings.setThrottledClickListener(this.avatarView, mOnAvatarClick, null);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            // A true observable hides nameText; this runs for status, user and full rebinds alike.
            VisibilityBindingAdapter.setVisible(this.nameText, statusVisible);
        }
    }
}
