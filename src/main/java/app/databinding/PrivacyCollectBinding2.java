/*
 * Binds a privacy information page: a back button whose click calls the page listener's onBack, a
 * title text, and a recycler list filled from the view model's page LiveData together with that
 * same listener. Three setters store the listener, the view model and the title text, each setting
 * its own dirty bit and requesting a rebind. Changes to the LiveData arrive through onFieldChange
 * as bit 1. executeBindings clears the flags under the lock and rebinds the list, the title and
 * the click listener only when the bits they depend on are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.privacy.viewmodel.PrivacyCollectViewModel;
import fm.qingting.live.view.StatusBarPlaceHolder;
import app.privacy.PrivacyPageListener;
import app.ui.recycler.RecyclerBinder;

import java.util.ArrayList;

public class PrivacyCollectBinding2 extends PrivacyCollectBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297029, 4);
        sViewsWithIds.put(2131297750, 5);
        sViewsWithIds.put(2131296983, 6);
        sViewsWithIds.put(2131296666, 7);
    }

    // Bit set of the bindings that still have to be executed.
    private long dirtyFlags = -1L;
    private final ConstraintLayout layout;
    private final ImageView mboundView1;
    private final TextView titleView2;
    private final DataBindingRecyclerView mboundView2;
    private final View.OnClickListener mCallback16;

    public PrivacyCollectBinding2(DataBindingComponent bindingC, View view) {
        // Eight slots are mapped: 0 to 3 are the root, back image, title and list held in this
        // class; 4 to 7 come from the view id map and go to the base class.
        this(bindingC, view, ViewDataBinding.mapBindings(bindingC, view, 8, sIncludes, sViewsWithIds));
    }

    private PrivacyCollectBinding2(DataBindingComponent bindingC, View view, Object[] objArr) {
        // The 1 is the single observable slot, used for the page LiveData.
        super(bindingC, view, 1, (TextView) objArr[7], (ConstraintLayout) objArr[6], (View) objArr[4], (StatusBarPlaceHolder) objArr[5]);
        this.layout = (ConstraintLayout) objArr[0];
        this.layout.setTag(null);
        this.mboundView1 = (ImageView) objArr[1];
        this.mboundView1.setTag(null);
        this.titleView2 = (TextView) objArr[2];
        this.titleView2.setTag(null);
        this.mboundView2 = (DataBindingRecyclerView) objArr[3];
        this.mboundView2.setTag(null);
        setRootTag(view);
        this.mCallback16 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-rebind bit; it is in both masks 23 and 24, and it is the only bit
            // that installs the back click listener.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        PrivacyPageListener privacyPageListener = this.mPrivacyItem;
        // A null listener makes the click do nothing.
        if ((privacyPageListener != null ? 1 : 0) != 0) {
            privacyPageListener.onBack();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 50 sets the listener, 146 the view model and 134 the title text; any other id is
        // unhandled.
        if (50 == variableId) {
            setPrivacyItem((PrivacyPageListener) variable);
        } else if (146 == variableId) {
            setViewModel((PrivacyCollectViewModel) variable);
        } else if (134 != variableId) {
            handled = false;
        } else {
            setPrivacyText((String) variable);
        }
        return handled;
    }

    @Override
    public void setPrivacyItem(PrivacyPageListener privacyPageListener) {
        this.mPrivacyItem = privacyPageListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setPrivacyText(String privacyText) {
        this.mPrivacyText = privacyText;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PrivacyCollectViewModel privacyCollectViewModel) {
        this.mViewModel = privacyCollectViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    private boolean onListChanged(LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        PrivacyPageListener privacyPageListener;
        PrivacyCollectViewModel privacyCollectViewModel;
        String privacyText;
        long flags;
        long textFlags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        privacyPageListener = this.mPrivacyItem;
        privacyCollectViewModel = this.mViewModel;
        privacyText = this.mPrivacyText;
        ArrayList<DataBindingRecyclerView.RecyclerItem> arrayList = null;
        // Mask 23 is 16|4|2|1: the list is rebound on a full rebind, a new view model, a new
        // listener (because RecyclerBinder receives it too) or a changed page list. Example:
        // setPrivacyText alone gives flags 8, which hits mask 24 only, so just the title is
        // updated.
        long listFlags = flags & 23;
        if (listFlags != 0) {
            LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> pageLiveData;
            if (privacyCollectViewModel != null) {
                pageLiveData = privacyCollectViewModel.getPageLiveData();
            } else {
                pageLiveData = null;
            }
            // Ties slot 0 to the current page LiveData so its changes return through
            // onListChanged; a null view model leaves the list bound with null.
            updateLiveDataRegistration(0, pageLiveData);
            if (pageLiveData != null) {
                arrayList = pageLiveData.getValue();
            }
        }
        textFlags = flags & 24;
        if ((16 & flags) != 0) {
            ViewClickBindings.setThrottledClickListener(this.mboundView1, this.mCallback16, null);
        }
        if (textFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView2, privacyText);
        }
        if (listFlags != 0) {
            RecyclerBinder.bind(this.mboundView2, arrayList, privacyPageListener);
        }
    }
}
