/*
 * Binds a row that shows an SnsBindItem: the title comes from the item's observed account, the
 * description from the item's name, and a click on the row passes the item to an
 * SnsItemClickListener. setProfile and setUser store their values and set dirty bits, and changes
 * inside the item's observable account field arrive through onFieldChange as bit 0x1.
 * executeBindings takes and clears the bits under the lock, derives local bit 0x40 or 0x80 for a
 * present or absent account, and writes only the text views whose masks match. Bit 0x4 marks the
 * item and 0x8 a full rebind, so masks 0xd and 0xc both fire on either.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.message2.SnsAccount;
import callback.ClickHandler;
import fm.qingting.live.page.snsbind.SnsBindItem;
import fm.qingting.live.page.snsbind.SnsItemClickListener;

public class UserInfoBinding3 extends SnsBindBinding2 implements ClickHandler.ClickCallback {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull

    private final RelativeLayout root;

    /**
     * Set once in the constructor with source id 1, and installed on the root only on a full
     * rebind (bit 0x8).
     */
    @NonNull

    private final View.OnClickListener mCallback;

    private long mDirtyFlags = -1L;


    public UserInfoBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {

        // One local observable field, the account field that executeBindings registers under id 0.
        super(bindingComponent, view, 1, (TextView) bindings[2], (TextView) bindings[1]);

        this.root = (RelativeLayout) bindings[0];

        this.root.setTag(null);

        titleText.setTag(null);

        descText.setTag(null);

        setRootTag(view);

        // listeners

        mCallback = new ClickHandler(this, 1);

        invalidateAll();
    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x8L;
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

        if (50 == variableId) {

            setUser((SnsItemClickListener) variable);
        } else if (65 == variableId) {

            setProfile((SnsBindItem) variable);
        } else {

            variableSet = false;
        }

        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        switch (localFieldId) {

            case 0:
                return onChangeUser((ObservableField<SnsAccount>) object, fieldId);
        }

        return false;
    }

    private boolean onChangeUser(ObservableField<SnsAccount> User, int fieldId) {

        // Only fieldId 0 sets bit 0x1, which mask 0xd turns into a title refresh; any other id
        // reports no change.
        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }


    public void setUser(@Nullable SnsItemClickListener User) {

        this.accountHandler = User;

        synchronized (this) {

            // Bit 0x2 is in none of the masks that executeBindings checks, because onClick reads
            // the listener itself at click time.
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(50);

        super.requestRebind();
    }


    public void setProfile(@Nullable SnsBindItem Profile) {

        this.platformHandler = Profile;

        synchronized (this) {

            // Bit 0x4 refreshes both the title and the description, since a new item brings a new
            // account field and a new name.
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(65);

        super.requestRebind();
    }


    @Override

    public final void onClick(int sourceId, View view) {

        SnsBindItem profile = this.platformHandler;

        SnsItemClickListener user = this.accountHandler;

        boolean userActual = (user != null);

        // With no listener the click is ignored; the item passed on may still be null.
        if (userActual) {

            user.onSnsItemClick(profile);
        }
    }


    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        SnsAccount userActualValue1 = null;

        boolean nameisEmpty = (false);

        String descTextValue = null;

        SnsBindItem profile = this.platformHandler;

        boolean userActualNull = (false);

        ObservableField<SnsAccount> user1Object = null;

        String userToString = null;

        String titleTextValue = null;

        String profileToStringValue3 = null;

        if ((dirtyFlags & 0xdL) != 0) {

            if (profile != null) {

                // read Profile?.user

                user1Object = profile.getAccountState();
            }

            // Registers the account field as local field 0, so a later set calls onFieldChange
            // with localFieldId 0.
            this.updateRegistration(0, user1Object);

            if (user1Object != null) {

                userActualValue1 = user1Object.get();
            }

            if (userActualValue1 == null) {

                userActualNull = true;
            }

            if ((dirtyFlags & 0xdL) != 0) {

                // A missing account sets local bit 0x80 and a present one sets 0x40, which selects
                // the nickname branch below.
                if (userActualNull) {

                    dirtyFlags |= 0x80L;
                } else {

                    dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {

                if (profile != null) {

                    // read Profile.name

                    profileToStringValue3 = profile.getName();
                }

                // The description is a formatted resource string with the item's name as its
                // argument, and that name is null when no item is set.
                descTextValue = String.format(descText.getResources().getString(2131756551), profileToStringValue3);
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {

            if (profile != null) {

                // read Profile?.user

                user1Object = profile.getAccountState();
            }

            this.updateRegistration(0, user1Object);

            if (user1Object != null) {

                userActualValue1 = user1Object.get();
            }

            if (userActualValue1 != null) {

                // read user.nickName

                userToString = userActualValue1.getNickName();
            }

            // TextUtils.isEmpty treats a null nickname and an empty nickname alike.
            nameisEmpty = TextUtils.isEmpty(userToString);

            if ((dirtyFlags & 0x40L) != 0) {

                if (nameisEmpty) {

                    dirtyFlags |= 0x20L;
                } else {

                    dirtyFlags |= 0x10L;
                }
            }

            // Example: a nickname of "abc" becomes the title, while a null or empty nickname uses
            // the fallback resource string.
            if ((dirtyFlags & 0x40L) != 0) {

                if (nameisEmpty) {

                    titleTextValue = titleText.getResources().getString(2131756550);
                } else {

                    titleTextValue = userToString;
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // A missing account sets the title to its own resource string; titleTextValue is still
            // null here because the 0x40 branch was skipped.
            if (userActualNull) {

                titleTextValue = titleText.getResources().getString(2131756552);
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {

            ViewClickBindings.setThrottledClickListener(this.root, mCallback, null);
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Mask 0xd: the title follows account changes (0x1), a new item (0x4) or a full rebind
            // (0x8).
            TextBindingAdapter.setText(this.titleText, titleTextValue);
        }

        // The description does not depend on the account, so mask 0xc leaves out bit 0x1.
        if ((dirtyFlags & 0xcL) != 0) {

            TextBindingAdapter.setText(this.descText, descTextValue);
        }
    }

}
