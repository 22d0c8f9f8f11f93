/*
 * Fills a host-info card from a PodHostInInfo2 and a LiveData<Integer> count: avatar, nickname, an
 * "ID " line with the room id, a host-type label picked by whether the type is 2, and an
 * online-users line formatted from the count. Clicks on hostTypeView call the OnRetryListener.
 * Unlike the room info, the count LiveData is itself a bound variable, so setLiveData registers
 * its observer and executeBindings only reads it. Bits: 0x1 count set or changed, 0x2 handler, 0x4
 * room info, 0x8 full invalidation; each block runs only when its mask meets the snapshot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapter;

import callback.ClickHandler;

import app.binding.click.ViewClickBindings;

import app.model.PodHostInInfo2;

import podhostin.PodHostInDialog;

import resources.ResourceUtils;

import adapter.ImageBindingAdapter;

/**
 * Implements ClickCallback so the ClickHandler built in the constructor calls onClick.
 */
public class RoomInfoBinding extends HostInfoBinding implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 and 7 have ids but no expressions and go to the superclass as a plain View and a
     * TextView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296409, 6);
        sViewsWithIds.put(2131296762, 7);
    }

    /**
     * Listener with source id 1, attached to hostTypeView only on full invalidation.
     */
    @Nullable
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout roomInfoLayout;

    public RoomInfoBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 root, 1 to 5 the bound views whose tags are cleared below, 6 and 7 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RoomInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, for the count LiveData.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                );
        this.avatarView.setTag(null);
        this.hostTypeView.setTag(null);
        this.onlineUsersView.setTag(null);
        this.roomIdView.setTag(null);
        this.roomInfoLayout = (ConstraintLayout) bindings[0];
        this.roomInfoLayout.setTag(null);
        this.nicknameView.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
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
        synchronized (this) {
            // 8 is bit 0x8, which lies in every mask tested by executeBindings.
            mDirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the count LiveData registered in setLiveData; other slots report no
                // change.
                return onChangeLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is not checked since mCallback is the only callback; with no handler set a click
     * does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        PodHostInDialog.OnRetryListener handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onRetry();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the retry handler, 143 the room info and 133 the count LiveData, the ids each
        // setter notifies with; other ids return false.
        if (50 == variableId) {
            setHandler((PodHostInDialog.OnRetryListener) variable);
        }
        else if (143 == variableId) {
            setRoomViewModel((PodHostInInfo2) variable);
        }
        else if (133 == variableId) {
            setLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable PodHostInDialog.OnRetryListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No block tests 0x2: the handler is read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setLiveData(@Nullable LiveData<Integer> LiveData) {
        // Registration happens here because executeBindings never re-registers slot 0; passing
        // null drops the old observer, and later value changes reach onChangeLiveData as bit 0x1.
        updateLiveDataRegistration(0, LiveData);
        this.mLiveData = LiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setRoomViewModel(@Nullable PodHostInInfo2 RoomViewModel) {
        this.mRoomViewModel = RoomViewModel;
        synchronized(this) {
            // 0x4 lies in mask 0xc, so new room info refreshes avatar, nickname, id and type.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock so bits set during the pass lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roomViewModelAvatar = null;
        java.lang.Integer roomViewModelType = null;
        java.lang.Integer count = null;
        boolean roomViewModelTypeJavaLangObjectVAndRoomViewModelTypeInt2 = false;
        PodHostInInfo2 roomViewModel = mRoomViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> liveData = mLiveData;
        java.lang.String hostTypeNameUInt32AndroidLiveDataLiveDataTValueAndroidContentResourcesGetStringStringStringStringAndroidContentResourcesGetStringString1 = null;
        java.lang.String roomViewModelNickname = null;
        java.lang.Long roomViewModelRoomId = null;
        java.lang.String androidStringLiveCrowdYes = null;
        // Mask 0x9 (count set or changed, or full invalidation) is taken from the snapshot before
        // any bits are added to dirtyFlags below.
        long dirtyFlagsAndroidLiveDataLiveDataTHiHiUnboxLiveDataIntegerValue = dirtyFlags & 0x9L;
        java.lang.String androidStringLiveOnlineUsers = null;

        // 0xc covers new room info and full invalidation.
        if ((dirtyFlags & 0xcL) != 0) {

                if (roomViewModel != null) {
                    roomViewModelRoomId = roomViewModel.getRoomId();
                    roomViewModelType = roomViewModel.getType();
                    roomViewModelAvatar = roomViewModel.getAvatar();
                    roomViewModelNickname = roomViewModel.getNickname();
                }
                // Java string concatenation: room id 12345 gives "ID 12345", while missing room
                // info or a null id gives "ID null".
                androidStringLiveCrowdYes = ("ID " + roomViewModelRoomId);

                // safeUnbox turns a null type into 0, so missing info counts as not 2.
                roomViewModelTypeJavaLangObjectVAndRoomViewModelTypeInt2 = (ViewDataBinding.safeUnbox(roomViewModelType) == 2);
            if((dirtyFlags & 0xcL) != 0) {
                if(roomViewModelTypeJavaLangObjectVAndRoomViewModelTypeInt2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Type 2 takes the first string resource, any other type the second, both from
                // hostTypeView's resources.
                hostTypeNameUInt32AndroidLiveDataLiveDataTValueAndroidContentResourcesGetStringStringStringStringAndroidContentResourcesGetStringString1 = roomViewModelTypeJavaLangObjectVAndRoomViewModelTypeInt2 ? hostTypeView.getResources().getString(2131755823) : hostTypeView.getResources().getString(2131755799);
        }
        if (dirtyFlagsAndroidLiveDataLiveDataTHiHiUnboxLiveDataIntegerValue != 0) {


                // A null liveData or a null value leaves count null, which is passed to
                // String.format as is.
                if (liveData != null) {
                    // read liveData.value
                    count = liveData.getValue();
                }


                // The count fills the format string read from onlineUsersView's resources.
                androidStringLiveOnlineUsers = String.format(onlineUsersView.getResources().getString(2131755800), count);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Loads the avatar URL into avatarView, with a drawable, a dimension and a colour read
            // from resources on each pass; the other arguments are fixed.
            ImageBindingAdapter.loadImage(this.avatarView, roomViewModelAvatar, ResourceUtils.getDrawable(avatarView.getContext(), 2131231026), null, null, Boolean.TRUE, null, null, avatarView.getResources().getDimension(2131165714), ViewDataBinding.getColorFromResource(avatarView, 2131100055), null, false, null);
            TextBindingAdapter.setText(this.hostTypeView, hostTypeNameUInt32AndroidLiveDataLiveDataTValueAndroidContentResourcesGetStringStringStringStringAndroidContentResourcesGetStringString1);

            TextBindingAdapter.setText(this.roomIdView, androidStringLiveCrowdYes);
            TextBindingAdapter.setText(this.nicknameView, roomViewModelNickname);

        }


        // Only full invalidation attaches the click listener, once.
        if ((dirtyFlags & 8) != 0) {

            ViewClickBindings.setOnClick( this.hostTypeView, mCallback, null);

        }


        if (dirtyFlagsAndroidLiveDataLiveDataTHiHiUnboxLiveDataIntegerValue != 0) {

                TextBindingAdapter.setText(this.onlineUsersView, androidStringLiveOnlineUsers);
        }
    }

}
