/*
 * Binds a message list screen: taps on the back button go to a CommentItemListener, and a recycler
 * view is filled from the view model's message LiveData. Setting the view model or the presenter,
 * or a list change seen through onFieldChange(), sets a dirty bit and requests a rebind.
 * executeBindings() then re-registers the observer, reads the current list and passes it with the
 * presenter to RecyclerBinder. The back-button listener is attached only when the full-rebind bit
 * is set. Dirty bits are 0x1 list, 0x2 view model, 0x4 presenter and 0x8 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import app.commentdetail.CommentItemListener;
import app.ui.recycler.RecyclerBinder;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;

public class MessageCenterBinding2 extends MessageCenterBinding implements
        ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener clickHandler1;

    private final ConstraintLayout rootLayout;
    private final ImageView backButton;
    private final DataBindingRecyclerView messageRecyclerView;

    private long dirtyFlags = -1;

    public MessageCenterBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        // 5 view slots. Slots 0 to 2 carry binding tags; slots 3 and 4 come from the two id
        // entries in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private MessageCenterBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] objects) {
        // There is 1 observed slot: the message LiveData at local id 0.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) objects[4]
                , (fm.qingting.live.view.StatusBarPlaceHolder) objects[3]
        );
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) objects[1];
        this.backButton.setTag(null);
        this.messageRecyclerView = (DataBindingRecyclerView) objects[2];
        this.messageRecyclerView.setTag(null);
        setRootTag(root);
        this.clickHandler1 = new ClickHandler(this, 1);
        // This call must follow the creation of clickHandler1, because the full rebind it
        // schedules attaches that handler to the back button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(final CommentItemListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // The presenter bit falls within 0xf, so a new presenter rebinds the recycler with it.
            // The back-button path reads mPresenter at tap time and needs no rebind.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(
            final fm.qingting.live.page.messagecenter.viewmodel.MessageCenterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMessagesChanged((LiveData<java.util.ArrayList<DataBindingRecyclerView.RecyclerItem>>) object,
                        fieldId);
        }
        return false;
    }

    private boolean onMessagesChanged(
            final LiveData<java.util.ArrayList<DataBindingRecyclerView.RecyclerItem>> messages,
            final int fieldId) {
        // fieldId 0 signals a new list value; other ids leave the bits untouched and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        fm.qingting.live.page.messagecenter.viewmodel.MessageCenterViewModel viewModel = this.mViewModel;
        CommentItemListener presenter = this.mPresenter;
        java.util.ArrayList<DataBindingRecyclerView.RecyclerItem> messagesGetValue = null;

        // 0xf covers every stored bit, so any change, even one to the presenter alone, rereads the
        // list and rebinds the recycler.
        final boolean dirtyFlagsBit4 = (dirtyFlags & 0xfL) != 0;
        if (dirtyFlagsBit4) {
            final boolean viewModelNotNull = viewModel != null;
            // Without a view model the LiveData is null, the previous observer is dropped and the
            // recycler gets a null list.
            final LiveData<java.util.ArrayList<DataBindingRecyclerView.RecyclerItem>> messagesLive = (viewModelNotNull ? viewModel.getDataListLiveData() : null);
            // Local id 0 pairs with case 0 in onFieldChange(), which sets bit 0x1 when the list changes.
            updateLiveDataRegistration(0, messagesLive);
            if (messagesLive != null) {
                messagesGetValue = messagesLive.getValue();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.backButton, this.clickHandler1, null);
        }
        if (dirtyFlagsBit4) {
            RecyclerBinder.bind(this.messageRecyclerView, messagesGetValue, presenter);
        }
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg) {
        // sourceId is ignored because the back button's handler, id 1, is the only one. With no
        // presenter the tap does nothing.
        final CommentItemListener presenterOnDismissed = this.mPresenter;
        final boolean presenterNotNull = presenterOnDismissed != null;
        if (presenterNotNull) {
            presenterOnDismissed.onDismissed();
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 146 is the view model and id 50 the presenter; any other id returns false.
        if (146 == variableId) {
            setViewModel(
                    (fm.qingting.live.page.messagecenter.viewmodel.MessageCenterViewModel) variable);
        } else if (50 == variableId) {
            setPresenter((CommentItemListener) variable);
        } else {
            return false;
        }
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        MessageCenterBinding2.sViewsWithIds.put(2131297750, 3);
        MessageCenterBinding2.sViewsWithIds.put(2131296983, 4);
    }
}
