/*
 * Concrete data binding for one blacklist user row that binds an avatar, a name and an info text
 * from a RoomUserItem and routes row clicks to a BlacklistItemListener. Setters store the user or
 * listener, set a dirty bit and request a rebind, and the user's observable name field sets
 * another bit through onFieldChange when it changes. executeBindings takes and clears the flags
 * under the lock and updates only the views whose inputs changed, while onClick reads the current
 * listener and user at click time, so they need no rebind to take effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.hilt.BlacklistItemListener;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import adapter.ImageBindingAdapter;
import app.model.RoomBlacklistInfo;
import resources.ResourceUtils;
import app.user.RoomUserItem;

public class UserInfoItemBinding extends InfoBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    /**
     * Built once in the constructor and attached to clickView only on a full rebind.
     */
    private final View.OnClickListener clickListener;

    // 0x1: name field, 0x2: viewModel, 0x4: handler, 0x8: full rebind
    private long dirtyFlags = -1L;

    public UserInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns five views: index 0 is the root ConstraintLayout, index 1 an
        // ImageView and indexes 2 to 4 TextViews handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up matches the single observed field, id 0, which onFieldChange() routes to
        // onNameChanged and executeBindings() passes to updateRegistration.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.avatarImage.setTag(null);
        this.clickView.setTag(null);
        this.infoText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Source id 1 is passed to ClickHandler; onClick below does not read the source id.
        this.clickListener = new ClickHandler(this, 1);
        // The constructor ends with only the full-rebind bit set, so the first executeBindings() pass binds
        // every view, including the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones value that exists before the
            // constructor's invalidateAll.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int statusId, Object object, int field) {
        switch (statusId) {
            // Id 0 is the only observed field; any other id returns false, so no rebind follows.
            case 0: {
                return onNameChanged((ObservableField<String>) object, field);
            }
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> object, int field) {
        // Only field id 0, the whole-object change an ObservableField reports when set is called,
        // marks the name dirty; any other id is ignored.
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Returning true makes ViewDataBinding schedule a rebind, which then refreshes infoText.
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        BlacklistItemListener viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        RoomUserItem handler = this.handler;

        // A null listener makes the click do nothing; the user may still be null and is passed on
        // as it is.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onBlacklistItemClick(handler);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so changes arriving mid-bind set fresh bits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // handler.getInfo().getAvatar()
        String handlerInfoAvatar = null;
        // handler.getNameField()
        ObservableField<String> handlerNameField = null;
        RoomUserItem handler = this.handler;
        // handler.getNameField().i()
        String handlerNameFieldInt = null;
        // handler.getInfo().getName()
        String handlerInfoName = null;
        // handler.getInfo()
        RoomBlacklistInfo.BlacklistUserInfo handlerInfo = null;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler.getInfo() != null
        boolean handlerInfoJavaLangObjectNull = false;
        // handler.getNameField() != null
        boolean handlerNameFieldJavaLangObjectNull = false;

        // Mask 0xd groups the name-field, user and full-rebind bits; the view-model bit 0x2 is in
        // no mask here, so a setViewModel alone leads to a pass that changes no view.
        if ((dirtyFlags & 0xdL) != 0) {
            handlerJavaLangObjectNull = (handler) != (null);
            // Mask 0xc is user or full rebind, and only then are avatar and name read from the
            // user's info; with only the name-field bit set, handlerInfo stays null, but the
            // avatar and name block below is skipped too.
            if ((dirtyFlags & 0xcL) != 0) {
                if (handlerJavaLangObjectNull) {
                    handlerInfo = handler.getInfo();
                }
                // A null user or null info leaves avatar and name null, and they are still passed
                // on to the adapters.
                handlerInfoJavaLangObjectNull = (handlerInfo) != (null);
                if (handlerInfoJavaLangObjectNull) {
                    handlerInfoAvatar = handlerInfo.getAvatar();
                    handlerInfoName = handlerInfo.getName();
                }
            }
            if (handlerJavaLangObjectNull) {
                handlerNameField = handler.getNameField();
            }
            handlerNameFieldJavaLangObjectNull = (handlerNameField) != (null);
            // Runs even when handlerNameField is null. It uses id 0, the same id onFieldChange() dispatches to
            // onNameChanged.
            updateRegistration(0, handlerNameField);

            if (handlerNameFieldJavaLangObjectNull) {
                handlerNameFieldInt = handlerNameField.get();
            }
        }
        // Example: setUser sets 0x4, and 0x4 & 0xc is nonzero, so avatar and name reload; a
        // name-field change sets 0x1, 0x1 & 0xc is 0, and only infoText below updates.
        if ((dirtyFlags & 0xcL) != 0) {
            // 2131231026: placeholder drawable shown until the avatar loads
            ImageBindingAdapter.loadImage(this.avatarImage, handlerInfoAvatar, ResourceUtils.getDrawable(this.avatarImage.getContext(), 2131231026), null, null, true, null, null, null, null, null, false, null);
            TextBindingAdapter.setText(this.nameText, handlerInfoName);
        }
        // Attached only on the full-rebind pass; later user or listener changes need no re-attach
        // because onClick reads the fields when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewClickBindings.setOnClick(this.clickView, this.clickListener, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Shows the current value of the user's name field, or null when the user or the field
            // is null.
            TextBindingAdapter.setText(this.infoText, handlerNameFieldInt);
        }
    }

    /**
     * @param variable The variable to set
     * @param variableValue The new value
     */
    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean variableSet = true;
        // Id 50 sets the listener and 64 the user; any other id returns false, and a value of the
        // wrong type fails its cast with ClassCastException.
        if (50 == variable) {
            setViewModel((BlacklistItemListener) variableValue);
        }
        else if (64 == variable) {
            setUser((RoomUserItem) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BlacklistItemListener ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Only bit 0x2 is set, which executeBindings never tests, so the pass that follows updates
        // no views and onClick picks up the new listener directly.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setUser(RoomUserItem User) {

        // The user is stored in handler, the field that both executeBindings() and onClick read.
        this.handler = User;
        synchronized(this) {
            // Bit 0x4 makes the next pass reload avatar, name and info text and move the
            // name-field registration to the new user's field.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

}
