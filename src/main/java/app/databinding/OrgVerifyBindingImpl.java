/*
 * Binds a form of four text inputs, five image slots, a picker, a link, an optional section and a
 * submit button to an OrgVerifyViewModel and an OrgVerifyActions handler. Twelve LiveData values
 * are taken from the view model's IdentityViewModel2, and each one owns a bit in mDirtyFlags.
 * Observer callbacks, setViewModel, setItem and invalidateAll set bits and request a rebind.
 * executeBindings then clears the bits and rewrites only the views whose bits were set. Edits
 * typed into the four EditTexts flow back into the matching MutableLiveData through inverse
 * listeners, and sixteen ClickHandler listeners funnel every click into onClick, which dispatches
 * to the current item.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.udesk.R;

import app.fragment2.OrgVerifyActions;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.page.identity.viewmodel.OrgVerifyViewModel;
import fm.qingting.live.page.identity.IdentityViewModel2;
import fm.qingting.lib.view.ViewBindingAdapters;
import adapters.TextBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import adapters.ColorBindingAdapter;
import adapter.ImageBindingAdapter;
import resources.ResourceUtils;
import callback.ClickHandler;

/**
 * Implements ClickHandler.ClickCallback so that every ClickHandler built with this instance
 * reports back to onClick with the integer id it was created with; that id is how one method tells
 * sixteen clickable views apart.
 */
public class OrgVerifyBindingImpl extends OrgVerifyBinding implements ClickHandler.ClickCallback {

    /**
     * Bits 0x1 through 0x800 belong to the twelve LiveData values in the order of local field ids
     * 0 to 11, 0x1000 marks a new view model, 0x2000 a new item, and 0x4000 a full invalidate.
     * Starting at -1L sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces the value with 0x4000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Two-way half of the first input: it reads the EditText's current text and stores it in the
     * identity model's first-input LiveData. If the view model, identity model or LiveData is
     * null, the edit is dropped without error. The setValue notifies the observer registered on
     * slot 7, which sets bit 0x80 and schedules a pass that writes the same text back to
     * firstInput.
     */
    private InverseBindingListener firstInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String t = TextBindingAdapter.getTextString(firstInput);
            OrgVerifyViewModel vm = mViewModel;
            if (vm != null) {
                IdentityViewModel2 im = vm.getIdentityModel();
                if (im != null) {
                    androidx.lifecycle.MutableLiveData<String> liveData = im.getFirstInput();
                    if (liveData != null) {
                        liveData.setValue(t);
                    }
                }
            }
        }
    };

    /**
     * Same path for the second input; the write lands on the LiveData observed on slot 9, bit
     * 0x200.
     */
    private InverseBindingListener secondInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String t = TextBindingAdapter.getTextString(secondInput);
            OrgVerifyViewModel vm = mViewModel;
            if (vm != null) {
                IdentityViewModel2 im = vm.getIdentityModel();
                if (im != null) {
                    androidx.lifecycle.MutableLiveData<String> liveData = im.getSecondInput();
                    if (liveData != null) {
                        liveData.setValue(t);
                    }
                }
            }
        }
    };

    /**
     * Same path for the third input; the write lands on the LiveData observed on slot 2, bit 0x4.
     */
    private InverseBindingListener thirdInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String t = TextBindingAdapter.getTextString(thirdInput);
            OrgVerifyViewModel vm = mViewModel;
            if (vm != null) {
                IdentityViewModel2 im = vm.getIdentityModel();
                if (im != null) {
                    androidx.lifecycle.MutableLiveData<String> liveData = im.getThirdInput();
                    if (liveData != null) {
                        liveData.setValue(t);
                    }
                }
            }
        }
    };

    /**
     * Same path for the fourth input; the write lands on the LiveData observed on slot 1, bit 0x2.
     */
    private InverseBindingListener fourthInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String t = TextBindingAdapter.getTextString(fourthInput);
            OrgVerifyViewModel vm = mViewModel;
            if (vm != null) {
                IdentityViewModel2 im = vm.getIdentityModel();
                if (im != null) {
                    androidx.lifecycle.MutableLiveData<String> liveData = im.getFourthInput();
                    if (liveData != null) {
                        liveData.setValue(t);
                    }
                }
            }
        }
    };

    /**
     * Views that the base class does not hold, taken from bindings slots 13, 17, 19, 21, 3 and 6
     * in the constructor; all six only receive click listeners, and three of them also have their
     * visibility driven by an image slot's emptiness.
     */
    private final ImageView mIconViewA;
    /**
     * Visibility of this icon follows whether the fourth image URL is empty, and its click goes to
     * the same handler as the fourth image.
     */
    private final ImageView mIconViewB;
    /**
     * Visibility of this icon follows whether the fifth image URL is empty, and its click goes to
     * the same handler as the fifth image.
     */
    private final ImageView mIconViewC;
    /**
     * Submit button: its enabled state follows the submitEnabled LiveData, and its click id is 16.
     */
    private final Button mButton;
    private final ImageView mIconViewD;
    private final ImageView mIconViewE;

    /**
     * Each listener is a ClickHandler carrying the id in its field name; executeBindings decides
     * which view gets which one, and onClick maps the id to an action.
     */
    private final View.OnClickListener mListener5;
    private final View.OnClickListener mListener8;
    private final View.OnClickListener mListener9;
    private final View.OnClickListener mListener15;
    private final View.OnClickListener mListener3;
    private final View.OnClickListener mListener6;
    private final View.OnClickListener mListener4;
    private final View.OnClickListener mListener7;
    private final View.OnClickListener mListener13;
    private final View.OnClickListener mListener12;
    private final View.OnClickListener mListener16;
    private final View.OnClickListener mListener2;
    private final View.OnClickListener mListener14;
    private final View.OnClickListener mListener1;
    private final View.OnClickListener mListener10;
    private final View.OnClickListener mListener11;

    /**
     * The layout includes no other layouts, so mapBindings gets no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the bindings array, for the views located by id; the values
     * run from 22 to 40, after the slots 0 to 21 that are filled otherwise.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Filled once per class load; every instance shares this table and only reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296558, 22);
        sViewsWithIds.put(2131296597, 23);
        sViewsWithIds.put(2131296596, 24);
        sViewsWithIds.put(2131296580, 25);
        sViewsWithIds.put(2131296579, 26);
        sViewsWithIds.put(2131296991, 27);
        sViewsWithIds.put(2131296394, 28);
        sViewsWithIds.put(2131297849, 29);
        sViewsWithIds.put(2131297125, 30);
        sViewsWithIds.put(2131297843, 31);
        sViewsWithIds.put(2131296480, 32);
        sViewsWithIds.put(2131297842, 33);
        sViewsWithIds.put(2131296477, 34);
        sViewsWithIds.put(2131297846, 35);
        sViewsWithIds.put(2131297853, 36);
        sViewsWithIds.put(2131296793, 37);
        sViewsWithIds.put(2131296795, 38);
        sViewsWithIds.put(2131296790, 39);
        sViewsWithIds.put(2131296792, 40);
    }

    /**
     * mapBindings walks the inflated root into a 41-entry array, one slot per view the binding
     * knows about, and the private constructor then casts each slot to its view type.
     */
    public OrgVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private OrgVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of LiveData observer slots this binding uses; it matches the cases 0 to
        // 11 in onFieldChange and the indices passed to updateLiveDataRegistration.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[12]
            , (android.view.View) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[10]
            , (android.view.View) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tag that mapBindings used to find each bound view, so the views carry no
        // leftover binding tags.
        this.secondImageOverlay.setTag(null);
        this.secondImage.setTag(null);
        this.linkText.setTag(null);
        this.firstInput.setTag(null);
        this.extraSection.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fifthImage.setTag(null);
        this.fourthImage.setTag(null);
        this.thirdImageOverlay.setTag(null);
        this.thirdImage.setTag(null);
        this.firstImageOverlay.setTag(null);
        this.firstImage.setTag(null);
        // Each private view is read from its slot and its tag cleared the same way as the
        // inherited views above.
        this.mIconViewA = (android.widget.ImageView) bindings[13];
        this.mIconViewA.setTag(null);
        this.mIconViewB = (android.widget.ImageView) bindings[17];
        this.mIconViewB.setTag(null);
        this.mIconViewC = (android.widget.ImageView) bindings[19];
        this.mIconViewC.setTag(null);
        this.mButton = (android.widget.Button) bindings[21];
        this.mButton.setTag(null);
        this.mIconViewD = (android.widget.ImageView) bindings[3];
        this.mIconViewD.setTag(null);
        this.mIconViewE = (android.widget.ImageView) bindings[6];
        this.mIconViewE.setTag(null);
        this.fourthInput.setTag(null);
        this.scrollView.setTag(null);
        this.pickerText.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mListener5 = new ClickHandler(this, 5);
        // One ClickHandler per clickable view, each with its own id, so a single onClick switch
        // can serve all of them.
        mListener8 = new ClickHandler(this, 8);
        mListener9 = new ClickHandler(this, 9);
        mListener15 = new ClickHandler(this, 15);
        mListener3 = new ClickHandler(this, 3);
        mListener6 = new ClickHandler(this, 6);
        mListener4 = new ClickHandler(this, 4);
        mListener7 = new ClickHandler(this, 7);
        mListener13 = new ClickHandler(this, 13);
        mListener12 = new ClickHandler(this, 12);
        mListener16 = new ClickHandler(this, 16);
        mListener2 = new ClickHandler(this, 2);
        mListener14 = new ClickHandler(this, 14);
        mListener1 = new ClickHandler(this, 1);
        mListener10 = new ClickHandler(this, 10);
        mListener11 = new ClickHandler(this, 11);
        // Runs last so the listeners above exist before the first pass reads them; the 0x4000 bit
        // it sets makes that pass bind every value and attach every listener and text watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because bits are set from LiveData callbacks and setters as well as cleared in
        // executeBindings; any set bit, including the start value -1L, counts as pending.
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
                // Plain assignment rather than OR: any pending bits are replaced, but every mask
                // tested in executeBindings includes 0x4000, so the next pass redoes every block
                // anyway and nothing is lost.
                mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings through the base class instead of running it here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration for that LiveData, so the
        // same number picks the handler here; a true result tells the base class the change needs
        // a rebind, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFifthImageUrl((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeFourthInput((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeThirdInput((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeSubmitEnabled((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeFirstImageUrl((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeExtraSectionVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangePickerValue((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeFirstInput((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeThirdImageUrl((LiveData<String>) object, fieldId);
            case 9 :
                return onChangeSecondInput((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeFourthImageUrl((LiveData<String>) object, fieldId);
            case 11 :
                return onChangeSecondImageUrl((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData reports, marks the slot dirty; any other
     * id returns false and triggers nothing. The same rule holds for all twelve handlers below,
     * each with its own bit.
     */
    private boolean onChangeFifthImageUrl(LiveData<String> fifthImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthInput(androidx.lifecycle.MutableLiveData<String> fourthInputData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdInput(androidx.lifecycle.MutableLiveData<String> thirdInputData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads to the pass at the end of executeBindings that sets the submit button's
     * enabled state.
     */
    private boolean onChangeSubmitEnabled(LiveData<Boolean> submitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstImageUrl(LiveData<String> firstImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 leads only to the visibility update of extraSection.
     */
    private boolean onChangeExtraSectionVisible(LiveData<Boolean> extraSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickerValue(LiveData<String> pickerValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstInput(androidx.lifecycle.MutableLiveData<String> firstInputData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdImageUrl(LiveData<String> thirdImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondInput(androidx.lifecycle.MutableLiveData<String> secondInputData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthImageUrl(LiveData<String> fourthImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondImageUrl(LiveData<String> secondImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is the id given to the ClickHandler that fired; ids map to views as wired in
     * executeBindings, and an id outside 1 to 16 does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Id 16 is the submit button.
            case 16: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                // A null item makes the click a no-op. Because mItem is read at click time rather
                // than during binding, a new item works without any view update, which is why the
                // item bit appears in no mask in executeBindings.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onSubmitClick();
                }
                break;
            }
            // Id 2 is the first image's overlay; it reaches the same action as id 3, the first
            // image itself, so tapping either part of the slot behaves alike.
            case 2: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onFirstImageClick();
                }
                break;
            }
            // Id 1 is the icon held in slot 3 of the bindings array.
            case 1: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onFirstIconClick();
                }
                break;
            }
            // Id 3 is the first image view.
            case 3: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onFirstImageClick();
                }
                break;
            }
            // Id 4 is the icon held in slot 6 of the bindings array.
            case 4: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onSecondIconClick();
                }
                break;
            }
            // Id 5 is linkText.
            case 5: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onLinkTextClick();
                }
                break;
            }
            // Id 6 is the second image's overlay; it reaches the same action as id 7, the second
            // image.
            case 6: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onSecondImageClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onSecondImageClick();
                }
                break;
            }
            // Id 8 is pickerText, whose text shows the pickerValue LiveData.
            case 8: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onPickerClick();
                }
                break;
            }
            // Id 9 is the icon held in slot 13; unlike the other two free-standing icons, its
            // visibility is not bound here.
            case 9: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onThirdIconClick();
                }
                break;
            }
            // Id 10 is the third image's overlay; it reaches the same action as id 11, the third
            // image.
            case 10: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onThirdImageClick();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onThirdImageClick();
                }
                break;
            }
            // Id 12 is the icon whose visibility follows the fourth image's emptiness; it reaches
            // the same action as id 13, the fourth image.
            case 12: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onFourthImageClick();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onFourthImageClick();
                }
                break;
            }
            // Id 14 is the icon whose visibility follows the fifth image's emptiness; it reaches
            // the same action as id 15, the fifth image.
            case 14: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onFifthImageClick();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // item
                OrgVerifyActions item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onFifthImageClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 146 is the id setViewModel notifies with, and 50 the id setItem notifies with; any
            // other id leaves this binding untouched and returns false, so the caller can tell the
            // variable does not belong to this layout.
            if (146 == variableId) {
                setViewModel((OrgVerifyViewModel) variable);
            }
            else if (50 == variableId) {
                setItem((OrgVerifyActions) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(OrgVerifyActions Item) {
        // Stored before the bit is set so a pass started by the rebind can see it. Bit 0x2000 lies
        // outside the 0x5fff test in executeBindings, so that pass changes no view; the item only
        // matters when onClick reads it.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OrgVerifyViewModel ViewModel) {
        // Bit 0x1000 is part of every per-value mask in executeBindings, so the next pass fetches
        // all twelve LiveData again from the new identity model and moves each observer slot to
        // the new object. The 0x4000 bit is not set, so listeners and watchers are not attached
        // again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock: bits that callbacks set while this pass runs
            // survive in mDirtyFlags and cause another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        OrgVerifyViewModel viewModel = mViewModel;
        int fifthImageBackground;
        String thirdInputText;
        boolean firstImageEmpty;
        String thirdImageUrl;
        int thirdImageBackground;
        String fifthImageUrl;
        int fourthImageBackground;
        int firstImageBackground;
        String secondImageUrl;
        String pickerValue;
        int secondImageBackground;
        boolean secondImageEmpty;
        Boolean extraSectionVisible;
        String firstInputText;
        String firstImageUrl;
        boolean thirdImageEmpty;
        boolean fourthImageEmpty;
        String fourthImageUrl;
        String secondInputText;
        boolean fifthImageEmpty;
        String fourthInputText;
        boolean submitEnabled;
        // 0x5fff covers the twelve value bits, the view-model bit and the full-invalidate bit, and
        // leaves out only the item bit.
        if ((0x5fffL & dirtyFlags) != 0L) {
            IdentityViewModel2 identityModel;
            // With no view model, every LiveData below resolves to null. Registering null drops
            // that slot's observer, texts become null, flags false, and every image slot counts as
            // empty.
            if (viewModel != null) {
                identityModel = viewModel.getIdentityModel();
            } else {
                identityModel = null;
            }
            int transparentColor = R.color.transparent;
            // Each value uses its own bit plus 0x1000 and 0x4000; for example, 0x5001 is true for
            // a fifth-image change, a new view model or a full invalidate.
            long fifthImageDirty = dirtyFlags & 0x5001L;
            if (fifthImageDirty != 0L) {
                LiveData<String> data;
                if (identityModel != null) {
                    data = identityModel.getFifthImageUrl();
                } else {
                    data = null;
                }
                // Re-registers observer slot 0 on the current LiveData, replacing whatever that
                // slot observed before; this keeps the slot in step with the case numbers in
                // onFieldChange.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    fifthImageUrl = data.getValue();
                } else {
                    fifthImageUrl = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing LiveData, a null value
                // and an empty URL all count as no image. For example, a URL of "" gives true,
                // which selects the transparent background and is passed on to the visibility
                // binding of the matching icon.
                fifthImageEmpty = TextUtils.isEmpty(fifthImageUrl);
                if (fifthImageDirty != 0L) {
                    dirtyFlags |= fifthImageEmpty ? 16777216L : 8388608L;
                }
                ImageView fifthImageView = this.fifthImage;
                // The empty case picks the transparent colour and the filled case another colour
                // resource, both resolved against this view's context.
                fifthImageBackground = fifthImageEmpty
                        ? ViewDataBinding.getColorFromResource(fifthImageView, R.color.transparent)
                        : ViewDataBinding.getColorFromResource(fifthImageView, 2131099715);
            } else {
                // Defaults for an untouched slot; they are never written to the view, because the
                // write block further down uses the same mask.
                fifthImageUrl = null;
                fifthImageEmpty = false;
                fifthImageBackground = 0;
            }
            if ((dirtyFlags & 0x5002L) != 0L) {
                LiveData<String> data;
                if (identityModel != null) {
                    data = identityModel.getFourthInput();
                } else {
                    data = null;
                }
                // Slot 1 is the one fourthInputWatcher ends up notifying, so typed text and values
                // set in code both reach this branch.
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    fourthInputText = data.getValue();
                } else {
                    fourthInputText = null;
                }
            } else {
                fourthInputText = null;
            }
            if ((dirtyFlags & 0x5004L) != 0L) {
                LiveData<String> data;
                if (identityModel != null) {
                    data = identityModel.getThirdInput();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    thirdInputText = data.getValue();
                } else {
                    thirdInputText = null;
                }
            } else {
                thirdInputText = null;
            }
            if ((dirtyFlags & 0x5008L) != 0L) {
                LiveData<Boolean> data;
                if (identityModel != null) {
                    data = identityModel.getSubmitEnabled();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                // safeUnbox turns a null Boolean into false, so the submit button is disabled
                // while the LiveData is missing or holds no value.
                submitEnabled = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                submitEnabled = false;
            }
            long firstImageDirty = dirtyFlags & 0x5010L;
            if (firstImageDirty != 0L) {
                LiveData<String> data;
                if (identityModel != null) {
                    data = identityModel.getFirstImageUrl();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                if (data != null) {
                    firstImageUrl = data.getValue();
                } else {
                    firstImageUrl = null;
                }
                firstImageEmpty = TextUtils.isEmpty(firstImageUrl);
                if (firstImageDirty != 0L) {
                    dirtyFlags |= firstImageEmpty ? 65536L : 32768L;
                }
                // Same choice as the other image slots, written with the colour resource picked
                // first: a non-empty URL takes the non-transparent colour.
                firstImageBackground = ViewDataBinding.getColorFromResource(this.firstImage,
                        !firstImageEmpty ? 2131099715 : transparentColor);
            } else {
                firstImageBackground = 0;
                firstImageUrl = null;
                firstImageEmpty = false;
            }
            if ((dirtyFlags & 0x5020L) != 0L) {
                LiveData<Boolean> data;
                if (identityModel != null) {
                    data = identityModel.getExtraSectionVisible();
                } else {
                    data = null;
                }
                // The visibility flag stays a nullable Boolean and is passed to the binding
                // adapter unboxed-free, as it is.
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    extraSectionVisible = data.getValue();
                } else {
                    extraSectionVisible = null;
                }
            } else {
                extraSectionVisible = null;
            }
            if ((dirtyFlags & 0x5040L) != 0L) {
                LiveData<String> data;
                if (identityModel != null) {
                    data = identityModel.getPickerValue();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                if (data != null) {
                    pickerValue = data.getValue();
                } else {
                    pickerValue = null;
                }
            } else {
                pickerValue = null;
            }
            if ((dirtyFlags & 0x5080L) != 0L) {
                LiveData<String> data;
                if (identityModel != null) {
                    data = identityModel.getFirstInput();
                } else {
                    data = null;
                }
                // Slot 7 pairs with bit 0x80 in onChangeFirstInput and with the firstInputWatcher
                // write.
                updateLiveDataRegistration(7, data);
                if (data != null) {
                    firstInputText = data.getValue();
                } else {
                    firstInputText = null;
                }
            } else {
                firstInputText = null;
            }
            long thirdImageDirty = dirtyFlags & 0x5100L;
            if (thirdImageDirty != 0L) {
                LiveData<String> data;
                if (identityModel != null) {
                    data = identityModel.getThirdImageUrl();
                } else {
                    data = null;
                }
                // Slot 8 holds the third image URL; the overlay for this slot is shown or hidden
                // from the same emptiness result.
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    thirdImageUrl = data.getValue();
                } else {
                    thirdImageUrl = null;
                }
                thirdImageEmpty = TextUtils.isEmpty(thirdImageUrl);
                if (thirdImageDirty != 0L) {
                    dirtyFlags |= thirdImageEmpty ? 262144L : 131072L;
                }
                if (thirdImageEmpty) {
                    thirdImageBackground = ViewDataBinding.getColorFromResource(this.thirdImage, R.color.transparent);
                } else {
                    thirdImageBackground = ViewDataBinding.getColorFromResource(this.thirdImage, 2131099715);
                }
            } else {
                thirdImageBackground = 0;
                thirdImageUrl = null;
                thirdImageEmpty = false;
            }
            if ((dirtyFlags & 0x5200L) != 0L) {
                LiveData<String> data;
                if (identityModel != null) {
                    data = identityModel.getSecondInput();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                if (data != null) {
                    secondInputText = data.getValue();
                } else {
                    secondInputText = null;
                }
            } else {
                secondInputText = null;
            }
            long fourthImageDirty = dirtyFlags & 0x5400L;
            if (fourthImageDirty != 0L) {
                LiveData<String> data;
                if (identityModel != null) {
                    data = identityModel.getFourthImageUrl();
                } else {
                    data = null;
                }
                // Slot 10 holds the fourth image URL, whose emptiness also drives the icon held in
                // mIconViewB.
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    fourthImageUrl = data.getValue();
                } else {
                    fourthImageUrl = null;
                }
                fourthImageEmpty = TextUtils.isEmpty(fourthImageUrl);
                if (fourthImageDirty != 0L) {
                    dirtyFlags |= fourthImageEmpty ? 4194304L : 2097152L;
                }
                if (fourthImageEmpty) {
                    fourthImageBackground = ViewDataBinding.getColorFromResource(this.fourthImage, R.color.transparent);
                } else {
                    fourthImageBackground = ViewDataBinding.getColorFromResource(this.fourthImage, 2131099715);
                }
            } else {
                fourthImageBackground = 0;
                fourthImageUrl = null;
                fourthImageEmpty = false;
            }
            long secondImageDirty = dirtyFlags & 0x5800L;
            if (secondImageDirty != 0L) {
                LiveData<String> data;
                if (identityModel != null) {
                    data = identityModel.getSecondImageUrl();
                } else {
                    data = null;
                }
                // Slot 11, the last of the twelve, holds the second image URL.
                updateLiveDataRegistration(11, data);
                if (data != null) {
                    secondImageUrl = data.getValue();
                } else {
                    secondImageUrl = null;
                }
                secondImageEmpty = TextUtils.isEmpty(secondImageUrl);
                if (secondImageDirty != 0L) {
                    dirtyFlags |= secondImageEmpty ? 1048576L : 524288L;
                }
                ImageView view;
                int colorRes;
                if (secondImageEmpty) {
                    view = secondImage;
                    colorRes = R.color.transparent;
                } else {
                    view = secondImage;
                    colorRes = 2131099715;
                }
                // Both branches use the same view, so only the colour resource differs between an
                // empty and a filled slot.
                secondImageBackground = ViewDataBinding.getColorFromResource(view, colorRes);
            } else {
                secondImageEmpty = false;
                secondImageBackground = 0;
                secondImageUrl = null;
            }
        } else {
            // Reached only when the sole pending bit is the item bit 0x2000; every write block
            // below also tests a mask inside 0x5fff, so this pass then changes no view.
            extraSectionVisible = null;
            firstInputText = null;
            secondInputText = null;
            fourthImageUrl = null;
            submitEnabled = false;
            fifthImageEmpty = false;
            fifthImageBackground = 0;
            fourthInputText = null;
            thirdInputText = null;
            secondImageEmpty = false;
            fourthImageEmpty = false;
            thirdImageEmpty = false;
            firstImageEmpty = false;
            secondImageBackground = 0;
            firstImageBackground = 0;
            pickerValue = null;
            firstImageUrl = null;
            thirdImageBackground = 0;
            thirdImageUrl = null;
            fifthImageUrl = null;
            fourthImageBackground = 0;
            secondImageUrl = null;
        }
        // The second image slot: the overlay's visibility, the background colour and the loaded
        // image are all derived from one URL value.
        if ((dirtyFlags & 0x5800L) != 0L) {
            ViewBindingAdapters.bindVisibility(secondImageOverlay, secondImageEmpty);
            ViewBindingAdapter.setBackground(secondImage, ColorBindingAdapter.convertColorToDrawable(secondImageBackground));
            ImageView view = secondImage;
            // The first and second slots share one placeholder drawable resource, while the third,
            // fourth and fifth share another; the image is scaled CENTER_INSIDE in all five.
            ImageBindingAdapter.loadImage(view, secondImageUrl, ResourceUtils.getDrawable(view.getContext(), 2131231254), null, null, null,
                    ImageView.ScaleType.CENTER_INSIDE, null, null, null, null, false, null);
        }
        // click listeners and text watchers are attached only on a full rebind
        if ((dirtyFlags & 0x4000L) != 0L) {
            // Overlay and image of the same slot receive different ids but reach the same action
            // in onClick.
            ViewClickBindings.setOnClick(secondImageOverlay, mListener6, null);
            ViewClickBindings.setOnClick(secondImage, mListener7, null);
            ViewClickBindings.setOnClick(linkText, mListener5, null);
            // Attaches the inverse listeners, so typing in these fields writes back into the
            // identity model's LiveData.
            TextBindingAdapter.setTextWatcher(firstInput, null, null, null, firstInputWatcher);
            TextBindingAdapter.setTextWatcher(secondInput, null, null, null, secondInputWatcher);
            TextBindingAdapter.setTextWatcher(thirdInput, null, null, null, thirdInputWatcher);
            ViewClickBindings.setOnClick(this.fifthImage, mListener15, null);
            ViewClickBindings.setOnClick(this.fourthImage, mListener13, null);
            ViewClickBindings.setOnClick(thirdImageOverlay, mListener10, null);
            ViewClickBindings.setOnClick(this.thirdImage, mListener11, null);
            ViewClickBindings.setOnClick(firstImageOverlay, mListener2, null);
            ViewClickBindings.setOnClick(this.firstImage, mListener3, null);
            ViewClickBindings.setOnClick(mIconViewA, mListener9, null);
            ViewClickBindings.setOnClick(mIconViewB, mListener12, null);
            ViewClickBindings.setOnClick(mIconViewC, mListener14, null);
            ViewClickBindings.setOnClick(mButton, mListener16, null);
            ViewClickBindings.setOnClick(mIconViewD, mListener1, null);
            ViewClickBindings.setOnClick(mIconViewE, mListener4, null);
            TextBindingAdapter.setTextWatcher(fourthInput, null, null, null, fourthInputWatcher);
            ViewClickBindings.setOnClick(pickerText, mListener8, null);
        }
        if ((dirtyFlags & 0x5080L) != 0L) {
            // Also runs right after a user edit: the watcher's setValue sets 0x80, and this line
            // writes that text back into the field.
            TextBindingAdapter.setText(firstInput, firstInputText);
        }
        if ((dirtyFlags & 0x5020L) != 0L) {
            // Shows or hides the extra section from the nullable visibility flag.
            ViewBindingAdapters.bindVisibility(extraSection, extraSectionVisible);
        }
        if ((dirtyFlags & 0x5200L) != 0L) {
            TextBindingAdapter.setText(secondInput, secondInputText);
        }
        if ((dirtyFlags & 0x5004L) != 0L) {
            TextBindingAdapter.setText(thirdInput, thirdInputText);
        }
        // The fifth slot has no overlay; instead the icon in mIconViewC follows its emptiness.
        if ((dirtyFlags & 0x5001L) != 0L) {
            ViewBindingAdapter.setBackground(this.fifthImage, ColorBindingAdapter.convertColorToDrawable(fifthImageBackground));
            ImageView fifthImageView = this.fifthImage;
            ImageBindingAdapter.loadImage(fifthImageView, fifthImageUrl, ResourceUtils.getDrawable(fifthImageView.getContext(), 2131231255), null, null, null, ImageView.ScaleType.CENTER_INSIDE,
                    null, null, null, null, false, null);
            ViewBindingAdapters.bindVisibility(mIconViewC, fifthImageEmpty);
        }
        // The fourth slot likewise has no overlay; the icon in mIconViewB follows its emptiness.
        if ((0x5400L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.fourthImage, ColorBindingAdapter.convertColorToDrawable(fourthImageBackground));
            ImageView fourthImageView = this.fourthImage;
            ImageBindingAdapter.loadImage(fourthImageView, fourthImageUrl, ResourceUtils.getDrawable(fourthImageView.getContext(), 2131231255), null, null, null, ImageView.ScaleType.CENTER_INSIDE,
                    null, null, null, null, false, null);
            ViewBindingAdapters.bindVisibility(mIconViewB, fourthImageEmpty);
        }
        // The third slot's overlay visibility is set before its background and image.
        if ((0x5100L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(thirdImageOverlay, thirdImageEmpty);
            ViewBindingAdapter.setBackground(this.thirdImage, ColorBindingAdapter.convertColorToDrawable(thirdImageBackground));
            ImageView thirdImageView = this.thirdImage;
            ImageBindingAdapter.loadImage(thirdImageView, thirdImageUrl, ResourceUtils.getDrawable(thirdImageView.getContext(), 2131231255), null, null, null, ImageView.ScaleType.CENTER_INSIDE,
                    null, null, null, null, false, null);
        }
        // The first slot's overlay, background and image are bound the same way as the third
        // slot's.
        if ((0x5010L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisibility(firstImageOverlay, firstImageEmpty);
            ViewBindingAdapter.setBackground(this.firstImage, ColorBindingAdapter.convertColorToDrawable(firstImageBackground));
            ImageView firstImageView = this.firstImage;
            ImageBindingAdapter.loadImage(firstImageView, firstImageUrl, ResourceUtils.getDrawable(firstImageView.getContext(), 2131231254), null, null, null, ImageView.ScaleType.CENTER_INSIDE,
                    null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x5008L) != 0L) {
            // The submit button follows submitEnabled, which is false whenever the view model,
            // identity model, LiveData or its value is missing.
            mButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x5002L) != 0L) {
            // Example: typing in fourthInput runs fourthInputWatcher, which sets the slot-1
            // LiveData. onChangeFourthInput then sets bit 0x2, and the next pass re-reads only
            // that value and reaches this line, while every other write block is skipped.
            TextBindingAdapter.setText(fourthInput, fourthInputText);
        }
        if ((dirtyFlags & 0x5040L) != 0L) {
            // The picker's value is only displayed here; choosing a value goes through
            // onPickerClick, and the result returns through the pickerValue LiveData on slot 6.
            TextBindingAdapter.setText(pickerText, pickerValue);
        }
    }
}
