/*
 * Binds an identity-verification screen to a view model's verify state and forwards five button
 * clicks to a callbacks object. The view model's verifyState LiveData is observed in slot 0. When
 * it or the view model changes, executeBindings swaps the card icon, the hint and type texts and
 * their colors, and shows either the unverified buttons or the verified ones. Clicks go through
 * five ClickHandler instances that call back into onCallbackClick with their source id, and that
 * method reads mCallbacks at click time. The flag bits are 0x1 for a state change, 0x2 for the
 * view model, 0x4 for the callbacks and 0x8 for a full refresh.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapter.DrawableBindingAdapter;
import adapters.TextBindingAdapter;
import adapter.VisibilityBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.callback.ClickHandler;
import app.fragment2.PersonVerifyCallbacks;
import resources.ResourceUtils;
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel;

public class PersonVerifyBinding6 extends PersonVerifyBinding5 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is found through its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.Button verifyButton;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Each listener carries a fixed source id from 1 to 5 that onCallbackClick maps to a callbacks
     * method; they are built once and reused across rebinds.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private long mDirtyFlags = -1;

    public PersonVerifyBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots: 0 is the root layout and 1 to 9 are the views handed to the
        // base class plus verifyButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PersonVerifyBinding6(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds verifyState.
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.ImageView) bindings[1],
                (android.widget.Button) bindings[6],
                (android.widget.Button) bindings[8],
                (android.widget.Button) bindings[5],
                (android.widget.TextView) bindings[3],
                (android.widget.Button) bindings[7],
                (android.widget.TextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.cardIcon.setTag(null);
        this.leftButton.setTag(null);
        // Slot 9 of the array, kept in this class's own field and tag-cleared like the rest.
        this.verifyButton = (android.widget.Button) bindings[9];
        this.verifyButton.setTag(null);
        this.rightButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.cardTypeText.setTag(null);
        this.nextButton.setTag(null);
        this.cardTypeHint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 5);
        // The listeners are created before invalidateAll, whose 0x8 bit is the only one that
        // attaches them to the buttons.
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit that reattaches click listeners; it also falls inside mask 0xb,
            // so the state-driven views refresh too.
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
        // 146 selects the view model and 50 the callbacks; any other id returns false.
        if (146 == variableId) {
            setViewModel((fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel) variable);
        }
        else if (50 == variableId) {
            setCallbacks((PersonVerifyCallbacks) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallbacks(@Nullable PersonVerifyCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            // Bit 0x4 is outside every mask that executeBindings tests, so new callbacks change no
            // view; clicks still pick them up because onCallbackClick reads mCallbacks when it
            // runs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch verifyState from the new view model and move the
            // slot-0 observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0 :
                return onChangeViewModelVerifyState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldID);
        }
        return false;
    }
    private boolean onChangeViewModelVerifyState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVerifyState, int fieldID) {
        // Only fieldID 0 sets the state bit; other ids return false, so no rebind is requested.
        if (fieldID == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Source ids match the listeners: 1 secondary, 2 left, 3 next, 4 right, 5 verify. Each case
     * copies mCallbacks into a local once and does nothing if it is null, so a click made before
     * setCallbacks is dropped.
     */
    @Override
    public final void onCallbackClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                // callbacks
                PersonVerifyCallbacks callbacks = mCallbacks;


                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {




                    callbacks.onSecondaryClick();
                }
                break;
            }
            case 2: {
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                // callbacks
                PersonVerifyCallbacks callbacks = mCallbacks;


                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {




                    callbacks.onLeftClick();
                }
                break;
            }
            case 3: {
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                // callbacks
                PersonVerifyCallbacks callbacks = mCallbacks;


                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {




                    callbacks.onNextClick();
                }
                break;
            }
            case 4: {
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                // callbacks
                PersonVerifyCallbacks callbacks = mCallbacks;


                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {




                    callbacks.onRightClick();
                }
                break;
            }
            case 5: {
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                // callbacks
                PersonVerifyCallbacks callbacks = mCallbacks;


                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {




                    callbacks.onVerifyClick();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so a change made while the views update sets new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonVerifyViewModel viewModel = mViewModel;
        boolean notVerified = false;
        java.lang.Boolean viewModelVerifyState = null;
        Drawable cardIconDrawable = null;
        java.lang.String cardTypeHintText = null;
        int cardTypeHintColor = 0;
        java.lang.String cardTypeTextText = null;
        int cardTypeTextColor = 0;
        LiveData<java.lang.Boolean> viewModelVerifyState1 = null;

        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.verifyState
                viewModelVerifyState1 = viewModel.getVerifyState();
            }
            // Registering null, as happens when there is no view model, stops observing whatever
            // slot 0 held before.
            updateLiveDataRegistration(0, viewModelVerifyState1);
            if (viewModelVerifyState1 != null) {
                // read viewModel.verifyState.getValue()
                viewModelVerifyState = viewModelVerifyState1.getValue();
            }
            // safeUnbox turns a null state into false, so a missing view model or an unset value
            // gives verified false and notVerified true, which is the unverified layout.
            boolean verified = ViewDataBinding.safeUnbox(viewModelVerifyState);
            if ((dirtyFlags & 0xbL) != 0) {
                if (verified) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
            // Each pair of resource ids is chosen by verified: the first when verified, the second
            // when not.
            cardIconDrawable = ResourceUtils.getDrawable(this.cardIcon.getContext(), verified ? 2131231069 : 2131231068);
            // The hint and the type text receive the same string and the same color for a given
            // state.
            cardTypeHintText = verified ? this.cardTypeHint.getResources().getString(2131756787) : this.cardTypeHint.getResources().getString(2131756785);
            cardTypeHintColor = verified ? getColorFromResource(this.cardTypeHint, 2131100294) : getColorFromResource(this.cardTypeHint, 2131100293);
            cardTypeTextText = verified ? this.cardTypeText.getResources().getString(2131756787) : this.cardTypeText.getResources().getString(2131756785);
            notVerified = !verified;
            cardTypeTextColor = verified ? getColorFromResource(this.cardTypeText, 2131100294) : getColorFromResource(this.cardTypeText, 2131100293);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The title and the left, verify and secondary buttons show only when notVerified is
            // true.
            VisibilityBindingAdapter.setVisible(this.titleView, notVerified);
            DrawableBindingAdapter.setImageDrawable(this.cardIcon, cardIconDrawable);
            VisibilityBindingAdapter.setVisible(this.leftButton, notVerified);
            VisibilityBindingAdapter.setVisible(this.verifyButton, notVerified);
            // The right and next buttons receive the Boolean from getValue() itself rather than
            // the unboxed verified flag.
            VisibilityBindingAdapter.setVisible(this.rightButton, viewModelVerifyState);
            VisibilityBindingAdapter.setVisible(this.secondaryButton, notVerified);
            TextBindingAdapter.setText(this.cardTypeText, cardTypeTextText);
            this.cardTypeText.setTextColor(cardTypeTextColor);
            VisibilityBindingAdapter.setVisible(this.nextButton, viewModelVerifyState);
            TextBindingAdapter.setText(this.cardTypeHint, cardTypeHintText);
            this.cardTypeHint.setTextColor(cardTypeHintColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh, because the five listener objects never change;
            // null is passed as the third argument.
            ViewClickBindings.setThrottledClickListener(this.leftButton, mCallback2, null);
            ViewClickBindings.setThrottledClickListener(this.verifyButton, mCallback5, null);
            ViewClickBindings.setThrottledClickListener(this.rightButton, mCallback4, null);
            ViewClickBindings.setThrottledClickListener(this.secondaryButton, mCallback1, null);
            ViewClickBindings.setThrottledClickListener(this.nextButton, mCallback3, null);
        }
    }
}
