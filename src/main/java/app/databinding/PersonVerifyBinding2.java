/*
 * Binds the person verification form to a view model and an action handler. Three LiveData values
 * from the view model drive the card number field, the submit button's enabled state and the card
 * type label. Each value is observed through a local slot whose change handler sets a dirty bit,
 * and executeBindings reads and clears the bits, then updates only the matching views. Edits in
 * the number field flow back into the view model through an inverse text listener, and taps on the
 * submit button and the label are routed by ClickHandler ids to the presenter's submit and cancel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.R;
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel;
import callback.ClickHandler;
import app.fragment2.VerifyActions;

public class PersonVerifyBinding2 extends PersonVerifyBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_phone, 4);
        sViewsWithIds.put(R.id.label_one, 5);
        sViewsWithIds.put(R.id.input_field, 6);
        // These views get fixed slots 4 to 7 and are never bound; slots 0 to 3 hold the root and
        // the three bound views.
        sViewsWithIds.put(R.id.label_two, 7);
    }

    private final Button submitButton;

    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener cancelClickListener;
    /**
     * Bits: 0x1 card number LiveData changed, 0x2 face-ready LiveData changed, 0x4 card type
     * LiveData changed, 0x8 view model replaced, 0x10 presenter replaced, 0x20 full rebind.
     */
    private long dirtyFlags = -1L;

    public PersonVerifyBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PersonVerifyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (EditText) bindings[2], (View) bindings[7], (View) bindings[5],
                (ConstraintLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[1]);
        this.inputField.setTag(null);
        this.contentLayout.setTag(null);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);

        // The ids passed here choose the branch in onClick: 2 calls submit and 1 calls cancel.
        this.submitClickListener = new ClickHandler(this, 2);
        this.cancelClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    // Inverse binding: pushes the edited text back into the view model.
    private InverseBindingListener pageCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the current text into cardNumLive only when both the view model and its
            // LiveData exist; otherwise the edit is dropped. The write notifies the slot 0
            // observer, which sets bit 0x1 and schedules the field to be set from the LiveData
            // again.
            String f = TextBindingAdapter.getTextString(inputField);
            PersonVerifyViewModel v = PersonVerifyBinding2.this.viewModel;
            boolean d = (v != null ? true : false);
            if (d) {
                MutableLiveData<String> mutableLiveData = v.getCardNumLive();
                boolean isContain = (mutableLiveData == null ? false : true);
                if (isContain) {
                    mutableLiveData.setValue(f);
                }
            }

        }
    };

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, but every mask in executeBindings includes 0x20, so each view is
            // refreshed on the next pass.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (146 == variableId) {
            setViewModel((PersonVerifyViewModel) variable);
        } else if (50 == variableId) {
            setPresenter((VerifyActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(VerifyActions Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0x10 appears in no mask in executeBindings, so a new presenter updates no view;
            // onClick reads the presenter at tap time instead.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PersonVerifyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        PersonVerifyViewModel v = PersonVerifyBinding2.this.viewModel;

        String cardTypeTextLive = null;
        boolean facePhotoOk = false;
        String cardNumLive = null;

        // Each mask combines its LiveData bit with 0x8 (view model) and 0x20 (full rebind): 0x29
        // for the card number, 0x2a for face readiness and 0x2c for the card type text. For
        // example, setViewModel sets 0x8, which hits all three masks, so all three LiveData are
        // re-read and re-registered.
        if ((dirty & (0x29 | 0x2c | 0x2a | 0x2f)) != 0) {
            if ((dirty & (0x29)) != 0) {
                LiveData<String> value = null;
                if (v != null) {
                    value = v.getCardNumLive();
                }
                // Moves observer slot 0 to the current LiveData, or drops it when there is none,
                // so later changes to this value reach onFieldChange with local id 0.
                updateLiveDataRegistration(0, value);
                if (value != null) {
                    cardNumLive = value.getValue();
                }

            }
            if ((dirty & 0x2a) != 0) {

                LiveData<Boolean> value = null;
                if (v != null) {
                    value = v.getFaceReadyLive();
                }
                updateLiveDataRegistration(1, value);


                Boolean readyLive = null;
                if (value != null) {
                    readyLive = value.getValue();
                }

                // A missing view model, LiveData or value unboxes to false, which leaves the
                // submit button disabled.
                facePhotoOk = ViewDataBinding.safeUnbox(readyLive);
            }
            if ((dirty & 0x2c) != 0) {


                LiveData<String> value = null;
                if (v != null) {
                    value = v.getCardTypeTextLive();
                }
                updateLiveDataRegistration(2, value);


                Object readyLive = null;
                if (value != null) {
                    readyLive = value.getValue();
                }
                cardTypeTextLive = (String) readyLive;
            }
        }
        if ((dirty & 0x29) != 0) {
            TextBindingAdapter.setText(this.inputField, cardNumLive);
        }
        // The text watcher and both click listeners are installed only on a full rebind, because
        // they do not depend on the bound variables.
        if ((dirty & 0x20) != 0) {
            TextBindingAdapter.setTextWatcher(this.inputField, null, null, null, pageCallback);
            ViewClickBindings.setThrottledClickListener(this.submitButton, submitClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.labelThree, cancelClickListener, null);
        }
        if ((dirty & 0x2a) != 0) {
            this.submitButton.setEnabled(facePhotoOk);
        }
        if ((dirty & 0x2c) != 0) {
            TextBindingAdapter.setText(this.labelThree, cardTypeTextLive);
        }
    }

    private boolean onChangeViewModelName(MutableLiveData<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldText(LiveData<String> fieldText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubmitEnabled(LiveData<Boolean> submitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration slots in executeBindings: 0 card number, 1 face
        // readiness, 2 card type text. Each handler marks only its own bit, and only when fieldId
        // is 0.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeSubmitEnabled((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeFieldText((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // With a null presenter, either tap does nothing.
        switch (sourceId) {
            case 2: {
                VerifyActions p = PersonVerifyBinding2.this.presenter;
                boolean d = (p != null ? true : false);
                if (d) {
                    p.submit();
                }
                break;
            }
            case 1: {

                VerifyActions p = PersonVerifyBinding2.this.presenter;
                boolean d = (p != null ? true : false);
                if (d) {
                    p.cancel();
                }
                break;
            }

        }

    }
}
