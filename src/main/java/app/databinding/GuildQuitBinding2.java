/*
 * Keeps a guild-quit form in step with a GuildQuitViewModel. reasonInput is bound both ways to the
 * quitReason MutableLiveData, confirmButton is enabled only while that text is non-empty, and the
 * member list from getImages() is fed to recyclerView together with the status click listener.
 * Typing flows through nameInverseListener into the LiveData; the change comes back through
 * onChangeNameText as dirty bit 0x1 and triggers a pass that refreshes the text and the button.
 * Setters and LiveData callbacks only set bits and request a rebind, and executeBindings runs each
 * block only when its mask meets the snapshot of those bits.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;

import callback.ClickHandler;

import app.binding.click.ViewClickBindings;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.guild.GuildEmptyIdentity;
import fm.qingting.live.page.guild.viewmodel.GuildQuitViewModel;

import guild.quit.GuildQuitFragment;

import io.rong.imkit.R;

import java.util.List;

import app.ui.recycler.RecyclerBinder;

/**
 * Implementing ClickCallback lets the ClickHandler built in the constructor route confirm clicks
 * into onClick.
 */
public class GuildQuitBinding2 extends GuildQuitBinding implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 10 are views with ids but no expressions, handed straight to the superclass; slot
     * 8 is the divider.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297661, 4);
        sViewsWithIds.put(2131296558, 5);
        sViewsWithIds.put(2131297855, 6);
        sViewsWithIds.put(2131296757, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(2131297580, 9);
        sViewsWithIds.put(2131297581, 10);
    }

    /**
     * Single click listener with source id 1, installed on confirmButton only on a full
     * invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * Reverse direction of the text binding: reads the current text of reasonInput and writes it
     * into the view model's quitReason LiveData. With no view model or a null LiveData the text is
     * dropped and nothing is written.
     */
    private InverseBindingListener nameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.quitReason
            java.lang.String androidTextStringValueOfGuildQuitViewModelQuitReasonGetText = TextBindingAdapter.getTextString(reasonInput);
            // model
            fm.qingting.live.page.guild.viewmodel.GuildQuitViewModel androidDatabindingViewDataBindingModel = mViewModel;
            // model != null
            boolean androidDatabindingViewDataBindingModelJavaLangObjectNull = false;
            // model.quitReason != null
            boolean guildQuitViewModelGuildQuitViewModelGetQuitReasonNull = false;
            // model.quitReason
            androidx.lifecycle.MutableLiveData<java.lang.String> guildQuitViewModelGuildQuitViewModelGetQuitReason = null;

            androidDatabindingViewDataBindingModelJavaLangObjectNull = (androidDatabindingViewDataBindingModel) != (null);
            if (androidDatabindingViewDataBindingModelJavaLangObjectNull) {


                guildQuitViewModelGuildQuitViewModelGetQuitReason = androidDatabindingViewDataBindingModel.getQuitReason();

                guildQuitViewModelGuildQuitViewModelGetQuitReasonNull = (guildQuitViewModelGuildQuitViewModelGetQuitReason) != (null);
                if (guildQuitViewModelGuildQuitViewModelGetQuitReasonNull) {




                    // Through the slot 0 registration this value change reaches onChangeNameText,
                    // which marks bit 0x1 so the button state is re-evaluated.
                    guildQuitViewModelGuildQuitViewModelGetQuitReason.setValue(androidTextStringValueOfGuildQuitViewModelQuitReasonGetText);
                }
            }
        }
    };
    /**
     * Bits: 0x1 quitReason value, 0x2 members value, 0x4 view model, 0x8 status listener, 0x10
     * confirm listener, 0x20 full invalidation; the starting all-ones value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout guildQuitLayout;

    public GuildQuitBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 the root, 1 reasonInput, 2 recyclerView, 3 confirmButton, 4 to 10 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GuildQuitBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observable slots 0 for quitReason and 1 for the member list.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (ConstraintLayout) bindings[5]
                , (View) bindings[8]
                , (TextView) bindings[7]
                , (EditText) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (NestedScrollView) bindings[4]
                , (TextView) bindings[6]
                , (DataBindingRecyclerView) bindings[2]
                );
        this.confirmButton.setTag(null);
        this.guildQuitLayout = (ConstraintLayout) bindings[0];
        this.guildQuitLayout.setTag(null);
        this.reasonInput.setTag(null);
        this.recyclerView.setTag(null);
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
            // 32 is bit 0x20, present in every mask tested by executeBindings, so the next pass
            // runs every block.
            mDirtyFlags = 32;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; unknown
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMembers((androidx.lifecycle.LiveData<java.util.List<fm.qingting.live.page.guild.GuildEmptyIdentity>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameText(MutableLiveData<String> NameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMembers(LiveData<List<GuildEmptyIdentity>> Members, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is ignored since mCallback is the only callback; a click with no confirm listener
     * set does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        GuildQuitFragment.ConfirmListener handler = mConfirmListener;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onConfirm();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 146 is the view model, 141 the status click listener and 50 the confirm listener, the
        // same ids each setter notifies with; any other id returns false.
        if (146 == variableId) {
            setViewModel((fm.qingting.live.page.guild.viewmodel.GuildQuitViewModel) variable);
        }
        else if (141 == variableId) {
            setStatusClickListener((GuildQuitFragment.StatusClickListener) variable);
        }
        else if (50 == variableId) {
            setConfirmListener((GuildQuitFragment.ConfirmListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfirmListener(@Nullable GuildQuitFragment.ConfirmListener Handler) {
        this.mConfirmListener = Handler;
        synchronized(this) {
            // No block in executeBindings tests 0x10, since the confirm listener is read only when
            // a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setStatusClickListener(@Nullable GuildQuitFragment.StatusClickListener CallbackHandler) {
        this.mStatusClickListener = CallbackHandler;
        synchronized(this) {
            // 0x8 falls inside mask 0x2e, so a new status listener rebinds the list with it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable fm.qingting.live.page.guild.viewmodel.GuildQuitViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // 0x4 falls inside both 0x25 and 0x2e, so a new view model re-reads the reason text
            // and the member list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so bits set during the pass cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fm.qingting.live.page.guild.viewmodel.GuildQuitViewModel model = mViewModel;
        GuildQuitFragment.StatusClickListener callbackHandler = mStatusClickListener;
        boolean nameTextStringNotEmpty = false;
        java.lang.String nameTextString = null;
        java.util.List<fm.qingting.live.page.guild.GuildEmptyIdentity> membersValue = null;

        // 0x2f is the union of 0x25 and 0x2e; a change to the confirm listener alone skips all
        // reads.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x25 covers a quitReason value change, a new view model and full invalidation.
            if ((dirtyFlags & 0x25L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> nameText = null;
                if (model != null) {
                    // read model.quitReason
                    nameText = model.getQuitReason();
                }
                // Moves slot 0 to the current LiveData, or drops it with null when there is no
                // view model.
                updateLiveDataRegistration(0, nameText);
                if (nameText != null) {
                    // read model.quitReason.value
                    nameTextString = nameText.getValue();
                }
                // read !TextUtils.isEmpty(model.quitReason.value)
                nameTextStringNotEmpty = !TextUtils.isEmpty(nameTextString);
            }
            // 0x2e covers a member-list change, a new view model, a new status listener and full
            // invalidation.
            if ((dirtyFlags & 0x2eL) != 0) {
                androidx.lifecycle.LiveData<java.util.List<fm.qingting.live.page.guild.GuildEmptyIdentity>> members = null;
                if (model != null) {
                    // read model.members
                    members = model.getImages();
                }
                // Moves slot 1 to the current list LiveData, or drops it with null.
                updateLiveDataRegistration(1, members);
                if (members != null) {
                    // read model.members.value
                    membersValue = members.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
                this.confirmButton.setEnabled(nameTextStringNotEmpty);
                TextBindingAdapter.setText(this.reasonInput, nameTextString);

        }
        // Only on full invalidation: the click listener and the text watcher are attached once
        // rather than on each data change.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewClickBindings.setOnClick(this.confirmButton, this.mCallback, null);
            // nameInverseListener is the watcher's change callback, carrying edits back into the
            // view model.
            TextBindingAdapter.setTextWatcher(this.reasonInput, null, null, null, nameInverseListener);
        }
        if ((dirtyFlags & 0x2eL) != 0) {

            // A missing view model or list value passes null as the items.
            RecyclerBinder.bind(this.recyclerView, membersValue, callbackHandler);
        }
    }
}
