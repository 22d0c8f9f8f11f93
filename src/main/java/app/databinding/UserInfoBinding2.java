/*
 * Binds a user-profile layout to a UserInfoActivity.ClickHandler and a UserInfoViewModel.
 * setHandler and setViewModel store their variable and set a dirty bit. LiveData updates arrive
 * through onFieldChange, which maps local field ids 0 to 4 onto bits 0x1 to 0x10. executeBindings
 * then tests masks built from these bits to decide which LiveData to re-register and which of the
 * four UserInfoItem rows, and introText, to update. Bit 0x20 is the handler, 0x40 the view model
 * and 0x80 a full rebind, so each mask lists the sources its view depends on. All flag access goes
 * through the object's monitor.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.click.ViewClickBindings;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.page.userinfo.UserInfoActivity;
import fm.qingting.live.page.userinfo.UserInfoItem;
import fm.qingting.live.page.userinfo.UserInfoViewModel;

public class UserInfoBinding2 extends UserInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all six views are located by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The all-ones start value is replaced by 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    // cached click listeners
    private SecondClickListener mHandlerClickNicknameAndroidViewViewOnClickListener;
    /**
     * Each click kind has one adapter object. It is created on the first pass that has a handler
     * and afterwards retargeted with setValue, so later rebinds allocate no new listeners.
     */
    private FourthClickListener mHandlerClickSignatureAndroidViewViewOnClickListener;
    private ThirdClickListener mHandlerClickGenderAndroidViewViewOnClickListener;
    private FirstClickListener mHandlerClickAvatarAndroidViewViewOnClickListener;

    public UserInfoBinding2(
            DataBindingComponent bindingComponent, View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds
        ));
    }

    ;

    private UserInfoBinding2(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings
    ) {
        // The 5 is the number of observed local fields, matching localFieldId 0 to 4 in
        // onFieldChange and the registration slots used in executeBindings.
        super(bindingComponent,
                root,
                5,
                (UserInfoItem) bindings[2],
                (UserInfoItem) bindings[4],
                (UserInfoItem) bindings[5],
                (UserInfoItem) bindings[3],
                (TextView) bindings[1]
        );
        // The tags that mapBindings used to find these views are cleared now that the views are
        // held in fields.
        this.ageItem.setTag(null);
        this.genderItem.setTag(null);
        this.cityItem.setTag(null);
        this.signItem.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.introText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    ;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is contained in every mask tested in executeBindings, so a full rebind
            // refreshes titles, listeners, LiveData registrations and all bound values.
            mDirtyFlags = 0x80L;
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

    /**
     * Bit 0x1 stands for the signature LiveData registered as local field 0. A LiveData update
     * arrives with field id 0; any other id is ignored and false is returned, so no rebind
     * follows.
     */
    private boolean onChangeDataOne(LiveData<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2: avatar LiveData, local field 1.
     */
    private boolean onChangeDataTwo(LiveData<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4: auditing LiveData, local field 2.
     */
    private boolean onChangeDataThree(LiveData<Boolean> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8: nickname LiveData, local field 3.
     */
    private boolean onChangeDataFour(LiveData<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10: title LiveData, local field 4.
     */
    private boolean onChangeDataFive(LiveData<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateLiveDataRegistration. The unchecked casts
        // match because each slot is registered only with the LiveData type read for it in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeDataOne((LiveData<String>) object, fieldId);
            case 1:
                return onChangeDataTwo((LiveData<String>) object, fieldId);
            case 2:
                return onChangeDataThree((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeDataFour((LiveData<String>) object, fieldId);
            case 4:
                return onChangeDataFive((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 50 is the handler id and 145 the view model id; other ids return false and store
        // nothing.
        if (50 == variableId) {
            setHandler((UserInfoActivity.ClickHandler) variable);
        } else if (145 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(UserInfoActivity.ClickHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Only 0x20 is set, and 0xa0 is the only mask that contains it. A new handler
            // therefore rebuilds the four click listeners without re-reading any LiveData.
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding are told that variable 50 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(UserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x40 is in masks 0xc1, 0xc2, 0xc4, 0xc8 and 0xd0. A new view model therefore
            // re-registers all five LiveData sources and rebinds their values, while titles and
            // click listeners are left as they are.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; changes that arrive while views are being updated
            // set new bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null, and each view below is written only under the same mask that
        // computed its value, so a skipped block never pushes a default into a view.
        java.lang.String nicknameViewModelData = null;
        java.lang.String titleViewModelData = null;
        java.lang.Boolean viewModelAuditing = null;
        java.lang.String viewModelAvatarData = null;
        java.lang.String viewModelSignatureData = null;
        java.lang.String ageItemResourcesGetStringAgeItemAndroidStringAgeAgeItemAndroidStringAge = null;
        java.lang.String genderItemResourcesGetStringGenderItemAndroidStringGenderGenderItemAndroidStringGender = null;
        java.lang.String cityItemResourcesGetStringCityItemAndroidStringCityCityItemAndroidStringCity = null;
        java.lang.String signItemResourcesGetStringSignItemAndroidStringSignSignItemAndroidStringSign = null;
        java.lang.String viewModelSignatureDataGenderItemAndroidStringEmptyProfileGenderGenderItemAndroidStringEmptyProfileGender = null;
        UserInfoActivity.ClickHandler handler = this.handler;
        View.OnClickListener handlerClickNicknameAndroidViewViewOnClickListener = null;
        View.OnClickListener handlerClickSignatureBindingClickAppBindingClickThrottledThrottledAndroidViewView = null;
        View.OnClickListener handlerClickAvatarAndroidViewViewOnClickListener = null;
        UserInfoViewModel viewModel = this.viewModel;
        boolean viewModelSignatureDataGenderItemAndroidStringEmptyProfileGender = false;
        View.OnClickListener handlerClickGenderAndroidViewViewOnClickListener = null;

        // 0xa0 means handler or full rebind. With a null handler the four listener locals stay
        // null, so the rows receive null listeners.
        if ((dirtyFlags & 0xa0L) != 0 && handler != null) {


            // read handler::clickNickname
            handlerClickNicknameAndroidViewViewOnClickListener = (((mHandlerClickNicknameAndroidViewViewOnClickListener == null) ? (mHandlerClickNicknameAndroidViewViewOnClickListener = new SecondClickListener()).setValue(handler) : mHandlerClickNicknameAndroidViewViewOnClickListener.setValue(
                    handler)));
            // read handler::clickSignature
            handlerClickSignatureBindingClickAppBindingClickThrottledThrottledAndroidViewView = (((mHandlerClickSignatureAndroidViewViewOnClickListener == null) ? (mHandlerClickSignatureAndroidViewViewOnClickListener = new FourthClickListener()).setValue(handler) : mHandlerClickSignatureAndroidViewViewOnClickListener.setValue(
                    handler)));
            // read handler::clickGender
            handlerClickGenderAndroidViewViewOnClickListener = (((mHandlerClickGenderAndroidViewViewOnClickListener == null) ? (mHandlerClickGenderAndroidViewViewOnClickListener = new ThirdClickListener()).setValue(handler) : mHandlerClickGenderAndroidViewViewOnClickListener.setValue(
                    handler)));
            // read handler::clickAvatar
            handlerClickAvatarAndroidViewViewOnClickListener = (((mHandlerClickAvatarAndroidViewViewOnClickListener == null) ? (mHandlerClickAvatarAndroidViewViewOnClickListener = new FirstClickListener()).setValue(handler) : mHandlerClickAvatarAndroidViewViewOnClickListener.setValue(
                    handler)));
        }
        // 0xdf is every bit except the handler bit, that is, any change that can affect a value
        // read from the view model.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1: signature LiveData changed, new view model, or full rebind.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.data
                viewModelSignatureData = null;

                //read viewModel.data != null
                boolean viewModelDataJavaLangObjectNull = false;
                //read viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                //read viewModel != null ? viewModel.data : null
                androidx.lifecycle.LiveData<java.lang.String> viewModelDataIfViewModelJavaLangObjectNullNullViewModelData = null;
                //read viewModel != null ? viewModel.data : null
                androidx.lifecycle.LiveData<java.lang.String> viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp = null;

                //read viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Each of the five blocks has this shape: fetch the LiveData from the view model
                // if there is one, register it in its slot, then read its current value.
                if (viewModelJavaLangObjectNull) {


                    //read viewModel.data
                    viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp = viewModel.getSignatureData();
                    //read viewModel.data != null ? (viewModel.data) : null
                    viewModelDataIfViewModelJavaLangObjectNullNullViewModelData = (viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp);
                }

                // Registration comes before reading so the row keeps observing the current
                // LiveData. Passing null when there is no view model drops the observer in slot 0.
                updateLiveDataRegistration(0, viewModelDataIfViewModelJavaLangObjectNullNullViewModelData);
                viewModelDataJavaLangObjectNull = (viewModelDataIfViewModelJavaLangObjectNullNullViewModelData) != (null);
                // If the view model or the LiveData is null, or the LiveData holds no value,
                // viewModelSignatureData stays null.
                if (viewModelDataJavaLangObjectNull) {


                    //read viewModel.data.getValue()
                    viewModelSignatureData = viewModelDataIfViewModelJavaLangObjectNullNullViewModelData.getValue();
                }


                // read TextUtils.isEmpty(viewModel.data.getValue())
                viewModelSignatureDataGenderItemAndroidStringEmptyProfileGender = TextUtils.isEmpty(viewModelSignatureData);
                if ((dirtyFlags & 0xc1L) != 0) {
                    // For example, a signature of "" or null makes isEmpty true, so the
                    // placeholder string from genderItem's resources is used; a value such as "hi"
                    // passes through unchanged. The 0x200 and 0x100 bits go only into the local
                    // copy of the flags.
                    if (viewModelSignatureDataGenderItemAndroidStringEmptyProfileGender) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // an empty value is replaced by a placeholder text from the resources
                viewModelSignatureDataGenderItemAndroidStringEmptyProfileGenderGenderItemAndroidStringEmptyProfileGender = ((viewModelSignatureDataGenderItemAndroidStringEmptyProfileGender) ? (this.genderItem.getResources().getString(2131756769)) : (viewModelSignatureData));
            }
            // 0xc2: avatar LiveData, view model or full rebind; the result goes to ageItem through
            // bindAvatar.
            if ((dirtyFlags & 0xc2L) != 0) {


                // read viewModel.data
                viewModelAvatarData = null;

                //read viewModel.data != null
                boolean viewModelDataJavaLangObjectNull = false;
                //read viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                //read viewModel != null ? viewModel.data : null
                androidx.lifecycle.LiveData<java.lang.String> viewModelDataIfViewModelJavaLangObjectNullNullViewModelData = null;
                //read viewModel != null ? viewModel.data : null
                androidx.lifecycle.LiveData<java.lang.String> viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp = null;

                //read viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    //read viewModel.data
                    viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp = viewModel.getAvatarData();
                    //read viewModel.data != null ? (viewModel.data) : null
                    viewModelDataIfViewModelJavaLangObjectNullNullViewModelData = (viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp);
                }

                // Slot 1 tracks the avatar LiveData, so its updates set bit 0x2.
                updateLiveDataRegistration(1, viewModelDataIfViewModelJavaLangObjectNullNullViewModelData);
                viewModelDataJavaLangObjectNull = (viewModelDataIfViewModelJavaLangObjectNullNullViewModelData) != (null);
                if (viewModelDataJavaLangObjectNull) {


                    //read viewModel.data.getValue()
                    viewModelAvatarData = viewModelDataIfViewModelJavaLangObjectNullNullViewModelData.getValue();
                }
            }
            // 0xc4: auditing LiveData, view model or full rebind. viewModelAuditing stays null
            // when the view model or its LiveData is missing.
            if ((dirtyFlags & 0xc4L) != 0) {


                // read viewModel.auditing

                //read viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                //read viewModel != null ? viewModel.auditing : null
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAuditing1 = null;

                //read viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    //read viewModel.auditing
                    viewModelAuditing1 = viewModel.getAuditing();
                }

                // Slot 2 holds a LiveData of Boolean, unlike the four String slots.
                updateLiveDataRegistration(2, viewModelAuditing1);
                if (viewModelAuditing1 != null) {


                    // read viewModel.auditing.getValue()
                    viewModelAuditing = viewModelAuditing1.getValue();
                }
            }
            // 0xc8: nickname LiveData; its value becomes signItem's description.
            if ((dirtyFlags & 0xc8L) != 0) {


                // read viewModel.data
                nicknameViewModelData = null;

                //read viewModel.data != null
                boolean viewModelDataJavaLangObjectNull = false;
                //read viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                //read viewModel != null ? viewModel.data : null
                androidx.lifecycle.LiveData<java.lang.String> viewModelDataIfViewModelJavaLangObjectNullNullViewModelData = null;
                //read viewModel != null ? viewModel.data : null
                androidx.lifecycle.LiveData<java.lang.String> viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp = null;

                //read viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    //read viewModel.data
                    viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp = viewModel.getNicknameData();
                    //read viewModel.data != null ? (viewModel.data) : null
                    viewModelDataIfViewModelJavaLangObjectNullNullViewModelData = (viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp);
                }

                updateLiveDataRegistration(3, viewModelDataIfViewModelJavaLangObjectNullNullViewModelData);
                viewModelDataJavaLangObjectNull = (viewModelDataIfViewModelJavaLangObjectNullNullViewModelData) != (null);
                if (viewModelDataJavaLangObjectNull) {


                    //read viewModel.data.getValue()
                    nicknameViewModelData = viewModelDataIfViewModelJavaLangObjectNullNullViewModelData.getValue();
                }
            }
            // 0xd0: title LiveData; its value becomes cityItem's description.
            if ((dirtyFlags & 0xd0L) != 0) {


                // read viewModel.data
                titleViewModelData = null;

                //read viewModel.data != null
                boolean viewModelDataJavaLangObjectNull = false;
                //read viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                //read viewModel != null ? viewModel.data : null
                androidx.lifecycle.LiveData<java.lang.String> viewModelDataIfViewModelJavaLangObjectNullNullViewModelData = null;
                //read viewModel != null ? viewModel.data : null
                androidx.lifecycle.LiveData<java.lang.String> viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp = null;

                //read viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    //read viewModel.data
                    viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp = viewModel.getTitleData();
                    //read viewModel.data != null ? (viewModel.data) : null
                    viewModelDataIfViewModelJavaLangObjectNullNullViewModelData = (viewModelDataIfViewModelJavaLangObjectNullNullViewModelDataTemp);
                }

                updateLiveDataRegistration(4, viewModelDataIfViewModelJavaLangObjectNullNullViewModelData);
                viewModelDataJavaLangObjectNull = (viewModelDataIfViewModelJavaLangObjectNullNullViewModelData) != (null);
                if (viewModelDataJavaLangObjectNull) {


                    //read viewModel.data.getValue()
                    titleViewModelData = viewModelDataIfViewModelJavaLangObjectNullNullViewModelData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0) {

            // For example, when the avatar LiveData posts a value, only 0x2 is set. 0x2 & 0xc2 is
            // nonzero here while every other guard below gives zero, so only this call runs.
            UserInfoItem.bindAvatar(this.ageItem, viewModelAvatarData);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Row titles come only from string resources, so they depend on nothing but the
            // full-rebind bit and are set once per invalidateAll.
            ageItemResourcesGetStringAgeItemAndroidStringAgeAgeItemAndroidStringAge = this.ageItem.getResources().getString(2131756772);
            UserInfoItem.bindTitle(this.ageItem, ageItemResourcesGetStringAgeItemAndroidStringAgeAgeItemAndroidStringAge);
            genderItemResourcesGetStringGenderItemAndroidStringGenderGenderItemAndroidStringGender = this.genderItem.getResources().getString(2131756773);
            UserInfoItem.bindTitle(this.genderItem, genderItemResourcesGetStringGenderItemAndroidStringGenderGenderItemAndroidStringGender);
            cityItemResourcesGetStringCityItemAndroidStringCityCityItemAndroidStringCity = this.cityItem.getResources().getString(2131756774);
            UserInfoItem.bindTitle(this.cityItem, cityItemResourcesGetStringCityItemAndroidStringCityCityItemAndroidStringCity);
            signItemResourcesGetStringSignItemAndroidStringSignSignItemAndroidStringSign = this.signItem.getResources().getString(2131756775);
            UserInfoItem.bindTitle(this.signItem, signItemResourcesGetStringSignItemAndroidStringSignSignItemAndroidStringSign);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Rows are paired with handler methods as follows: ageItem to clickAvatar, genderItem
            // to clickSignature, cityItem to clickGender and signItem to clickNickname. Each goes
            // through ViewClickBindings.setThrottledClickListener with null as the third argument.
            ViewClickBindings.setThrottledClickListener(this.ageItem, handlerClickAvatarAndroidViewViewOnClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.genderItem, handlerClickSignatureBindingClickAppBindingClickThrottledThrottledAndroidViewView, null);
            ViewClickBindings.setThrottledClickListener(this.cityItem, handlerClickGenderAndroidViewViewOnClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.signItem, handlerClickNicknameAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // genderItem shows the signature text, or the placeholder chosen above when that text
            // is empty.
            UserInfoItem.bindDescription(this.genderItem, viewModelSignatureDataGenderItemAndroidStringEmptyProfileGenderGenderItemAndroidStringEmptyProfileGender);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            UserInfoItem.bindDescription(this.cityItem, titleViewModelData);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            UserInfoItem.bindDescription(this.signItem, nicknameViewModelData);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // introText visibility follows the auditing Boolean, which is null when there is no
            // view model or LiveData.
            ViewBindingAdapters.bindVisible(this.introText, viewModelAuditing);
        }
    }

    /**
     * Forwards clicks to onClickGender and is installed on cityItem. setValue returns this only
     * for a non-null target.
     */
    public static class ThirdClickListener implements View.OnClickListener {

        private UserInfoActivity.ClickHandler value;

        public ThirdClickListener setValue(UserInfoActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickGender(view);
        }
    }

    ;

    /**
     * Forwards clicks to onClickNickname and is installed on signItem.
     */
    public static class SecondClickListener implements View.OnClickListener {

        private UserInfoActivity.ClickHandler value;

        public SecondClickListener setValue(UserInfoActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickNickname(view);
        }
    }

    ;

    /**
     * Forwards clicks to onClickAvatar and is installed on ageItem.
     */
    public static class FirstClickListener implements View.OnClickListener {

        private UserInfoActivity.ClickHandler value;

        public FirstClickListener setValue(UserInfoActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickAvatar(view);
        }
    }

    ;

    /**
     * Forwards clicks to onClickSignature and is installed on genderItem.
     */
    public static class FourthClickListener implements View.OnClickListener {

        private UserInfoActivity.ClickHandler value;

        public FourthClickListener setValue(UserInfoActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickSignature(view);
        }
    }

    ;

}
