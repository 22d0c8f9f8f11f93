/*
 * Binds an identity supplement form. A view model supplies four LiveData values: a Boolean from
 * getValidity and Strings from getIdCardFrontImage, getIdCardBackImage and getFeedback. An
 * OrgSupplementActions receives clicks from five throttled listeners. Each LiveData is registered
 * under local field 0–3, and a change to field n sets dirty bit 1<<n; setViewModel sets 0x10,
 * setUserInfo 0x20 and invalidateAll 0x40. executeBindings snapshots and clears the flags,
 * recomputes each value whose own bit, model bit or full bit is set, then writes views under the
 * same masks, so one changed LiveData only touches its own views.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.udesk.R;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import app.fragment2.OrgSupplementActions;
import fm.qingting.live.page.identity.viewmodel.PersonSupplementViewModel;
import fm.qingting.lib.view.ViewBindingAdapters;

public class PersonSupplementBinding2 extends PersonSupplementBinding implements ClickHandler.ClickCallback {

    //opt binding param
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 8–17; slots 0–7 are the views this binding writes to, whose tags the private
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView mScrollView;
    @NonNull
    private final ImageView mAvatarView;
    @NonNull
    private final ImageView mIdCardView;
    @NonNull
    private final Button mSubmitButton;

    // event
    private final View.OnClickListener mCallback1;
    /**
     * Each callback carries a source id set in the constructor; onClick picks the action from that
     * id.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;

    public PersonSupplementBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: root at 0, written views at 1–7, id-mapped views at 8–17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every compute mask, so a full invalidation recomputes all four values; it
            // is also the only bit that installs the click listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId equals the index passed to updateLiveDataRegistration in executeBindings;
        // unknown ids return false.
        switch (localFieldId)
        {
            case 0 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelIdCard((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelAvatar((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 is registered with getValidity; a value change sets 0x1, which selects the 0x51
     * submit-enabled path.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 1 is registered with getIdCardFrontImage; a change sets 0x2, which selects the 0x52
     * path.
     */
    private boolean onChangeViewModelName(LiveData<String> Name, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 2 is registered with getIdCardBackImage; a change sets 0x4, which selects the 0x54
     * path.
     */
    private boolean onChangeViewModelIdCard(LiveData<String> IdCard, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 3 is registered with getFeedback; a change sets 0x8, which selects the 0x58 path.
     */
    private boolean onChangeViewModelAvatar(LiveData<String> Avatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        boolean userInfoTakePhoto;
        // Read once at click time, so the latest setUserInfo value is used; with null every click
        // is dropped.
        OrgSupplementActions userInfo = this.mUserInfo;

        // Source ids 1 and 2 call pickImage, 3 and 4 call chooseItem, 5 calls submit; any other id
        // does nothing.
        switch(sourceId)
        {
            case 1: {
                // userInfo != null  -> method
                userInfoTakePhoto = userInfo != null;
                if (userInfoTakePhoto) {
                    userInfo.pickImage();
                }
                return;
            }
            case 2: {
                userInfoTakePhoto = userInfo != null;
                if (userInfoTakePhoto) {
                    userInfo.pickImage();
                }
                return;
            }
            case 3: {
                userInfoTakePhoto = userInfo != null;

                if (userInfoTakePhoto) {
                    userInfo.chooseItem();
                }
                return;
            }
            case 4: {
                userInfoTakePhoto = userInfo != null;
                if (userInfoTakePhoto) {
                    userInfo.chooseItem();
                }
                return;
            }
            case 5: {
                userInfoTakePhoto = userInfo != null;
                if (userInfoTakePhoto) {
                    userInfo.submit();
                }
                return;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 146 is the view model id and 50 the user info id; other ids return false.
        if (146 == variableId) {
            setViewModel((PersonSupplementViewModel) variable);
        }
        else if (50 == variableId) {
            setUserInfo((OrgSupplementActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable OrgSupplementActions userInfo) {
        this.mUserInfo = userInfo;
        synchronized(this) {
            // 0x20 is in none of the masks in executeBindings, so this rebind writes no views; the
            // listeners see the new value through mUserInfo when clicked.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PersonSupplementViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is in all four compute masks, so a new model re-reads and re-registers every
            // LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonSupplementViewModel viewModel = this.mViewModel;
        LiveData<Boolean> viewModelLoadingValueValue;


        String viewModelIdCardFrontImageValue = null;
        boolean viewModelIdCardFrontImageValueEmpty = false;
        int viewMiconBackgroundTintColor = 0;

        String viewModelIdCardBackImageValue = null;
        boolean viewModelIdCardBackImageValueEmpty = false;
        int viewIconTintColor = 0;

        String viewModelFeedbackValue = null;
        boolean viewModelFeedbackValueEmpty = false;

        boolean viewModelLoadingValue = false;
        // 0x51 is 0x40, 0x10 and 0x1 together: a full invalidation, a new model, or a validity
        // change.
        long bits = dirtyFlags & 0x51L;
        // component
        if (bits != 0) {
            viewModelLoadingValueValue = (viewModel != null) ? viewModel.getValidity() : null;
            // Registering under field 0 replaces the previous observation, so only the current
            // model's LiveData can mark 0x1.
            updateLiveDataRegistration(0, viewModelLoadingValueValue);
            // A null model or unset value unboxes to false, which leaves the submit button
            // disabled.
            viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoadingValueValue != null ? viewModelLoadingValueValue.getValue() : null);
        }

        LiveData<String> viewModelIdCardFrontImage;
        // 0x52 is a full invalidation, a new model, or a front image change.
        long binds = dirtyFlags & 0x52L;
        if (binds != 0) {
            viewModelIdCardFrontImage = (viewModel != null) ? viewModel.getIdCardFrontImage() : null;
            updateLiveDataRegistration(1, viewModelIdCardFrontImage);

            viewModelIdCardFrontImageValue = (viewModelIdCardFrontImage != null) ? viewModelIdCardFrontImage.getValue() : null;
            //url 为空
            viewModelIdCardFrontImageValueEmpty = TextUtils.isEmpty(viewModelIdCardFrontImageValue);
            if (binds != 0) {
                // Records which branch was taken (0x100 empty, 0x80 not empty); none of the masks
                // tested later include these bits.
                dirtyFlags |= viewModelIdCardFrontImageValueEmpty ? 0x100L : 0x80L;
            }

            // An empty or null front image URL gives a transparent background and a non-empty one
            // gives the fixed color resource; for example "" gives transparent.
            ImageView iIconTint = genderIcon;
            viewMiconBackgroundTintColor = viewModelIdCardFrontImageValueEmpty ?
                    getColorFromResource(iIconTint, R.color.transparent) : getColorFromResource(iIconTint, 2131099715);
        }

        LiveData<String> viewModelIdCardBackImage;
        // 0x54 is a full invalidation, a new model, or a back image change.
        binds = dirtyFlags & 0x54L;
        if (binds != 0) {

            viewModelIdCardBackImage = (viewModel != null) ? viewModel.getIdCardBackImage() : null;
            updateLiveDataRegistration(2, viewModelIdCardBackImage);

            viewModelIdCardBackImageValue = (viewModelIdCardBackImage != null) ? viewModelIdCardBackImage.getValue() : null;
            viewModelIdCardBackImageValueEmpty = TextUtils.isEmpty(viewModelIdCardBackImageValue);

            if (binds != 0) {
                dirtyFlags |= viewModelIdCardBackImageValueEmpty ? 0x400L : 0x200L;
            }

            // Same rule as the front image, resolved against arrowIcon: an empty URL gives
            // transparent, otherwise the fixed color.
            int l = viewModelIdCardBackImageValueEmpty ? ViewDataBinding.getColorFromResource(arrowIcon, R.color.transparent) : ViewDataBinding.getColorFromResource(arrowIcon, 2131099715);
            viewIconTintColor = l;
        }

        // 逐项判断
        if ((dirtyFlags & 0x58L) != 0) {
            // Registered as field 3; an empty or null feedback string sets the empty flag used for
            // footerLayout's visibility.
            LiveData<String> viewModelFeedback = viewModel != null ? viewModel.getFeedback() : null;
            updateLiveDataRegistration(3, viewModelFeedback);
            viewModelFeedbackValue = (viewModelFeedback != null) ? viewModelFeedback.getValue() : null;
            viewModelFeedbackValueEmpty = TextUtils.isEmpty(viewModelFeedbackValue);
        }


        // Back image views: arrowIcon gets the computed background color and loads the URL with a
        // placeholder drawable and CENTER_INSIDE; mIdCardView's visibility follows whether the URL
        // is empty.
        if ((dirtyFlags & 0x54L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(arrowIcon, androidx.databinding.adapters.Converters.convertColorToDrawable(viewIconTintColor));

            ImageBindingAdapter.loadImage(arrowIcon, viewModelIdCardBackImageValue
                    , androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowIcon.getContext(), 2131231255), null, null, null, ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
            //back
            ViewBindingAdapters.bindVisible(mIdCardView, viewModelIdCardBackImageValueEmpty);
        }

        // Listeners are set only on a full invalidation; the constructor's invalidateAll ensures
        // this runs on the first pass.
        if ((dirtyFlags & 0x40L) != 0)  {

            ViewClickBindings.setThrottledClickListener(genderIcon, mCallback1, null);
            ViewClickBindings.setThrottledClickListener(arrowIcon, mCallback3, null);
            ViewClickBindings.setThrottledClickListener(mAvatarView, mCallback5, null);
            ViewClickBindings.setThrottledClickListener(mIdCardView, mCallback2, null);
            ViewClickBindings.setThrottledClickListener(mSubmitButton, mCallback4, null);
        }
        // Front image views: genderIcon gets its color and image, and mAvatarView's visibility
        // follows whether the front URL is empty.
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(genderIcon, androidx.databinding.adapters.Converters.convertColorToDrawable(viewMiconBackgroundTintColor));
            ImageBindingAdapter.loadImage(genderIcon, viewModelIdCardFrontImageValue, androidx.appcompat.content.res.AppCompatResources.getDrawable(genderIcon.getContext(), 2131231255), null, null, null, ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
            ViewBindingAdapters.bindVisible(mAvatarView, viewModelIdCardFrontImageValueEmpty);
        }

        if ((dirtyFlags & 0x51L) != 0) {
            // The submit button is enabled only when validity unboxes to true.
            mSubmitButton.setEnabled(viewModelLoadingValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // hintText shows the feedback text, and footerLayout's visibility follows whether it
            // is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(hintText, viewModelFeedbackValue);
            VisibilityBindingAdapter.bindVisibility(footerLayout, viewModelFeedbackValueEmpty);
        }
    }

    private PersonSupplementBinding2(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData local fields; the casts follow the superclass parameter
        // order, not slot order.
        super(bindingComponent, root, 4
                , (ImageView) bindings[17]
                , (ConstraintLayout) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[15]
                , (ImageView) bindings[6]   //arrowIcon
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (ImageView) bindings[4]   //genderIcon
                , (TextView) bindings[14]
                , (View) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[1]  //footer
                , (TextView) bindings[12]
        );
        // These tags are cleared because this binding writes to these views.
        arrowIcon.setTag(null);
        genderIcon.setTag(null);

        mScrollView = (NestedScrollView) bindings[0];
        mScrollView.setTag((Object)null);

        mAvatarView = (ImageView) bindings[3];
        mAvatarView.setTag(null);
        mIdCardView = (ImageView) bindings[5];
        mIdCardView.setTag(null);
        mSubmitButton = (Button) bindings[7];
        mSubmitButton.setTag(null);

        hintText.setTag(null);
        footerLayout.setTag(null);

        setRootTag(root);

        // Source ids map to views as follows in executeBindings: genderIcon 2 and mAvatarView 1
        // pick an image, arrowIcon 4 and mIdCardView 3 choose an item, mSubmitButton 5 submits.
        this.mCallback1 = new ClickHandler(this, 2);
        this.mCallback2 = new ClickHandler(this, 3);
        this.mCallback3 = new ClickHandler(this, 4);
        this.mCallback4 = new ClickHandler(this, 5);
        this.mCallback5 = new ClickHandler(this, 1);
        // Runs after the callbacks are assigned, because the first pass hands them to
        // setThrottledClickListener.
        invalidateAll();
    }


    static {
        // Maps layout ids to slots 8–17, which are passed only to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296558, 8);
        sViewsWithIds.put(2131296787, 9);
        sViewsWithIds.put(2131297765, 10);
        sViewsWithIds.put(2131297606, 11);
        sViewsWithIds.put(2131297949, 12);
        sViewsWithIds.put(2131296793, 13);
        sViewsWithIds.put(2131296795, 14);
        sViewsWithIds.put(2131296790, 15);
        sViewsWithIds.put(2131296792, 16);
        sViewsWithIds.put(2131296476, 17);
    }
}
