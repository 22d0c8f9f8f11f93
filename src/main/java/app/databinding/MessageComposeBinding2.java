/*
 * Binds a message compose dialog to a MessageComposeViewModel with two-way text. inputCallback
 * writes edits in inputText into the view model's message LiveData. Changes to that LiveData come
 * back through onFieldChange and executeBindings to set the text, plus the color and clickability
 * of countText. A second LiveData, read through getNoticeChecked, drives checkBox. Clicks on
 * titleText and countText reach onClick with ids 1 and 2 and call the handler's onCancel or
 * onConfirm, and all setters and observer callbacks share mDirtyFlags under a lock.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import fm.qingting.live.page.streaming.msgcompose.MessageComposeViewModel;
import ui.dialog.compose.MessageComposeDialog;

public class MessageComposeBinding2 extends MessageComposeBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputText);
            // viewModel
            MessageComposeViewModel viewModel = MessageComposeBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getMessageText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMessageText = null;
            // viewModel.getMessageText() != null
            boolean viewModelMessageTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMessageText = viewModel.getMessageText();

                viewModelMessageTextJavaLangObjectNull = (viewModelMessageText) != (null);
                if (viewModelMessageTextJavaLangObjectNull) {

                    // Writing the LiveData fires onFieldChange case 1, which rebinds inputText;
                    // the setText adapter skips text equal to what is shown, so the write-back
                    // does not loop.
                    viewModelMessageText.setValue(text);
                }
            }
        }
    };

    public MessageComposeBinding2(DataBindingComponent bindingComponent, View root) {
        // Five tagged views and no sViewsWithIds, so every view reaches the bindings array through
        // its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessageComposeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the checkbox LiveData and 1 for the message text.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[4]
            , (TextView) bindings[3]
            , (CheckBox) bindings[2]
            );
        this.titleText.setTag(null);
        this.composeLayout.setTag(null);
        this.inputText.setTag(null);
        this.countText.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is a full refresh: every mask in executeBindings contains it, and
                // only it installs the titleText click listener and the text watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids match those the setters pass to notifyPropertyChanged; unknown ids return false.
        if (146 == variableId) {
            setViewModel((MessageComposeViewModel) variable);
        }
        else if (50 == variableId) {
            setHandler((MessageComposeDialog.ComposeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MessageComposeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 appears in both data masks, so a new view model re-reads and re-registers both
            // LiveData sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setHandler(MessageComposeDialog.ComposeListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x8 is in no mask of executeBindings; onClick reads handler at click time, so
            // nothing needs rebinding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the checkbox LiveData (bit 0x1) and slot 1 the message text (bit 0x2); other
        // ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelMessageText((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessageText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessageText, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the text dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MessageComposeViewModel viewModel = this.viewModel;
        java.lang.String messageText = null;
        boolean textViewAndroidTextEmpty = false;
        boolean buttonVisible = false;
        java.lang.Boolean buttonVisibleViewModelButtonVisible = null;
        LiveData<java.lang.String> viewModelMessageText = null;
        int colorStateList = 0;
        boolean buttonVisible_1 = false;
        LiveData<java.lang.Boolean> viewModelButtonVisible = null;

        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {

                    // read viewModel.getButtonVisible()
                    viewModelButtonVisible = ((viewModel) != (null)) ? viewModel.getNoticeChecked() : null;
                updateLiveDataRegistration(0, viewModelButtonVisible);

                    // read viewModel.getButtonVisible().getValue()
                    buttonVisibleViewModelButtonVisible = (viewModelButtonVisible != null) ? viewModelButtonVisible.getValue() : null;

                // safeUnbox turns a null Boolean into false, so a missing view model or value
                // leaves the checkbox unchecked.
                buttonVisible = ViewDataBinding.safeUnbox(buttonVisibleViewModelButtonVisible);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    // read viewModel.getMessageText()
                    viewModelMessageText = ((viewModel) != (null)) ? viewModel.getMessageText() : null;

                updateLiveDataRegistration(1, viewModelMessageText);

                // read viewModel.getMessageText().getValue()
                messageText = (viewModelMessageText != null) ? viewModelMessageText.getValue() : null;
                // Null or empty text picks one color resource and makes countText unclickable: ""
                // gives empty, so clickable is false; "hi" gives clickable true.
                textViewAndroidTextEmpty = TextUtils.isEmpty(messageText);
                if ((dirtyFlags & 0x16L) != 0) {
                    dirtyFlags |= (textViewAndroidTextEmpty) ? (0x40L) : (0x20L);
                }
                colorStateList = ViewDataBinding.getColorFromResource(this.countText, textViewAndroidTextEmpty ? 2131099956 : 2131099955);

                buttonVisible_1 = !textViewAndroidTextEmpty;
            }
    }
    if ((dirtyFlags & 0x10L) != 0) {

        ViewClickBindings.setThrottledClickListener(this.titleText, firstClickListener, null);
        // Attached once on full refresh with the other three callbacks null, so only inputCallback
        // hears about text changes.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, inputCallback);
    }
    if ((dirtyFlags & 0x16L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, messageText);
        this.countText.setTextColor(colorStateList);
        // The third argument sets clickability, so confirm works only while the message is
        // non-empty.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.countText, secondClickListener, buttonVisible_1);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        // Runs for bits 0x1, 0x4 or 0x10, independently of the message text.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, buttonVisible);
    }
    }
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // Source 1 is titleText and cancels; a null handler makes the click do nothing.
                MessageComposeDialog.ComposeListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onCancel();
                }
                break;
            }
            case 2: {
                // Source 2 is countText, which is clickable only while the text is non-empty, and
                // confirms.
                MessageComposeDialog.ComposeListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull_1 = false;

                handlerJavaLangObjectNull_1 = (handler) != (null);
                if (handlerJavaLangObjectNull_1) {

                    handler.onConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
