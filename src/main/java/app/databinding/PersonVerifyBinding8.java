/*
 * Binds an identity-verification form: three text inputs and two image lists whose values live in
 * LiveData on a view model, plus a submit button. Setters store the view model and three handlers
 * and raise dirty bits; LiveData changes come in through onFieldChange() as bits 0x1 to 0x10.
 * executeBindings() snapshots the bits, reads each LiveData whose mask is hit, registers it under
 * its field id, and pushes text, length labels and list contents into views. Typing flows the
 * other way: the three InverseBindingListener fields, attached as text watchers on a full rebind,
 * write each input's text back into its LiveData, which marks the matching bit dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import app.fragment2.OrgSupplementHost;
import app.fragment2.SubmitHandler;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.identity.IdentityItem;
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel;

import java.util.List;

public class PersonVerifyBinding8 extends PersonVerifyBinding7 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The submit button, held only here; it is the sole view given mClickListener.
     */
    private final Button mSubmitButton;
    /**
     * Callback id 1; a click reaches onClick(), which calls firstHandler.onSubmit().
     */
    private final View.OnClickListener mClickListener;

    /**
     * Writes nameInput's text into the view model's contentDescLive; with no view model or a null
     * LiveData the typed text is dropped. Through the registration made in executeBindings(), the
     * setValue() reports on field 1, which raises bit 0x2 and rebinds nameInput with the same
     * text.
     */
    private InverseBindingListener firstTextCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of nameInput's text
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            PersonVerifyViewModel viewModel = PersonVerifyBinding8.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelContentDescLive = viewModel.getContentDescLive();
                if (viewModelContentDescLive != null) {
                    viewModelContentDescLive.setValue(textString);
                }
            }
        }
    };
    /**
     * Same pattern as the nameInput callback, but for idInput and fansDescLive, field 4 and bit
     * 0x10.
     */
    private InverseBindingListener secondTextCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of idInput's text
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(idInput);
            PersonVerifyViewModel viewModel = PersonVerifyBinding8.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelFansDescLive = viewModel.getFansDescLive();
                if (viewModelFansDescLive != null) {
                    viewModelFansDescLive.setValue(textString);
                }
            }
        }
    };
    /**
     * Same pattern for phoneInput and radioLive, field 0 and bit 0x1.
     */
    private InverseBindingListener thirdTextCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of phoneInput's text
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            PersonVerifyViewModel viewModel = PersonVerifyBinding8.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelRadioLive = viewModel.getRadioLive();
                if (viewModelRadioLive != null) {
                    viewModelRadioLive.setValue(textString);
                }
            }
        }
    };
    /**
     * Starts with every bit set so hasPendingBindings() reports pending work at once; the constructor's invalidateAll() narrows
     * it to 0x200.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings() fills a 24-slot array; these entries place views found by id into slots 10
        // to 23, which the constructor hands to the superclass.
        sViewsWithIds.put(2131296558, 10);
        sViewsWithIds.put(2131297847, 11);
        sViewsWithIds.put(2131297849, 12);
        sViewsWithIds.put(2131296705, 13);
        sViewsWithIds.put(2131296958, 14);
        sViewsWithIds.put(2131296701, 15);
        sViewsWithIds.put(2131297284, 16);
        sViewsWithIds.put(2131297680, 17);
        sViewsWithIds.put(2131296978, 18);
        sViewsWithIds.put(2131297677, 19);
        sViewsWithIds.put(2131297285, 20);
        sViewsWithIds.put(2131297827, 21);
        sViewsWithIds.put(2131296982, 22);
        sViewsWithIds.put(2131297821, 23);
    }

    public PersonVerifyBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private PersonVerifyBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five observed field ids, 0 to 4, handled in onFieldChange().
        super(bindingComponent, root, 5, (ConstraintLayout) bindings[10], (EditText) bindings[1], (TextView) bindings[15], (TextView) bindings[13], (DataBindingRecyclerView) bindings[3], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[22], (TextView) bindings[16], (TextView) bindings[20], (NestedScrollView) bindings[0], (EditText) bindings[4], (TextView) bindings[19], (TextView) bindings[17], (DataBindingRecyclerView) bindings[6], (TextView) bindings[5], (TextView) bindings[2], (EditText) bindings[7], (TextView) bindings[23], (TextView) bindings[21], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[12]);
        // Clearing tags removes the markers mapBindings() used to locate bound views; views taken
        // by id get no such call.
        this.nameInput.setTag(null);
        this.itemList.setTag(null);
        this.mSubmitButton = (Button) bindings[9];
        this.mSubmitButton.setTag(null);
        this.scrollView.setTag(null);
        this.idInput.setTag(null);
        this.docList.setTag(null);
        this.typeText.setTag(null);
        this.submitText.setTag(null);
        this.phoneInput.setTag(null);
        this.cardText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() so the first pass can attach it to mSubmitButton.
        mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 146, 111, 50 and 41 select the view model and the third, first and second handler;
        // any other id returns false. thirdHandler and secondHandler share the type
        // OrgSupplementHost, so swapped ids would still compile.
        boolean variableSet = true;
        if (146 == variableId) {
            setViewModel((PersonVerifyViewModel) variable);
        } else if (111 == variableId) {
            setThirdHandler((OrgSupplementHost) variable);
        } else if (50 == variableId) {
            setFirstHandler((SubmitHandler) variable);
        } else if (41 == variableId) {
            setSecondHandler((OrgSupplementHost) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x100 appears only in the 0x328 mask, so a new handler rebinds itemList alone.
     */
    @Override
    public void setSecondHandler(OrgSupplementHost SecondHandler) {
        this.secondHandler = SecondHandler;
        // The field is written before the flag is raised under the lock executeBindings() uses, so a pass that
        // sees 0x100 also sees the new handler.
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setFirstHandler(SubmitHandler FirstHandler) {
        this.firstHandler = FirstHandler;
        // 0x80 is in none of executeBindings()'s masks: firstHandler is read only at click time, so this changes
        // no view.
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setThirdHandler(OrgSupplementHost ThirdHandler) {
        // Bit 0x40 is only in the 0x264 mask, so this rebinds docList alone with the new handler.
        this.thirdHandler = ThirdHandler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    /**
     * Old LiveData registrations stay until the next pass, where updateLiveDataRegistration()
     * swaps each one for the new view model's LiveData or for null.
     */
    @Override
    public void setViewModel(PersonVerifyViewModel ViewModel) {
        this.viewModel = ViewModel;
        // 0x20 is in every mask in executeBindings(), so all five live values are read again.
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(146);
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
        synchronized (this) {
            // 0x200 is in every mask, so the first pass reads all five LiveData values, binds
            // every view and attaches the text watchers and the click listener.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int temp) {
        // Field ids follow the calls in executeBindings(), not the handler names: 0 radio, 1 content desc, 2
        // fans images, 3 content images, 4 fans desc. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onSecondTextChanged((MutableLiveData<String>) object, temp);
            case 1 :
                return onFirstTextChanged((MutableLiveData<String>) object, temp);
            case 2 :
                return onSecondListChanged((LiveData<List<IdentityItem>>) object, temp);
            case 3 :
                return onFirstListChanged((LiveData<List<IdentityItem>>) object, temp);
            case 4 :
                return onThirdTextChanged((MutableLiveData<String>) object, temp);
        }
        return false;
    }

    /**
     * Raises 0x2, which mask 0x222 turns into nameInput and submitText updates.
     */
    private boolean onFirstTextChanged(MutableLiveData<String> FirstText, int fieldId) {
        // fieldId 0 is what a LiveData registration reports for any new value; other ids return
        // false, telling the base class nothing changed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Raises 0x10, covered by mask 0x230 for idInput and typeText.
     */
    private boolean onThirdTextChanged(MutableLiveData<String> ThirdText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Raises 0x1, which mask 0x221 turns into a phoneInput and cardText refresh.
     */
    private boolean onSecondTextChanged(MutableLiveData<String> SecondText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Raises 0x8, hitting mask 0x328 so itemList is rebound.
     */
    private boolean onFirstListChanged(LiveData<List<IdentityItem>> FirstList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Raises 0x4, hitting mask 0x264 so docList is rebound.
     */
    private boolean onSecondListChanged(LiveData<List<IdentityItem>> SecondList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, View sourceView) {
        // localize variables for thread safety
        SubmitHandler firstHandler = this.firstHandler;
        // A click before firstHandler is set does nothing; callbackId is not read since only one
        // listener exists.
        if (firstHandler != null) {
            firstHandler.onSubmit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that lands during this
            // pass sets a bit for another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PersonVerifyViewModel viewModel = this.viewModel;
        OrgSupplementHost thirdHandler = this.thirdHandler;
        OrgSupplementHost secondHandler = this.secondHandler;
        String viewModelRadioLiveGetValue;
        String viewModelRadioLiveGetValueLength;
        String viewModelContentDescLiveGetValue;
        String viewModelContentDescLiveGetValueLength;
        List<IdentityItem> viewModelFansImagesLiveGetValue;
        List<IdentityItem> viewModelContentImagesLiveGetValue;
        String viewModelFansDescLiveGetValue;
        String viewModelFansDescLiveGetValueLength;

        // 0x37f holds every bit except 0x80, so a firstHandler change alone skips all reads and,
        // missing every mask below, touches no view.
        if ((dirtyFlags & 0x37fL) != 0L) {
            if ((dirtyFlags & 0x221L) != 0L) {
                MutableLiveData<String> viewModelRadioLive;
                if (viewModel != null) {
                    viewModelRadioLive = viewModel.getRadioLive();
                } else {
                    viewModelRadioLive = null;
                }
                // Registering on field 0 replaces any LiveData held earlier under that id, so a
                // replaced view model stops driving this form.
                updateLiveDataRegistration(0, viewModelRadioLive);
                if (viewModelRadioLive != null) {
                    viewModelRadioLiveGetValue = viewModelRadioLive.getValue();
                } else {
                    viewModelRadioLiveGetValue = null;
                }
                // The length label is a string: "abc" gives "3", and a null value or missing view
                // model gives "0".
                viewModelRadioLiveGetValueLength = String.valueOf(viewModelRadioLiveGetValue != null ? viewModelRadioLiveGetValue.length() : 0);
            } else {
                viewModelRadioLiveGetValue = null;
                viewModelRadioLiveGetValueLength = null;
            }
            if ((dirtyFlags & 0x222L) != 0L) {
                MutableLiveData<String> viewModelContentDescLive;
                if (viewModel != null) {
                    viewModelContentDescLive = viewModel.getContentDescLive();
                } else {
                    viewModelContentDescLive = null;
                }
                updateLiveDataRegistration(1, viewModelContentDescLive);
                if (viewModelContentDescLive != null) {
                    viewModelContentDescLiveGetValue = viewModelContentDescLive.getValue();
                } else {
                    viewModelContentDescLiveGetValue = null;
                }
                viewModelContentDescLiveGetValueLength = String.valueOf(viewModelContentDescLiveGetValue != null ? viewModelContentDescLiveGetValue.length() : 0);
            } else {
                viewModelContentDescLiveGetValue = null;
                viewModelContentDescLiveGetValueLength = null;
            }
            // Bit 0x40 (thirdHandler) is in this mask though the handler is not read here; it only
            // makes the docList bind below run.
            if ((dirtyFlags & 0x264L) != 0L) {
                LiveData<List<IdentityItem>> viewModelFansImagesLive;
                if (viewModel != null) {
                    viewModelFansImagesLive = viewModel.getFansImagesLive();
                } else {
                    viewModelFansImagesLive = null;
                }
                updateLiveDataRegistration(2, viewModelFansImagesLive);
                if (viewModelFansImagesLive != null) {
                    viewModelFansImagesLiveGetValue = viewModelFansImagesLive.getValue();
                } else {
                    viewModelFansImagesLiveGetValue = null;
                }
            } else {
                viewModelFansImagesLiveGetValue = null;
            }
            // Likewise 0x100 (secondHandler) pulls in the itemList bind.
            if ((dirtyFlags & 0x328L) != 0L) {
                LiveData<List<IdentityItem>> viewModelContentImagesLive;
                if (viewModel != null) {
                    viewModelContentImagesLive = viewModel.getContentImagesLive();
                } else {
                    viewModelContentImagesLive = null;
                }
                updateLiveDataRegistration(3, viewModelContentImagesLive);
                if (viewModelContentImagesLive != null) {
                    viewModelContentImagesLiveGetValue = viewModelContentImagesLive.getValue();
                } else {
                    viewModelContentImagesLiveGetValue = null;
                }
            } else {
                viewModelContentImagesLiveGetValue = null;
            }
            if ((dirtyFlags & 0x230L) != 0L) {
                MutableLiveData<String> viewModelFansDescLive;
                if (viewModel != null) {
                    viewModelFansDescLive = viewModel.getFansDescLive();
                } else {
                    viewModelFansDescLive = null;
                }
                updateLiveDataRegistration(4, viewModelFansDescLive);
                if (viewModelFansDescLive != null) {
                    viewModelFansDescLiveGetValue = viewModelFansDescLive.getValue();
                } else {
                    viewModelFansDescLiveGetValue = null;
                }
                viewModelFansDescLiveGetValueLength = String.valueOf(viewModelFansDescLiveGetValue != null ? viewModelFansDescLiveGetValue.length() : 0);
            } else {
                viewModelFansDescLiveGetValue = null;
                viewModelFansDescLiveGetValueLength = null;
            }
        } else {
            viewModelFansDescLiveGetValue = null;
            viewModelRadioLiveGetValue = null;
            viewModelRadioLiveGetValueLength = null;
            viewModelContentDescLiveGetValue = null;
            viewModelContentDescLiveGetValueLength = null;
            viewModelFansImagesLiveGetValue = null;
            viewModelContentImagesLiveGetValue = null;
            viewModelFansDescLiveGetValueLength = null;
        }

        // Each block below runs under the same mask as the read that produced its values, so it
        // never writes the null defaults of a skipped read.
        if ((dirtyFlags & 0x222L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelContentDescLiveGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, viewModelContentDescLiveGetValueLength);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // Watchers go on only at a full rebind; each forwards text edits through its
            // InverseBindingListener into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, firstTextCallback);
            ViewClickBindings.setThrottledClickListener(this.mSubmitButton, mClickListener, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idInput, null, null, null, secondTextCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, thirdTextCallback);
        }
        if ((dirtyFlags & 0x328L) != 0L) {
            // itemList shows contentImages with secondHandler, while docList below shows
            // fansImages with thirdHandler; a null list is passed on as is.
            RecyclerBinder.bind(this.itemList, viewModelContentImagesLiveGetValue, secondHandler);
        }
        if ((dirtyFlags & 0x230L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idInput, viewModelFansDescLiveGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, viewModelFansDescLiveGetValueLength);
        }
        if ((dirtyFlags & 0x264L) != 0L) {
            RecyclerBinder.bind(this.docList, viewModelFansImagesLiveGetValue, thirdHandler);
        }
        if ((dirtyFlags & 0x221L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelRadioLiveGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardText, viewModelRadioLiveGetValueLength);
        }
    }
}
